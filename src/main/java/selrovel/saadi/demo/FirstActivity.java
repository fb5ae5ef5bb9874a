/*
 * Starts the app by loading saved preferences into the ResourceManager singleton, then wires the
 * menu buttons to the screens they open. onCreate first reads the reshape flag from a private text
 * file, and if the read fails it writes "0" instead. It then pulls the font size and four colors
 * from the mysettings table of settings.db, each through its own open, query and close cycle. The
 * other screens read these values from ResourceManager, so they must be stored before any of them
 * opens. AddComponents gives each button one listener, and every handler starts an explicit
 * intent, two of them with a DB_NAME extra.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class FirstActivity extends Activity {
	/** Called when the activity is first created. */ 
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        // On first launch the file does not exist, so openFileInput throws FileNotFoundException,
        // which is an IOException. The catch then creates the file with "0" and selects method 0.
        try {
			LoadReshapingSetting();
		} catch (IOException e) {
			writesettings("mysettings.txt", "0");
			ResourceManager.getInstance().setReshapeMethod(0);
		} 
        // getFontSize returns the stored integers as decimal text: a single row holding 18 gives
        // "18", and parseInt gives 18. With no matching row it returns "", and parseInt then
        // throws NumberFormatException.
        int fontSize=Integer.parseInt(getFontSize("fontsize"));
        ResourceManager.getInstance().setFontSize(fontSize);
        
        // Colors make the same round trip through text. A stored opaque black of -16777216 comes
        // back as "-16777216" and parses to the same int, so signed ARGB values survive.
        int mycolor=Integer.parseInt(getColorValue("fontcolor"));
        ResourceManager.getInstance().setFontColor(mycolor);
        
        mycolor=Integer.parseInt(getColorValue("headercolor"));
        ResourceManager.getInstance().setHeaderColor(mycolor);
        
        mycolor=Integer.parseInt(getColorValue("listcolor"));
        ResourceManager.getInstance().setListColor(mycolor);
        
        mycolor=Integer.parseInt(getColorValue("highlight"));
        ResourceManager.getInstance().setHighlightColor(mycolor);
        
        AddComponents();
    }
 
	/**
	 * Only the first character counts: '1' selects method 1. Anything else, including the '\0'
	 * that an empty file leaves in the buffer, selects 0.
	 */
	void LoadReshapingSetting() throws IOException{ 
		 String s=readsettings("mysettings.txt");
		 if(s.charAt(0)=='1'){
			 ResourceManager.getInstance().setReshapeMethod(1);
		 }else{
			 ResourceManager.getInstance().setReshapeMethod(0);
		 }
	}
	/**
	 * MODE_PRIVATE replaces the file's previous contents. Any exception is printed and swallowed,
	 * so the caller gets no sign that a write failed.
	 */
	public void writesettings(String fileName, String dataToWrite)
	{
	    try
	    {
	        FileOutputStream fOut = openFileOutput(fileName, MODE_PRIVATE);
	        OutputStreamWriter osw = new OutputStreamWriter(fOut); 
	        osw.write(dataToWrite);
	        osw.flush();
	        osw.close();
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace(System.err);
	    }
	}
	/**
	 * This reads at most 30 characters in a single read call, and the String is built from the
	 * whole buffer. Shorter content is therefore padded with '\0', for example "1" becomes "1"
	 * followed by 29 '\0' characters.
	 */
	public String readsettings(String fileName) throws IOException
	{
	    File f = new File(fileName);
	    if (!f.exists()) 
	        f.mkdir();
	        // openFileInput looks in the app's private files directory and throws
	        // FileNotFoundException when the file is absent; the caller relies on that exception.
	        FileInputStream fIn = openFileInput (fileName); 
	        InputStreamReader isr = new InputStreamReader(fIn);
	        char[] inputBuffer = new char[30];
	        isr.read(inputBuffer);
	        isr.close();
	        String readString = new String(inputBuffer);
	  
	        return readString;
	}
    
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Each call builds its own helper for settings.db and opens and closes it. A failure in
	 * createDataBase is rethrown as an Error, which ends onCreate.
	 */
	String getFontSize(String fontName){
		String db_name="settings.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(FirstActivity.this,db_name); 
	    try {
			myDbHelper.createDataBase(); 
		} catch (IOException e) {
			throw new Error("Unable to create database");
		} 
	   
		
		Cursor cursor=null;
		SQLiteDatabase db=null;
		String s="";
		    try{  
		        myDbHelper.openDataBase(); 
                db = myDbHelper.getReadableDatabase();
		        // The name is bound as a query argument rather than pasted into the SQL, so any
		        // text can be looked up as is.
		        cursor = db.rawQuery("SELECT atrvalue FROM mysettings WHERE name=?", new String[]{fontName}) ;
		        if (cursor != null )
		         {
		            if  (cursor.moveToFirst()) 
		            {
		                do{  
		                	int content;
		                    content = cursor.getInt(cursor.getColumnIndex("atrvalue")); 
		                    // Every matching row's value is appended in turn, so rows holding 12
		                    // and 5 would give "125". Callers expect one row per name.
		                    s=s+content;
		                }while (cursor.moveToNext());
		            }
		            cursor.close();
		         }
		        db.close();
		    }
		    catch(SQLException sqle){
		        throw sqle;
		    }
		     
		    myDbHelper.close();
		    cursor.close();
		    if(db.isOpen())
		        db.close();
		
		return s;
		
	}
	
	/**
	 * This repeats the lookup in getFontSize for color fields and returns "" when no row matches.
	 */
	String getColorValue(String fieldName){
		String db_name="settings.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(FirstActivity.this,db_name); 
	    try {
			myDbHelper.createDataBase(); 
		} catch (IOException e) {
			throw new Error("Unable to create database");
		} 
	   
		 
		 Cursor cursor=null;
		 SQLiteDatabase db=null;
		 String content="";
		    try{  
		        myDbHelper.openDataBase(); 
		        db = myDbHelper.getReadableDatabase();
		        cursor = db.rawQuery("SELECT atrvalue FROM mysettings WHERE name=?", new String[]{fieldName}) ;
		        if (cursor != null )
		         {
		            if  (cursor.moveToFirst()) 
		            {
		                do{  
		                	int color;
		                    color = cursor.getInt(cursor.getColumnIndex("atrvalue")); 
		                    // Each color int is appended in decimal, minus sign included, so
		                    // parseInt in onCreate can restore it.
		                    content=content+color;
		                }while (cursor.moveToNext());
		            }
		            cursor.close();
		         }
		        db.close(); 
		    }
		    catch(SQLException sqle){
		        throw sqle;
		    }
		     
		    myDbHelper.close();
		    cursor.close();
		    if(db.isOpen())
		        db.close();
		
		return content;
		
	}

	 /**
	  * Each button gets its own anonymous listener that forwards to one handle method. The
	  * listeners run on the UI thread and reach the handlers through the enclosing activity.
	  */
	 void AddComponents(){ 
	     ImageView imgback=(ImageView)this.findViewById(R.id.image);
	     imgback.setScaleType(ScaleType.FIT_XY);
	     
	     
		 Button btn=(Button)findViewById(R.id.divan);
	     OnClickListener onclick=new OnClickListener() {
	    	@Override
	 		public void onClick(View v) {
	 		   handleDivanButtonClick();	
	 		}
	 	  };
	 	  btn.setOnClickListener(onclick);
	 	  
	 	  
	 	 btn=(Button)findViewById(R.id.search);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleSearchButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);

		 	  
		 	btn=(Button)findViewById(R.id.boostan);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) { 
		 		    handleBoostanButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);

		 	 btn=(Button)findViewById(R.id.saadi);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleSaadiButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);
		 	
		 	  
		 	 btn=(Button)findViewById(R.id.mavaez);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleMavaezButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);
		 	  
		 	  btn=(Button)findViewById(R.id.settings);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleSettingsButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);
		 	  
		 	btn.setOnClickListener(onclick);
		 	  
		 	 btn=(Button)findViewById(R.id.about);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleAboutButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);
		 	
		 	  btn=(Button)findViewById(R.id.help);
	     onclick=new OnClickListener() {
		    	@Override
		 		public void onClick(View v) {
		 		    handleHelpButtonClick();	
		 		}
		 	  };
		 	  btn.setOnClickListener(onclick);
		       
		 	  btn=(Button)findViewById(R.id.hekayat);
				 onclick=new OnClickListener() {
					@Override
					public void onClick(View v) {
						handleHekayatClick();	
					}
					  
				};
				btn.setOnClickListener(onclick); 
				 	  
		 	  
	 }
	 
	 
	 /**
	  * DivanCategoryActivity picks a database for each of its rows itself, so no extra is sent
	  * from here.
	  */
	 private void handleDivanButtonClick(){
		  Intent nextIntent = new Intent(this, DivanCategoryActivity.class);
		  startActivity(nextIntent);
	 } 
	 /**
	  * Mavaez and Boostan both open CategoryActivity; only the DB_NAME extra tells the two apart.
	  */
	 private void handleMavaezButtonClick(){
		  Intent nextIntent = new Intent(this,CategoryActivity.class);
		  nextIntent.putExtra("DB_NAME", "mavaez1.db");
		  startActivity(nextIntent);
	 }
	 private void handleBoostanButtonClick(){
		  Intent nextIntent = new Intent(this,CategoryActivity.class);
		  nextIntent.putExtra("DB_NAME", "boostan1.db");
		  startActivity(nextIntent);
	 }
	 private void handleHelpButtonClick(){
		  Intent nextIntent = new Intent(this, HelpActivity.class);
		  startActivity(nextIntent);
	 }
	 private void handleHekayatClick(){
		  Intent nextIntent = new Intent(this, HekayatCategoryActivity.class);
		  startActivity(nextIntent);
	 }
	 
	 private void handleSaadiButtonClick(){
		  Intent nextIntent = new Intent(this, BiographyActivity.class);
		  startActivity(nextIntent);
	 }
	  
	 private void handleAboutButtonClick(){
		  Intent nextIntent = new Intent(this, AboutActivity.class);
		  startActivity(nextIntent);
	 }
	 private void handleSettingsButtonClick(){
		  Intent nextIntent = new Intent(this, SettingsActivity.class);
		  startActivity(nextIntent);
	 }
	 private void handleSearchButtonClick(){
		  Intent nextIntent = new Intent(this, SearchCategoryActivity.class);
		  startActivity(nextIntent); 
	 } 

}
