/*
 * Lists the titles of every row of table1 in the database named by the launching intent's DB_NAME
 * extra, and opens SpecificCategoryActivity for the tapped row. getSubjects fills two static
 * parallel lists, subjects and IDs, which the static EfficientAdapter reads by position.
 * Initialize has to create those lists first, and every instance of this screen shares them.
 * onRestart reloads everything and scrolls back to the first row that was visible when state was
 * last saved.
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

public class CategoryActivity extends ListActivity {
	EfficientAdapter adap;
	static Typeface tf;
	/**
	 * subjects and IDs are filled in the same loop pass, so index i in one always matches index i
	 * in the other.
	 */
	static List<String> subjects;
	String DB_NAME;
	/**
	 * Holds the first visible list row, recorded in onSaveInstanceState and reapplied in
	 * onRestart.
	 */
	int currentPosition;
	static List<Integer> IDs;
	
	
	
	
	/**
	 * Called when the activity is first created. This is where you should do all of your normal static
	 * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
	 * containing the activity's previous state, if that state was captured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Hide Title Bar and ClockBar
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.specificcategoryactivity);
		ImageView image = (ImageView) this.findViewById(R.id.mytopimage);
		int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO){
			image.setColorFilter(Color.rgb(
						ResourceManager.getInstance().getR(color), 
						ResourceManager.getInstance().getG(color), 
						ResourceManager.getInstance().getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
			// On older devices image is switched to the top cover and hidden. The alpha below then
			// applies to that cover there, and to the tinted strip on newer devices.
			image = (ImageView) this.findViewById(R.id.mytopcover);
			image.setVisibility(View.INVISIBLE);
		}
		image.setAlpha(200);
		image = (ImageView)findViewById(R.id.background);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setAlpha(40);
		FrameLayout myframe = (FrameLayout)findViewById(R.id.mylayout);
		myframe.setBackgroundColor(Color.rgb(255,255, 255));
		
		// The launching intent must carry extras with DB_NAME; without extras, getExtras returns
		// null and this line throws.
		DB_NAME = this.getIntent().getExtras().getString("DB_NAME");
		// Initialize must come before getSubjects, which clears the lists that Initialize creates.
		Initialize();
		getSubjects(DB_NAME);
		this.adap = new EfficientAdapter(this);
		this.setListAdapter(adap);
		
	}	
		@Override    
		protected void onSaveInstanceState(Bundle outState) {    
		super.onSaveInstanceState(outState);
		
		this.currentPosition = this.getListView().getFirstVisiblePosition();
		Bundle b = getIntent().getExtras();
		b.putInt("position",currentPosition );
		}    
		  
		@Override    
		protected void onStart() {    
		super.onStart();    
		// The activity is about to become visible.
		}    
		  
		
		  
		@Override    
		protected void onRestart() {    
		super.onRestart();    

		DB_NAME = this.getIntent().getExtras().getString("DB_NAME");
		Initialize();
		getSubjects(DB_NAME);
		this.adap = new EfficientAdapter(this);
		this.setListAdapter(adap);
		// The adapter is rebuilt so that it reads the reloaded lists and the current list color.
		this.getListView().setSelection(this.currentPosition);
		  
		// The activity is about to become visible.    
		}   
		
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		handleShowCategoryClick(position);
	}
	
	private void  handleShowCategoryClick(int i) {
		
		Intent nextIntent = new Intent(this, SpecificCategoryActivity.class);
		// The row's table1_id is sent as a string together with the same database name, so the
		// next screen can open that database and find the row.
		nextIntent.putExtra("ID",String.valueOf(IDs.get(i)));
		nextIntent.putExtra("DB_NAME",DB_NAME);
		startActivity(nextIntent);
	}
	
	
	/**
	 * Replaces both static lists and the static font, so an adapter from another instance sees the
	 * new lists, which start out empty.
	 */
	void Initialize()
	{
		subjects = new ArrayList<String>();
		
		tf = Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
		IDs = new ArrayList<Integer>();
	}
	
	void getSubjects(String DB_NAME)
	{
		
		String mainContent = "";
	    
		 MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this,DB_NAME);
	 
	        
	        subjects.clear();
	        IDs.clear();
	         try {
	 
	        	 myDbHelper.createDataBase();
	 
	        } catch (IOException ioe) {
	 
	                throw new Error("Unable to create database");
	 
	        }
	 
	        try {
	 
	        	myDbHelper.openDataBase();
	 
	        }catch(SQLException sqle){
	 
	                throw sqle;
	 
	        }
	        
	        SQLiteDatabase db= myDbHelper.getReadableDatabase();
	      
	        Cursor cursor = db.rawQuery("SELECT * FROM table1", null);
	        
	        if (cursor != null ) {
	            if  (cursor.moveToFirst()) {
	                do {
	                         mainContent = cursor.getString(cursor.getColumnIndex("title"));
	                          subjects.add(mainContent);
	                         
	                          // table1_id is read as text and parsed, so a non-numeric value
	                          // throws NumberFormatException and stops the load.
	                          Integer id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("table1_id")));
	                         
	                          IDs.add(id);
	                 } while (cursor.moveToNext());
	             }
	        }
	        
	 cursor.close();
	 db.close();
	 myDbHelper.close();
	 
	}
	
	/**
	 * This adapter is used to help the UI in the ListView access data.
	 */
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		 /**
		  * The list color is read once, when the adapter is built, so a later change shows only
		  * after a new adapter is made.
		  */
		 int color = ResourceManager.getInstance().getListColor(); 

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The count follows the static list, so it changes as soon as getSubjects reloads it.
			return subjects.size();
			}

		public Object getItem(int position) {

			return subjects.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Rows are recycled: a new row is inflated once and its views are cached in a ViewHolder
		 * tag. Every call resets the text and the tick's visibility, because a reused row still
		 * shows the previous item.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.adaptor_specificcategoryactivity,
				null);
				holder = new ViewHolder();
				holder.textAlpha = (TextView) convertView.findViewById(R.id.alphaLine);
				holder.textAlpha.setTypeface(tf);
				holder.buttonLine = (TextView) convertView.findViewById(R.id.buttonLine);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imagetick);
				holder.buttonLine.setTextColor(Color.rgb(
							ResourceManager.getInstance().getR(color),
							ResourceManager.getInstance().getG(color),
							ResourceManager.getInstance().getB(color)));
				holder.buttonLine.setTypeface(tf);
				convertView.setTag(holder);
			} 
			else{

			holder = (ViewHolder) convertView.getTag();
			}
			holder.textAlpha.setText(" ");
			holder.buttonLine.setText(ResourceManager.getInstance().reshape(CategoryActivity.subjects.get(position)));
			
			holder.imageView.setVisibility(View.INVISIBLE);
			
			return convertView;
		}
		
		static class ViewHolder {
			TextView textAlpha;
			TextView buttonLine;
			ImageView imageView;
			}

		@Override
		public Filter getFilter() {
			return null;
		}
		}
	
}
