/*
 * Lists the titles of all table2 rows that belong to the category id passed in the intent, ticks
 * rows whose isread is 1, and opens a detail screen when a row is clicked. getSubjects fills three
 * static parallel lists indexed by list position (subjects, IDs and isreads), and the static
 * adapter reads them directly. onRestart reloads the lists from the database and rebuilds the
 * adapter, so read flags changed elsewhere show on return, and it scrolls back to the position
 * recorded in onSaveInstanceState.
 */
package selrovel.saadi.demo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class SpecificCategoryActivity extends ListActivity {
	/**
	 * Parallel to IDs and isreads: entry i of each list describes list row i.
	 */
	static List<String> subjects;
	static List<Integer> isreads;
	static List<Integer> IDs;
	EfficientAdapter adap;
	long table1_id; // id of category that user has clicked
	static Typeface tf; // font of project
	String DB_NAME;
	/**
	 * First visible row, recorded when state is saved and used by onRestart to scroll back.
	 */
	int currentPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.specificcategoryactivity);

		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		int color = ResourceManager.getInstance().getHeaderColor();
		// On API 8 and up the header is tinted; older devices get a fixed image and the top cover
		// is hidden. In that branch image is reassigned, so the setAlpha below applies to the
		// cover rather than the header.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
			image = (ImageView) findViewById(R.id.mytopcover);
			image.setVisibility(View.INVISIBLE);
		}
		image.setAlpha(200);

		image = (ImageView) findViewById(R.id.background);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setAlpha(40);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mylayout);
		frameLayout.setBackgroundColor(Color.WHITE);

		// DB_NAME and ID must be present as string extras before the database is read.
		Bundle bundle = getIntent().getExtras();
		DB_NAME = bundle.getString("DB_NAME");
		Initialize();
		table1_id = Long.parseLong(bundle.getString("ID"));
		getSubjects(DB_NAME, table1_id);

		adap = new EfficientAdapter(this);
		setListAdapter(adap);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept in a field because onRestart reads currentPosition directly.
		currentPosition = this.getListView()
				.getFirstVisiblePosition();
		Bundle bundle = getIntent().getExtras();
		bundle.putInt("position", currentPosition);
	}

	protected void onStart() {
		super.onStart();

	}

	/**
	 * Repeats what onCreate builds from the intent, so returning from a detail screen shows fresh
	 * read ticks; setSelection then scrolls to the saved first visible row.
	 */
	protected void onRestart() {
		super.onRestart();
		Bundle bundle = getIntent().getExtras();
		DB_NAME = bundle.getString("DB_NAME");
		Initialize();
		table1_id = Long.parseLong(bundle.getString("ID"));
		getSubjects(DB_NAME, table1_id);
		adap = new EfficientAdapter(this);
		setListAdapter(adap);
		this.getListView().setSelection(currentPosition);
	}

	/**
	 * The position, not the id (always 0 from the adapter), selects the row.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		handleShowCategoryClick(position);
	}

	/**
	 * Rows at position 11 and beyond open DemoActivity with no extras; rows 0 to 10 open
	 * ShowAshaarActivity for their table2_id. For example, position 10 opens ShowAshaarActivity
	 * and position 11 opens DemoActivity.
	 */
	private void handleShowCategoryClick(int index) {
		// do anything here for implementing events when clicking on items
		if (index > 10) // go to demo activity
		{
			Intent nextIntent = new Intent(SpecificCategoryActivity.this,
			DemoActivity.class);
			startActivity(nextIntent);
		} else {
			Intent nextIntent = new Intent(SpecificCategoryActivity.this,
					ShowAshaarActivity.class);
			nextIntent.putExtra("ID", "" + IDs.get(index));
			nextIntent.putExtra("DB_NAME", DB_NAME);

			startActivity(nextIntent);
		}
	}

	// initialize instances
	void Initialize() {
		// Creates fresh lists, so once getSubjects runs the static fields hold only this
		// activity's data.
		subjects = new ArrayList<String>();
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
		isreads = new ArrayList<Integer>();
		IDs = new ArrayList<Integer>();
	}

	// get subjects of a category
	void getSubjects(String db_name, long table1_id) {
		// All three lists are cleared first so repeated calls do not append; each row then adds
		// one entry to every list, keeping them the same length. table2_id and isread are read as
		// strings and parsed to integers.
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		subjects.clear();
		isreads.clear();
		IDs.clear();
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(
					"SELECT * FROM table2 where table1_id=" + table1_id, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					int j = cursor.getColumnIndex("title");
					String mainContent = cursor.getString(j);
					subjects.add(mainContent);

					int k = cursor.getColumnIndex("table2_id");
					Integer id = Integer.parseInt(cursor.getString(k));
					IDs.add(id);

					k = cursor.getColumnIndex("isread");
					Integer isread = Integer.parseInt(cursor.getString(k));

					isreads.add(isread);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			myDbHelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

	}

	public static class EfficientAdapter extends BaseAdapter implements
			Filterable {
		private LayoutInflater mInflater;
		/**
		 * Read once in the constructor, so only a new adapter picks up a changed list color;
		 * onRestart creates one.
		 */
		int color;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			color = ResourceManager.getInstance().getListColor();

		}

		public int getCount() {
			return subjects.size();
		}

		public Object getItem(int position) {
			return subjects.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.adaptor_specificcategoryactivity, null);
				holder = new ViewHolder();
				holder.textAlpha = (TextView) convertView
						.findViewById(R.id.alphaLine);
				holder.textAlpha.setTypeface(tf);
				holder.buttonLine = (TextView) convertView
						.findViewById(R.id.buttonLine);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imagetick);

				holder.buttonLine.setTextColor(Color.rgb(
						ResourceManager.getInstance().getR(color),
						ResourceManager.getInstance().getG(color),
						ResourceManager.getInstance().getB(color)));

				holder.buttonLine.setTypeface(tf);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// textAlpha always holds a single space.
			holder.textAlpha.setText(" ");
			holder.buttonLine.setText(ResourceManager.getInstance().reshape(subjects.get(position)));

			// isreads holds Integer, and comparing it with the int literal unboxes it, so values
			// are compared; INVISIBLE keeps the tick's layout space.
			if (isreads.get(position) == 1)
				holder.imageView.setVisibility(View.VISIBLE);
			else
				holder.imageView.setVisibility(View.INVISIBLE);
			return convertView;
		}

		static class ViewHolder {
			TextView textAlpha;
			TextView buttonLine;
			ImageView imageView;
		}

		/**
		 * Returning null means the list offers no filtering.
		 */
		public Filter getFilter() {
			return null;
		}

	}

}
