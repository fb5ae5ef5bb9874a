/*
 * Displays a biography text loaded from the bundled database "saadiname.db" inside the same
 * tinted, full-screen frame as the other screens, with one button that closes the screen. onCreate
 * builds the frame, then calls getContent. getContent opens the database through MyDataBaseHelper,
 * joins every row's title column and closes everything before returning. The result is reshaped
 * for Persian display.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class BiographyActivity extends Activity{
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
       setContentView(R.layout.biographyactivity);
       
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
		}
		// By this point image is the top strip in either branch, so both strips end at alpha 190
		// of 255 and are slightly see-through.
		image.setAlpha(190);
       image = (ImageView) this.findViewById(R.id.mybottomimage);
       image.setAlpha(190);
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO){
			image.setColorFilter(Color.rgb(
						ResourceManager.getInstance().getR(color), 
						ResourceManager.getInstance().getG(color), 
						ResourceManager.getInstance().getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
		}
       Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
     	ImageView img = (ImageView)findViewById(R.id.background);
     	img.setScaleType(ImageView.ScaleType.FIT_XY);
     	img.setAlpha(40);
       FrameLayout myframe = (FrameLayout)findViewById(R.id.mylayout);
       myframe.setBackgroundColor(Color.rgb(255,255, 255));
       
	   // getContent runs on the UI thread and blocks it until the whole table has been read.
	   String s = getContent();
	   TextView text = (TextView) findViewById(R.id.text1);
       text.setText(ResourceManager.getInstance().reshape(s));
       text.setTextSize(18);
       text.setTextColor(Color.BLACK);
       text.setGravity(Gravity.RIGHT);
       text.setTypeface(tf);
       
       // The button label is reshaped like the body text, and a tap finishes the activity, which
       // returns to the screen that started it.
       Button btn = (Button)findViewById(R.id.falbtn);
		btn.setTypeface(tf);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(16);
		btn.setText(ResourceManager.getInstance().reshape("بازگشت"));
		View.OnClickListener onclick = new View.OnClickListener()
		{
		    public void onClick(View v) {
		    	finish();
		    }
		};
		
		btn.setOnClickListener( onclick );
      
   }
 
   /**
    * Returns the title values of every row of table1, joined with no separator, in the order the
    * query gives them. An empty table gives "".
    */
   String getContent()
   {
	   String s ="";
   	   String DB_NAME = "saadiname.db";
   	   MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this,DB_NAME);
   	 
   	        try {
   	 
   	        	// An IOException from createDataBase is turned into an Error, so ordinary
   	        	// Exception handlers do not catch it. A SQLException from opening is passed on
   	        	// unchanged.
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
   	                         String mainContent = cursor.getString(cursor.getColumnIndex("title"));
   	                         s =s+mainContent;
   	                        
   	                         
   	                 } while (cursor.moveToNext());
   	             }
   	        }
   	        
   	 // Things are closed in the order cursor, database, helper, so no handle is used after its
   	 // owner is closed.
   	 cursor.close();
   	 db.close();
   	 myDbHelper.close();
   	   return s;
   }
}
