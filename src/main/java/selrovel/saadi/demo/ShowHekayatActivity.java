/*
 * Shows one text from the hekayat1.db database, with a button that toggles the text's read flag.
 * onCreate reads the id from the ID string extra, loads the text with getContent and shows it
 * right-aligned in the bundled font. It then uses isRead for the initial button caption and calls
 * setRead on each click. All three database methods target table1 of the same fixed file, each
 * opening and closing its own MyDataBaseHelper.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class ShowHekayatActivity extends Activity {
	/**
	 * Mirrors the stored flag so clicks can toggle without another query.
	 */
	boolean currentRead;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.showhekayat);
		ImageView image = (ImageView) findViewById(R.id.mytopimage);

		int color = ResourceManager.getInstance().getHeaderColor();

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		// On API 8 and later the image is tinted with the header colour; below that a fixed
		// drawable replaces it.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}

		image = (ImageView) findViewById(R.id.mybottomimage);

		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
		
		image = (ImageView) findViewById(R.id.background);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setAlpha(20);

		FrameLayout layout = (FrameLayout) findViewById(R.id.mylayout);
		layout.setBackgroundColor(Color.WHITE);
		
		Bundle extras = getIntent().getExtras();
		// Final so the click listener can capture it; parseLong throws if the extra is not a
		// decimal number.
		final long ID = Long.parseLong(extras.getString("ID")) ;
		final String s = getContent(ID);
		TextView text = (TextView)findViewById(R.id.farsitext);
		text.setText(ResourceManager.getInstance().reshape(s));
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		// Right gravity aligns each line of the text to the right edge.
		text.setGravity(Gravity.RIGHT) ;
		text.setTypeface(tf);
		
		Button read = (Button) findViewById(R.id.read);
    	read.setTypeface(tf);
		read.setTextSize(16);
		read.setTextColor(Color.WHITE);

		currentRead = isRead(ID) ;

		// Each caption pairs with the state that onClick writes alongside it, so the label matches
		// the stored flag after every toggle.
		if(currentRead){
			read.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
		}else{
			read.setText(ResourceManager.getInstance().reshape("خوانده شد"));
		}
    	
    	OnClickListener onclick = new OnClickListener() {
			public void onClick(View v) {
				Button read = (Button) findViewById(R.id.read);

				// Writes the opposite of currentRead, then flips the field so the next click
				// reverses it.
				if(currentRead){
					read.setText(ResourceManager.getInstance().reshape("خوانده شد"));
					setRead(ID , false);
				}else{
					read.setText(ResourceManager.getInstance().reshape("خوانده نشد"));
					setRead(ID , true);
				}
				
				currentRead = !currentRead ;
			}
		};

		read.setOnClickListener(onclick);
		
	}
	
String getContent ( long ID ){
		
		// isRead and setRead use this same file name, so text and flag come from one database.
		String db_name = "hekayat1.db";
		String st = "" ;
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this ,db_name );
	    
	    try {
	      myDbHelper.createDataBase();
	    } catch (IOException ioe) {
	      throw new Error("Unable to create database");
	    }
	    SQLiteDatabase db;
	    try {
	      myDbHelper.openDataBase();
	    
	    db = myDbHelper.getReadableDatabase();
	    Cursor cur = db.rawQuery("SELECT * FROM table1 where table1_id=" + ID , null );
	    
	  	// Concatenates the content of every matching row with no separator; with no match the
	  	// result stays the empty string.
	  	if (cur != null && cur.moveToFirst())
		do {
			final int idx = cur.getColumnIndex("content");
			final String mainContent = cur.getString(idx);
			st += mainContent ;
		} while (cur.moveToNext());
		cur.close();
	  	
	    }catch(SQLException sqle){
	    
	      throw sqle;

	    }
	    db.close();
	    myDbHelper.close();

	    
	    return st ;
	}
	
	boolean isRead (long table1_id) {
		String db_name = "hekayat1.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this ,db_name );
    
    try {
      myDbHelper.createDataBase();
    } catch (IOException ioe) {
      throw new Error("Unable to create database");
    }try {
      myDbHelper.openDataBase();
    
      SQLiteDatabase db = myDbHelper.getReadableDatabase();
      Cursor cur = db.rawQuery("SELECT isread FROM table1 where table1_id=" + table1_id , null );
      
      boolean isread = false ;
      // False when no row matches; true if any row's isread text is "1", the value setRead writes
      // for read.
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
	
	void  setRead  (long table1_id  , boolean read ) {
		String db_name = "hekayat1.db";
		// Stored as 1 or 0 so the comparison with "1" in isRead matches.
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
	      // An id with no row updates nothing and raises no error.
	      db.update("table1", args , "table1_id=" + table1_id , null) ;
	      
	    }catch(SQLException sqle){
	    
	      throw sqle;

	    }
	    myDbHelper.close(); 

	    if (db.isOpen())
	    	db.close(); 
	}
}
