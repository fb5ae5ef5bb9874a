/*
 * Shows one table3 record as two side-by-side columns of lines and marks in red every line that
 * contains the search word. It also lets the user toggle the read flag of the table2 row with the
 * same id, or pass the record on to SMSAshaarActivity. onCreate reads ID, SEARCH_WORD and DB_NAME
 * from the intent extras. It then loads and highlights the text into the static arrays me1 and
 * me2, and only after that builds the adapter, which reads those arrays directly. Each database
 * method opens its own helper, runs one statement and closes it, so no connection is kept between
 * calls.
 */
package selrovel.saadi.demo;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.IOException;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class ShowSearchedActivity extends ListActivity {
	/**
	 * Shared with the static EfficientAdapter, which holds no reference to the activity;
	 * Initialize sets it before the adapter is created.
	 */
	static Typeface tf;
	/**
	 * Line i of me1 pairs with line i of me2 in the same list row; getCount uses the length of
	 * me1, so me2 must have at least as many entries.
	 */
	static String[] me1;
	static String[] me2;
	EfficientAdapter adap;
	long table3_id;
	/**
	 * Mirrors the isread column for this id; the click listener flips it after each database
	 * write, so the next click does the opposite.
	 */
	boolean currentRead;
	String DB_NAME = "";
	String word;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.showashaaractivity);
		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		image.setAlpha(200);
		int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Color filters are applied only from API 8 on, where the header color is split into its
		// components and rebuilt with Color.rgb; older devices get a fixed image instead.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}
		image = (ImageView) findViewById(R.id.mybottomimage);
		image.setAlpha(200);
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}
		image = (ImageView) findViewById(R.id.background);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setAlpha(20);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mylayout);
		frameLayout.setBackgroundColor(Color.WHITE);

		// Must run before the adapter is created, because getView sets this typeface on each newly
		// inflated row.
		Initialize();
		Bundle bundle = getIntent().getExtras();
		// ID arrives as a string extra and is used both as table3_id for the text and as table2_id
		// for the read flag.
		table3_id = Long.parseLong(bundle.getString("ID"));
		word = bundle.getString("SEARCH_WORD");
		DB_NAME = bundle.getString("DB_NAME");
		getContents(table3_id, word, DB_NAME);

		adap = new EfficientAdapter(this);
		setListAdapter(adap);

		Button button = (Button) findViewById(R.id.read);
		button.setTypeface(tf);
		button.setTextSize(16);
		button.setTextColor(Color.WHITE);
		// The label names the action a click will take, so a record already read gets the label of
		// the branch that marks it unread.
		currentRead = isRead(table3_id, DB_NAME);
		if (currentRead)
			button.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
		else
			button.setText(ResourceManager.getInstance().reshape("خوانده شد"));

		View.OnClickListener onclick = new View.OnClickListener() {
			public void onClick(View v) {
				Button button = (Button) findViewById(R.id.read);
				// The branch is chosen from the state before the click; currentRead is flipped
				// only after the write, at the end.
				if (currentRead == true) // make it unread
				{
					button.setText(ResourceManager.getInstance().reshape("خوانده شد"));
					setRead(table3_id, false, DB_NAME);
				} else { // make it read
					button.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
					setRead(table3_id, true, DB_NAME);
				}

				currentRead = !currentRead;
			}

		};
		button.setOnClickListener(onclick);

		Button button1 = (Button) findViewById(R.id.smsbtn);
		button1.setTypeface(tf);
		button1.setTextSize(16);
		button1.setTextColor(Color.WHITE);
		button1.setText(ResourceManager.getInstance().reshape("پیامک"));
		View.OnClickListener onclick1 = new View.OnClickListener() {
			public void onClick(View v) {
				handleSMSAshaarActivityClick();
			}

		};
		button1.setOnClickListener(onclick1);
	}

	private void handleSMSAshaarActivityClick() {
		// Passes the id as a string, the same form in which this activity reads ID.
		Intent nextIntent = new Intent(ShowSearchedActivity.this, SMSAshaarActivity.class);
		nextIntent.putExtra("ID", "" + table3_id);
		nextIntent.putExtra("DB_NAME", DB_NAME);
		startActivity(nextIntent);
	}

	protected void onStart() {
		super.onStart();
	}

	/**
	 * Loads the font from assets into the static field each time the activity is created.
	 */
	void Initialize() {
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
	}

	/**
	 * Returns true as soon as any table2 row with this id has isread equal to the string "1"; no
	 * row, or any other value, gives false. An IOException from createDataBase is turned into an
	 * Error.
	 */
	boolean isRead(long table2_id, String db_name) {
		boolean isread = false;
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"SELECT isread FROM table2 where table2_id=" + table2_id,
					null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					int j = cursor.getColumnIndex("isread");
					String result = cursor.getString(j);
					if (result.equals("1")) {
						isread = true;
						break;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			myDbHelper.close();
			return isread;

		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	/**
	 * Stores 1 for read and 0 for unread in isread of the table2 row with this id; the helper is
	 * closed first, and the database only if it is still open.
	 */
	void setRead(long table2_id, boolean isread, String db_name) {
		int value = 0;
		if (isread)
			value = 1;
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			ContentValues args = new ContentValues();
			args.put("isread", value);
			db.update("table2", args, "table2_id=" + table2_id, null);
			myDbHelper.close();
			if (db.isOpen())
				db.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	/**
	 * Concatenates me1 and me2 of every matching table3 row, with no separator between rows, then
	 * highlights them and splits them by newline into the static arrays. If no row matches, both
	 * strings stay empty until highlighting.
	 */
	void getContents(long table3_id, String word, String db_name) {
		String me1_str = "";
		String me2_str = "";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"SELECT * FROM table3 where table3_id=" + table3_id, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					int j = cursor.getColumnIndex("me1");
					String mainContent = cursor.getString(j);
					me1_str = me1_str + mainContent;

					int k = cursor.getColumnIndex("me2");
					String mainContent1 = cursor.getString(k);
					me2_str = me2_str + mainContent1;

				} while (cursor.moveToNext());

			}
			cursor.close();
			db.close();
			myDbHelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
		me1_str = highlight(me1_str, word);
		me2_str = highlight(me2_str, word);
		// String.split drops trailing empty strings, so the newline highlight appends after the
		// last line adds no extra row: two input lines give two entries.
		me1 = me1_str.split("\n");
		me2 = me2_str.split("\n");

	}

	/**
	 * Matching is done on the raw line, and reshape is applied afterwards only for display. For
	 * example, "aX\nb" with the word "X" gives "<font color ='red'>aX</font>\nb\n", one entry a
	 * line, so me1 and me2 keep their verses side by side.
	 */
	String highlight(String original, String searchWord) {
		String result = "";
		String[] lines = original.split("\n");
		for (int i = 0; i < lines.length; i++) {
			// String.contains is case-sensitive, and an empty search word matches every line.
			if (lines[i].contains(searchWord)) {
				// Newlines are stripped from the reshaped text so the opening and closing font
				// tags stay in the same split entry; unmatched lines are not stripped this way.
				String temp = ResourceManager.getInstance().reshape(lines[i]).replaceAll("\n", "");

				result = result + "<font color ='red'>" + temp + "</font>";

			} else
				result = result + ResourceManager.getInstance().reshape(lines[i]);
			result = result + "\n";
		}
		return result;
	}

	/**
	 * Reads the static me1, me2 and tf fields of the outer activity, so it shows whatever
	 * getContents loaded last.
	 */
	public static class EfficientAdapter extends BaseAdapter implements
			Filterable {

		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return me1.length;
		}

		public Object getItem(int position) {
			return me1[position];
		}

		/**
		 * Every row reports id 0; nothing in this activity reads item ids.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Rows are inflated once and then recycled; typeface, size and color are set only at
			// inflation, and only the text is set on every call.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.adaptor_showashaaractivity, null);
				holder = new ViewHolder();

				holder.mes1 = (TextView) convertView.findViewById(R.id.mes1);
				holder.mes1.setTypeface(tf);
				holder.mes2 = (TextView) convertView.findViewById(R.id.mes2);
				holder.mes2.setTypeface(tf);

				holder.mes1.setTextSize(ResourceManager.getInstance().getFontSize());
				holder.mes2.setTextSize(ResourceManager.getInstance().getFontSize());
				holder.mes1.setTextColor(Color.BLACK);
				holder.mes2.setTextColor(Color.BLACK);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each entry is parsed as HTML, so the font tags added by highlight render as red
			// text.
			holder.mes1.setText(Html.fromHtml(me1[position]),BufferType.SPANNABLE);
			holder.mes2.setText(Html.fromHtml(me2[position]),BufferType.SPANNABLE);

			return convertView;
		}

		static class ViewHolder {
			TextView mes1;
			TextView mes2;
		}

		/**
		 * Returning null means no filtering is offered even though Filterable is implemented.
		 */
		public Filter getFilter() {
			return null;
		}

	}
}
