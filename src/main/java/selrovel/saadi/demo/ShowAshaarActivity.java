/*
 * Shows one table3 record as a list of paired half-lines, lets the user tap rows to toggle a
 * highlight colour, and toggles a read flag kept in table2 under the same id. onCreate calls
 * Initialize, then getContents, which fills the static arrays me1 and me2 and the highlightedlines
 * list that the static EfficientAdapter reads when binding rows. Row taps go through Highlight,
 * which edits the list and rebuilds the adapter, and saveHighlights writes the list back as text.
 * Each database method opens its own MyDataBaseHelper for the name passed in the DB_NAME extra.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class ShowAshaarActivity extends ListActivity {
	/**
	 * Static so the static EfficientAdapter can read them without an activity reference; me1 and
	 * me2 are paired by index, with one list row per entry of me1, and both are replaced on each
	 * getContents call.
	 */
	static String[] me1 ;
	static String[] me2 ;
	long table3_id ;
	EfficientAdapter adap ;
	static Typeface tf ;
	/**
	 * Row positions currently highlighted, in the order they were toggled on; Initialize creates
	 * it empty and InitializeHighlights fills it, so Initialize must run before getContents.
	 */
	static List<Integer> highlightedlines;
	/**
	 * Mirrors the stored read flag so the click handler knows which way to toggle without querying
	 * again.
	 */
	boolean currentRead;
	String DB_NAME = "" ;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.showashaaractivity);

		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		// Alpha 200 out of 255 lets the background show partly through the header strip.
		image.setAlpha(200);

		int color = ResourceManager.getInstance().getHeaderColor();

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		// On API 8 and later the header image is tinted with the configured header colour; below
		// that a fixed drawable replaces the image instead.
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

		FrameLayout layout = (FrameLayout) findViewById(R.id.mylayout);
		layout.setBackgroundColor(Color.WHITE);
		
		// Must come before getContents, which appends parsed indices to the list created here, and
		// before the adapter applies tf to rows.
		Initialize() ;
		
		Bundle extras = getIntent().getExtras();
		 // The id arrives as a string extra, so Long.parseLong throws NumberFormatException if it
		 // is not a decimal number.
		 table3_id = Long.parseLong(extras.getString("ID")) ;
		 DB_NAME = extras.getString("DB_NAME");

		
		// Loads me1, me2 and the highlights before the adapter exists, since getCount reads
		// me1.length.
		getContents (table3_id ,DB_NAME ) ;		
		adap = new EfficientAdapter(ShowAshaarActivity.this);
		setListAdapter(adap);

		TextView textView = (TextView)findViewById(R.id.headertext);
		textView.setTypeface(tf);
		textView.setVisibility(View.INVISIBLE);
		textView.setTextColor(Color.WHITE);
	
		textView.setTextSize(18);
		
    	textView.setText(ResourceManager.getInstance().reshape(me1[0]));
    	
    	Button read = (Button) findViewById(R.id.read);
    	read.setTypeface(tf);
		read.setTextSize(16);
		read.setTextColor(Color.WHITE);
		
		// Each caption set here is the same one onClick sets after writing that state, so the
		// label matches the stored flag.
		currentRead = isRead(table3_id , DB_NAME) ;

		if(currentRead){
			read.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
		}else{
			read.setText(ResourceManager.getInstance().reshape("خوانده شد"));
		}
    	
    	OnClickListener onclick = new OnClickListener() {
			public void onClick(View v) {
				Button read = (Button) findViewById(R.id.read);

				// Writes the opposite of currentRead to the database, then flips the field so the
				// next click reverses it again.
				if(currentRead){
					read.setText(ResourceManager.getInstance().reshape("خوانده شد"));
					setRead(table3_id , false , DB_NAME);
				}else{
					read.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
					setRead(table3_id , true  , DB_NAME);
				}
				
				currentRead = !currentRead ;
			}
		};

		read.setOnClickListener(onclick);
    	
    	Button smsbtn = (Button) findViewById(R.id.smsbtn);
    	smsbtn.setTypeface(tf);
    	smsbtn.setTextSize(16);
    	smsbtn.setTextColor(Color.WHITE);
    	smsbtn.setText(ResourceManager.getInstance().reshape( "پیامک"));
    	
    	OnClickListener onclick1 = new OnClickListener() {
			public void onClick(View v) {
				handleSMSAshaarActivityClick();
			}
		};

		smsbtn.setOnClickListener(onclick1);
	}
	
	/**
	 * Highlights are written back to the database here, on Back, and in onPause, so leaving or
	 * turning the screen keeps them too.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 saveHighlights ( table3_id , DB_NAME ) ;
			 finish();
			 return true;
		} else {
			return super.onKeyDown(keyCode, msg);
		}
	}
	
	protected void onPause() {
		super.onPause();
		saveHighlights ( table3_id , DB_NAME ) ;
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position is the row index, the same index used into me1 and me2 and stored in
		// highlightedlines.
		Highlight(position) ; 
	}
	
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		// Text colors are read once when the adapter is created.
		int fontR = ResourceManager.getInstance().getR(ResourceManager.getInstance().getFontColor());
		int fontG = ResourceManager.getInstance().getG(ResourceManager.getInstance().getFontColor());
		int fontB = ResourceManager.getInstance().getB(ResourceManager.getInstance().getFontColor());
		int highlightR = ResourceManager.getInstance().getR(ResourceManager.getInstance().getHighlightColor());
		int highlightG = ResourceManager.getInstance().getG(ResourceManager.getInstance().getHighlightColor());
		int highlightB = ResourceManager.getInstance().getB(ResourceManager.getInstance().getHighlightColor());
		private LayoutInflater mInflater;
		
		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}
		public void getdd(){
		}
		/**
		 * The number of items in the list is the number of lines in me1.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return me1.length;
		}

		/**
		 * Returns the first half-line of the row.
		 *
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return me1[position];
		}

		/**
		 * All rows share the id 0.
		 *
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return 0L;
		}

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */

		public View getView(int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary
			// calls to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is no
			// need
			// to reinflate it. We only inflate a new View when the convertView
			// supplied
			// by ListView is null.
			if (convertView == null) {

				convertView = mInflater.inflate(
						R.layout.adaptor_showashaaractivity, null);

				// Creates a ViewHolder and store references to the two children views
				// we want to bind data to.
				holder = new ViewHolder(); 
				holder.mes1 = (TextView) convertView
						.findViewById(R.id.mes1);
				holder.mes1.setTypeface(tf);
				holder.mes2 = (TextView) convertView
						.findViewById(R.id.mes2);
				holder.mes2.setTypeface(tf);
				// Font size is applied only when a row view is first inflated, and recycled views
				// keep it.
				holder.mes1.setTextSize(ResourceManager.getInstance().getFontSize());
				holder.mes2.setTextSize(ResourceManager.getInstance().getFontSize());

				
				
				

				// Bind the data efficiently with the holder.

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the two TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			// Text goes through reshape on every bind, whether the view is new or recycled.
			holder.mes1.setText(ResourceManager.getInstance().reshape(me1[position]));
			// Reads me2 at the same position as me1, so me2 must hold at least as many lines as
			// me1.
			holder.mes2.setText(ResourceManager.getInstance().reshape(me2[position]));
			
			// Integer.valueOf boxes the position and contains compares by value, so indices parsed
			// from the database match. Both branches set a colour because a recycled view may
			// still carry the other one.
			if (highlightedlines.contains(Integer.valueOf(position))){
				holder.mes1.setTextColor(Color.rgb(highlightR , highlightG , highlightB));
				holder.mes2.setTextColor(Color.rgb(highlightR , highlightG , highlightB));
			}else{
				holder.mes1.setTextColor(Color.rgb(fontR , fontG , fontB));
				holder.mes2.setTextColor(Color.rgb(fontR , fontG , fontB));
			}
			
			return convertView;
			
		}

		static class ViewHolder {
			TextView mes1;
			TextView mes2;
		}
		
		public Filter getFilter() {
			return null;
		}

	}
	
	private void handleSMSAshaarActivityClick()  {
		// Passes the id back as a string under the same keys this activity reads, so the next
		// screen receives the same record and database name.
		Intent nextIntent = new Intent(ShowAshaarActivity.this, SMSAshaarActivity.class);
		      nextIntent.putExtra("ID", "" + table3_id);
             nextIntent.putExtra("DB_NAME", DB_NAME);
		      startActivity(nextIntent);
	}
	
	
	protected void onStart() {
		super.onStart();
	
		

	}
	
	void Initialize () {
		// Loaded on each onCreate and kept in a static field shared with the adapter.
		tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
		highlightedlines = new ArrayList<Integer>();
	}
	
	boolean isRead (long table2_id  , String db_name) {
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this ,db_name );
    
    try {
      myDbHelper.createDataBase();
    } catch (IOException ioe) {
      throw new Error("Unable to create database");
    }try {
      myDbHelper.openDataBase();
    
      SQLiteDatabase db = myDbHelper.getReadableDatabase();
      // Looks up the read flag in table2, keyed by the table3 id that onCreate passes in.
      Cursor cur = db.rawQuery("SELECT isread FROM table2 where table2_id=" + table2_id , null );
      
      boolean isread = false ;
      // With no matching row the loop is skipped and false is returned. With several rows, any row
      // whose isread text is "1" makes the result true; setRead stores 1 or 0, which getString
      // returns as "1" or "0".
      if (cur != null && cur.moveToFirst())
  		do {
  			final int idx = cur.getColumnIndex("isread");
  			final String mainContent = cur.getString(idx);
  			if(mainContent.equals("1")) {
  				isread = true ;
  				break ;
  			}
  		} while (cur.moveToNext());
  		cur.close();
  		db.close();
  		myDbHelper.close();
  		return isread ;
    }catch(SQLException sqle){
      
      throw sqle;

    }
		
	}
	
	void  setRead  (long table2_id  , boolean read , String db_name) {
		// Stored as integer 1 or 0 so the text comparison with "1" in isRead matches.
		int isread = (read)?1:0 ;
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this , db_name);
	    
	    try {
	      myDbHelper.createDataBase();
	    } catch (IOException ioe) {
	      throw new Error("Unable to create database");
	    }
	    SQLiteDatabase db;
	    try {
	      myDbHelper.openDataBase();
	      db = myDbHelper.getReadableDatabase(); 
	      ContentValues args = new ContentValues();
	      args.put("isread", isread); 
	      // Updates every table2 row with this id; an id with no row updates nothing and raises no
	      // error.
	      db.update("table2", args , "table2_id=" + table2_id , null) ;
	      
	    }catch(SQLException sqle){
	    
	      throw sqle;

	    }
	    myDbHelper.close(); 

	    if (db.isOpen())
	    	db.close(); 
	}
	
	// Stores the highlighted line indices as a comma separated list.
	void saveHighlights ( long table3_id , String DB_NAME ){
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this ,DB_NAME  );
	    String result = "";
	    // Joins the list without a trailing comma: a list holding 3, 0, 7 becomes "3,0,7", and an
	    // empty list gives an empty string.
	    for ( int i = 0 ; i < highlightedlines.size();i++){
	    	if (i != highlightedlines.size() - 1)
	    		result += highlightedlines.get(i) + "," ;
	    	else 
	    		result += highlightedlines.get(i) ;
	    }
	    
	    try {
	      myDbHelper.createDataBase();
	    } catch (IOException ioe) {
	      throw new Error("Unable to create database");
	    }
	    SQLiteDatabase db;
	    try {
	      myDbHelper.openDataBase();
	      db = myDbHelper.getReadableDatabase(); 
	      ContentValues args = new ContentValues();
	      args.put("highlighted", result); 
	      // Overwrites the whole highlighted column of this table3 row with the current list.
	      db.update("table3", args , "table3_id=" + table3_id , null) ;
	      
	    }catch(SQLException sqle){
	    
	      throw sqle;

	    }
	    myDbHelper.close(); 

	    if (db.isOpen())
	    	db.close(); 
	}
	
	void getContents ( long table3_id , String DB_NAME ){
		String me1InDB = "";
	    String me2InDB = "";
	    String highlighted = "";
	    MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this ,DB_NAME  );
	    
	    try {
	      myDbHelper.createDataBase();
	    } catch (IOException ioe) {
	      throw new Error("Unable to create database");
	    }
	    SQLiteDatabase db;
	    try {
	      myDbHelper.openDataBase();
	    
	      	    
	    db = myDbHelper.getReadableDatabase();
	    Cursor cur = db.rawQuery("SELECT * FROM table3 where table3_id="+table3_id, null );
	    
		
		// Every matching row is appended in order: me1 and me2 texts are concatenated with no
		// separator, while highlighted keeps only the last row's value.
		if (cur != null && cur.moveToFirst())
		do {
			final int idx = cur.getColumnIndex("me1");
			final String mainContent = cur.getString(idx);
			me1InDB += mainContent ;
			final int idx2 = cur.getColumnIndex("me2");
			final String mainContent2 = cur.getString(idx2);
			me2InDB += mainContent2 ;
			final int idx3 = cur.getColumnIndex("highlighted");
			highlighted = cur.getString(idx3);
			 
		} while (cur.moveToNext());
		cur.close();
	    }catch(SQLException sqle){
	    
	      throw sqle;

	    }
	    db.close();
	    myDbHelper.close();
	    // Each line becomes one row, so a me1 text of a, newline, b gives two rows; String.split
	    // drops trailing empty strings, so a final newline adds no extra row.
	    me1 = me1InDB.split("\n") ;
	    me2 = me2InDB.split("\n") ;
	    // Appends to the list without clearing it, relying on Initialize having just created an
	    // empty one.
	    InitializeHighlights(highlighted);
	}
	
	void Highlight(int myindex){
		// Saves the first visible position and its pixel offset so the scroll position can be
		// restored after the adapter is replaced.
		int index = getListView().getFirstVisiblePosition();

        View v = getListView().getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
      
         // Integer.valueOf makes remove resolve to remove(Object), which deletes the value;
         // remove(int) would delete whatever sits at that list index.
         if (highlightedlines.contains(Integer.valueOf(myindex)))
			highlightedlines.remove(Integer.valueOf(myindex)); 
		else
			highlightedlines.add(Integer.valueOf(myindex)); 
		 
		 	adap = null;
		 	// A new adapter rebinds every visible row with the new highlight set; setListAdapter
		 	// resets the scroll, which setSelectionFromTop below puts back.
		 	adap = new EfficientAdapter(ShowAshaarActivity.this);
		 	setListAdapter(adap);  
		 	((BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
		 	
		 	getListView().setSelectionFromTop(index, top);
	}
	
	// Parses the stored comma separated indices; entries that are not numbers are skipped.
	void InitializeHighlights(String highlighted ) {
		// An empty string splits into one empty entry that fails parsing and is skipped, which
		// leaves the list empty; "3,0,7" restores 3, 0 and 7 in that order.
		String indices[] = highlighted.split(",");
		for (int i=0;i<indices.length;i++){
			try{
				highlightedlines.add(Integer.parseInt(indices[i])) ;
			}catch (Exception e){}
		}
	}
	
}
