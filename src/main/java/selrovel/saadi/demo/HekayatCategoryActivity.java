/*
 * Lists the rows of table1 in hekayat1.db as numbered entries, marks the ones flagged as read, and
 * opens ShowHekayatActivity for the tapped entry. onStart rebuilds the static lists on each start.
 * getSubjects fills subjects, IDs and isreads in the same order, so the three stay index-aligned,
 * and the adapter and the click handler share one position. The static nested EfficientAdapter
 * reads those lists and the typeface directly, so they are static fields.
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
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class HekayatCategoryActivity extends ListActivity
{
	EfficientAdapter adap;
	/**
	 * Static so the static adapter can reach them. Index i of subjects, IDs and isreads all
	 * describe the i-th row of the query.
	 */
	static Typeface tf;
	static List<String> subjects;
	static List<Integer> IDs;
	static List<Integer> isreads;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.specificcategoryactivity);
		ImageView image = (ImageView) findViewById(R.id.mytopimage);

		int color = ResourceManager.getInstance().getHeaderColor();

		// On older API levels the top image gets a fixed drawable and the cover image is hidden.
		// In that branch image is reassigned, so the alpha below applies to the cover rather than
		// to the top image.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
		{
			image.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color), ResourceManager.getInstance()
							.getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
			image = (ImageView) findViewById(R.id.mytopcover);
			image.setVisibility(View.INVISIBLE);
		}

		image.setAlpha(200);

		image = (ImageView) findViewById(R.id.background);
		image.setScaleType(ScaleType.CENTER_CROP);
		image.setAlpha(40);

		FrameLayout header = (FrameLayout) findViewById(R.id.mylayout);
		header.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Loading in onStart rather than onCreate rereads the database each time the activity starts
	 * again, so read flags stored since the last start are shown.
	 */
	protected void onStart()
	{
		super.onStart();
		Initialize();
		getSubjects();
		adap = new EfficientAdapter(this);
		setListAdapter(adap);
	}

	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		handleShowCategoryClick(position);
	}

	/**
	 * The row position is used as the index into IDs, which relies on the list order matching the
	 * query order. The ID travels as a string extra under the key "ID".
	 */
	private void handleShowCategoryClick(int index)
	{
		Intent nextIntent = new Intent(HekayatCategoryActivity.this, ShowHekayatActivity.class);

		nextIntent.putExtra("ID", String.valueOf(IDs.get(index)));

		this.startActivity(nextIntent);
	}

	void Initialize()
	{
		subjects = new ArrayList<String>();
		tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYekan.ttf");
		isreads = new ArrayList<Integer>();
		IDs = new ArrayList<Integer>();
	}

	/**
	 * Clears the lists before filling them so repeated calls don't duplicate entries, then walks
	 * every row of table1. Each label is a fixed prefix plus a 1-based counter, so the third row
	 * gets the prefix followed by 3 whatever its table1_id is.
	 */
	void getSubjects()
	{
		String db_name = "hekayat1.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		subjects.clear();
		isreads.clear();
		IDs.clear();
		try
		{
			myDbHelper.createDataBase();

		}
		catch (IOException ioe)
		{

			throw new Error("Unable to create database");
		}

		SQLiteDatabase db;
		try
		{

			myDbHelper.openDataBase();

			db = myDbHelper.getReadableDatabase();

			Cursor cursor = db.rawQuery("SELECT * FROM table1", null);
			int num = 1;
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						subjects.add("\u062d\u06a9\u0627\u06cc\u062a " + num);
						// Both columns are read as strings and parsed, so a non-numeric or null
						// value throws here.
						Integer value = Integer.parseInt(cursor.getString(cursor
								.getColumnIndex("table1_id")));
						IDs.add(value);
						value = Integer.parseInt(cursor.getString(cursor
								.getColumnIndex("isread")));
						isreads.add(value);
						num++;
					}
					while (cursor.moveToNext());
				}

			}
			cursor.close();

		}
		catch (SQLException sqle)
		{

			throw sqle;

		}
		db.close();
		myDbHelper.close();
	}

	public static class EfficientAdapter extends BaseAdapter implements Filterable
	{

		private LayoutInflater mInflater;
		/**
		 * Read once when the adapter is built, so a later change to the list colour only reaches
		 * adapters created afterwards.
		 */
		int color = ResourceManager.getInstance().getListColor();

		public EfficientAdapter(Context context)
		{
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Size and contents come straight from the static lists, so they must be filled before
		 * setListAdapter.
		 */
		public int getCount()
		{
			return subjects.size();
		}

		public Object getItem(int position)
		{
			return subjects.get(position);
		}

		/**
		 * Every row reports id 0, so the click handler goes by position instead.
		 */
		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{

			ViewHolder holder;

			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			if (convertView == null)
			{

				convertView = mInflater.inflate(R.layout.adaptor_specificcategoryactivity, null);

				// Creates a ViewHolder and store references to the children
				// views
				// we want to bind data to.
				holder = new ViewHolder();

				holder.textAlpha = (TextView) convertView.findViewById(R.id.alphaLine);
				holder.textAlpha.setTypeface(tf);

				holder.buttonLine = (TextView) convertView.findViewById(R.id.buttonLine);

				holder.imageView = (ImageView) convertView.findViewById(R.id.imagetick);
				holder.buttonLine.setTextColor(Color.rgb(
						ResourceManager.getInstance().getR(color), ResourceManager.getInstance()
								.getG(color), ResourceManager.getInstance().getB(color)));
				holder.buttonLine.setTypeface(tf);

				convertView.setTag(holder);
			}
			else
			{

				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.

			holder.textAlpha.setText(" ");
			holder.buttonLine.setText(ResourceManager.getInstance().reshape(subjects.get(position)));
			// A flag of 1 shows the tick image. Any other value hides it with INVISIBLE rather
			// than GONE, so it keeps its space and rows stay aligned.
			if (isreads.get(position) == 1)
				holder.imageView.setVisibility(View.VISIBLE);
			else
				holder.imageView.setVisibility(View.INVISIBLE);

			return convertView;
		}

		static class ViewHolder
		{
			TextView textAlpha;

			TextView buttonLine;

			ImageView imageView;
		}

		@Override
		public Filter getFilter()
		{
			return null;
		}

	}

}
