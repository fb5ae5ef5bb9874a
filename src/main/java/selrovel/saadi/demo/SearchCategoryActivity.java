/*
 * Lists six verse collections in a full-screen ListActivity, and a tap opens SearchActivity with
 * the database name for that row. onCreate must call Initialize before getSubjects, which fills
 * the list that Initialize creates. The adapter is a static nested class, so the titles and
 * typeface live in static fields it reads directly. Row order in getSubjects must match the index
 * checks in handleShowCategoryClick.
 */
package selrovel.saadi.demo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import persian.entity.ResourceManager;

public class SearchCategoryActivity extends ListActivity {

	EfficientAdapter adap;
	/**
	 * Static so the static EfficientAdapter can use the font without a reference to the activity;
	 * each onCreate replaces it.
	 */
	static Typeface tf;
	/**
	 * Shared with EfficientAdapter for getCount, getItem and getView, and recreated by every
	 * Initialize call, so titles do not pile up across recreations.
	 */
	static List<String> subjects;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // must be on top
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.categoryactivity);

		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color), ResourceManager
							.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}
		image.setAlpha(200);

		// adding background image. resize to full screen size
		image = (ImageView) findViewById(R.id.background);
		// Unlike SearchActivity's FIT_XY, CENTER_CROP keeps the aspect ratio and trims the
		// overflow.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setAlpha(60);

		//set background color to white 
		FrameLayout fl = (FrameLayout) findViewById(R.id.mylayout);
		fl.setBackgroundColor(Color.WHITE);

		// initialize array of subjects and font.
		Initialize(); 

		// This appends to the list Initialize just created, so it must not run first, or subjects
		// would still be null.
		getSubjects(); 

		// create and set the adapter
		adap = new EfficientAdapter(this);
		setListAdapter(adap);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		handleShowCategoryClick(position);
	}

	/**
	 * Each list position selects one database file: 0 gives divan1.db through to 5, which gives
	 * mavaez1.db. Any other index leaves DB_NAME unset. ID is the one-based index as a string, so
	 * position 2 sends "3".
	 */
	private void handleShowCategoryClick(int i) {
		Intent nextIntent = new Intent(SearchCategoryActivity.this,
				SearchActivity.class);
		// decide which book of verse to navigate
		if (i == 0)
			nextIntent.putExtra("DB_NAME", "divan1.db");
		if (i == 1)
			nextIntent.putExtra("DB_NAME", "tarji1.db");
		if (i == 2)
			nextIntent.putExtra("DB_NAME", "robayyiat1.db");
		if (i == 3)
			nextIntent.putExtra("DB_NAME", "ghatat1.db");
		if (i == 4)
			nextIntent.putExtra("DB_NAME", "boostan1.db");
		if (i == 5)
			nextIntent.putExtra("DB_NAME", "mavaez1.db");
		//pass index
		nextIntent.putExtra("ID", i + 1 + "");
		startActivity(nextIntent);
	}

	void Initialize() {
		// create the list of titles
		subjects = new ArrayList<String>();

		tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
	}

	/**
	 * The six titles are added in the same order as the database names in handleShowCategoryClick,
	 * so reordering one without the other sends a tap to the wrong collection.
	 */
	void getSubjects() {
		subjects.add("غزلیات");
		subjects.add("ترجیع بند");
		subjects.add("رباعیات");
		subjects.add("قطعات");
		subjects.add("بوستان");
		subjects.add("مواعظ");
	}

	/**
	 * Row count and items come straight from the static subjects list, so the list must be filled
	 * before setListAdapter triggers the first getView.
	 */
	public static class EfficientAdapter extends BaseAdapter implements
			Filterable {
		/**
		 * The list colour is read once when the adapter is built, so a change made later shows
		 * only on a new adapter.
		 */
		int color = ResourceManager.getInstance().getListColor();
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row layout is inflated only when no recycled view is offered, and the ViewHolder
			// stored in its tag saves repeated findViewById calls on reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.adaptor_divancategoryactivity, null);
				holder = new ViewHolder();
				holder.number = (TextView) convertView
						.findViewById(R.id.number);
				holder.number.setTypeface(tf);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.title.setTextColor(Color.rgb(ResourceManager
						.getInstance().getR(color), ResourceManager
						.getInstance().getG(color), ResourceManager
						.getInstance().getB(color)));
				holder.title.setTypeface(tf);
				convertView.setTag(holder);
			} else {
				// INVISIBLE, set below, hides the number but keeps its space, so titles stay at
				// the same position.
				holder = (ViewHolder) convertView.getTag();
			}
			// show the reshaped RTL string
			holder.title.setText(ResourceManager.getInstance().reshape(
					subjects.get(position)));
			// hide the number of title
			holder.number.setVisibility(View.INVISIBLE);
			return convertView;
		}

		static class ViewHolder {
			TextView number;
			TextView title;
		}

		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; clicks are resolved by position in onListItemClick instead.
			return 0;
		}

		@Override
		public int getCount() {
			return subjects.size();
		}

		@Override
		public Object getItem(int position) {
			return subjects.get(position);
		}

	}
}
