package selrovel.saadi.demo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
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

/**
 * Shows the search results: rows of table3 whose me1 or me2 contains the search word, read from
 * the database named in the intent. Tapping a row opens ShowSearchedActivity for that row.
 */
public class CategorySearchActivity extends ListActivity {
	/**
	 * subjects and IDs are parallel lists. Position i holds the first line of me1 and the
	 * table3_id of the same row. The static adapter reads them by position, so they must be filled
	 * before the adapter is set.
	 */
	static List<String> subjects;
	static List<Integer> IDs;
	/* This Activity shows the list of the search results*/
	static Typeface tf;
	/**
	 * Created only after getSubjects has run, so getCount already sees every result.
	 */
	EfficientAdapter adap;
	String word;
	String DB_NAME= "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 
        super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
     	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.specificashaaracategoryactivity);
       
      
         ImageView image = (ImageView)findViewById(R.id.mytopimage);
 		 int color = ResourceManager.getInstance().getHeaderColor();
		 // From API 8 the header image is tinted with the stored header color. Older devices get a
		 // fixed drawable instead.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		 image.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
		 else
			 image.setImageResource(R.drawable.oldglass);
		 
        // Alpha is on a 0 to 255 scale, so 200 leaves the header partly see-through.
        image.setAlpha(200);
        image = (ImageView)findViewById(R.id.background);
        
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAlpha(60);
        
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mylayout);
		frameLayout.setBackgroundColor(0xFFFFFFFF);
		

       // The intent is expected to carry SEARCH_WORD and DB_NAME.
       Bundle bundle = getIntent().getExtras();
           
       
       // Must run before getSubjects, which appends into the lists created here, and before tf is
       // used by the header and the rows. A new instance discards the previous results because the
       // lists are static.
       Initialize();
       word =bundle.getString("SEARCH_WORD");
       DB_NAME = bundle.getString("DB_NAME");
       getSubjects(DB_NAME,word);
       adap  = new EfficientAdapter(CategorySearchActivity.this);
       setListAdapter(adap); 
       
       
       TextView textView = (TextView)findViewById(R.id.headertext);
	
		textView.setTypeface(tf);
		textView.setTextSize(18);
		textView.setTextColor(0xFFFFFFFF);
		// The header shows the number of hits followed by a fixed label, all passed through
		// reshape. For example, 3 hits gives "3" plus the label.
		textView.setText(ResourceManager.getInstance().reshape(IDs.size()+"  \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f "));
		
       
    }
    
	@Override 
    protected void onStart(){
		 super.onStart();
		
		
	}
	  @Override
	    protected void onListItemClick(ListView l, View v, int position, long id){
	    	super.onListItemClick(l, v, position, id);
	    	handleShowCategoryClick(position);
	  }
	  /**
	   * index is the list position, which lines up with IDs because both lists were filled in the
	   * same loop. The ID is sent as a string.
	   */
	  private void handleShowCategoryClick(int index){
			if (index > 4) // the trial shows the first five results only
			{
				startActivity(new Intent(this, DemoSearchActivity.class));
				return;
			}
			Intent nextIntent =new Intent(this,ShowSearchedActivity.class);
			/*here we send the name of the book, the ID of the cell and the search word to the Activity that 
			 * displays the content of the book*/
			nextIntent.putExtra("ID", String.valueOf(IDs.get(index)));
			nextIntent.putExtra("DB_NAME", DB_NAME);
			nextIntent.putExtra("SEARCH_WORD", word);
			startActivity(nextIntent);
	  }	
	 void Initialize(){
		 
		 subjects = new ArrayList<String>();
		
		IDs =new ArrayList<Integer>();
			tf = Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
		  	
	 }

	/**
	 * Appends one entry to subjects and IDs for each matching row, in cursor order. A failure to
	 * create the database is turned into an Error.
	 */
	void getSubjects(String db_name, String word)
	{
		 MyDataBaseHelper myDbHelper;
		  myDbHelper = new MyDataBaseHelper( this,db_name);
		  
		 
		  try {
				myDbHelper.createDataBase();
	 
			} catch (IOException ioe) {
	 
				throw new Error("Unable to create database");
	 
			}
	 
			try {
				myDbHelper.openDataBase();
				SQLiteDatabase db =myDbHelper.getReadableDatabase();
				// the search word is bound as an argument, not pasted into the SQL
				String pattern = "%"+word+"%";
				// With word "ab" the pattern is "%ab%", which matches anywhere in me1 or me2. An
				// empty word gives "%%", which matches every row where either column is non-null.
				Cursor cursor = db.rawQuery("SELECT * FROM table3 where me1 like ? or me2 like ?", new String[]{pattern, pattern});
				
				
				if (cursor != null ) {
				

					if  (cursor.moveToFirst()) {
						do {
							String mainContent= cursor.getString(cursor.getColumnIndex("me1"));
							// Only the text before the first newline is listed. A value with no
							// newline is kept whole, and a null one lists as "".
							if (mainContent == null)
								mainContent = "";
							subjects.add(""+mainContent.split("\n")[0]);
							
							
							// table3_id is read as text and parsed. A non-numeric value throws
							// NumberFormatException.
							Integer id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("table3_id")));
							IDs.add(id);
			
							}while (cursor.moveToNext());
						 }
					
				   }
				cursor.close();
				db.close();
			}
			catch(SQLException sqle){

				throw sqle;

				}
			finally {
				myDbHelper.close();
			}

	  }
	 /**
	  * Returns table2_id of the last row in table_name that has this table1_id and title. If no
	  * row matches, it returns 1.
	  */
	 int  FindTable2ID(long table1_id,String db_name,String table_name,String title)
	 {
		 MyDataBaseHelper myDbHelper;
		  myDbHelper = new MyDataBaseHelper( this,db_name);
		
		  int ID = 1;
		  try {
				
				myDbHelper.createDataBase();
	 
			} catch (IOException ioe) {
	 
				throw new Error("Unable to create database");
	 
			}
	 
			try {
				myDbHelper.openDataBase();
				SQLiteDatabase db =myDbHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("SELECT * FROM " +table_name+ " where table1_id= "+table1_id+" and title=?", new String[]{String.valueOf(title)});
				
				
				if (cursor != null ) {
				

					if  (cursor.moveToFirst()) {
						do {
							// Each row overwrites ID, so the last row wins.
							ID = Integer.parseInt(cursor.getString(cursor.getColumnIndex("table2_id")));
						}while (cursor.moveToNext());
					 }
					
				   }
				cursor.close();
				db.close();
			}
			catch(SQLException sqle){

				throw sqle;

				}
			finally {
				myDbHelper.close();
			}
		  return ID; 
		  

	 }
	 
    /**
     * Reads the outer static subjects and tf. The list color is read once, when the adapter is
     * constructed.
     */
    public static class EfficientAdapter extends BaseAdapter implements Filterable {
    	int color =ResourceManager.getInstance().getListColor();
        private LayoutInflater mInflater;
   

        public EfficientAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
           
           
        }

        /**
         * Make a view to hold each row.
         * 
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            ViewHolder holder;
           
            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adaptor_specificcategoryactivity, null);

                // Creates a ViewHolder and store references to the children views
                // we want to bind data to.
                holder = new ViewHolder();
               holder.textAlpha = (TextView)convertView.findViewById(R.id.alphaLine);				
 			   holder.textAlpha.setTypeface(tf);
 			   holder.buttonLine = (TextView)convertView.findViewById(R.id.buttonLine);
 			   
 			   holder.buttonLine.setTextColor(Color.rgb(ResourceManager.getInstance().getR(color), ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
		       holder.buttonLine.setTypeface(tf);
		       holder.imageView = (ImageView)convertView.findViewById(R.id.imagetick); 
			          
                // Bind the data efficiently with the holder.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }
             
          holder.textAlpha.setText(" ");
         
          // position runs from 0 to getCount()-1, so it always indexes subjects in range.
          holder.buttonLine.setText(ResourceManager.getInstance().reshape(subjects.get(position)));    		
        
 		
		 holder.imageView.setVisibility(View.VISIBLE);
		 holder.imageView.setVisibility(View.INVISIBLE);
         return convertView;
        }

        static class ViewHolder {
            TextView buttonLine;
           ImageView imageView;
           TextView textAlpha;
          
        }

		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			// This count sets how many positions the list asks for, and so which indices reach
			// subjects and IDs.
			return subjects.size();
		}

		@Override
		public Object getItem(int position) {
			return subjects.get(position);
		}
    }
	
	
}
