/*
 * Lets the user choose a color for one appearance setting and saves it. onCreate reads the
 * FIELD_NAME extra, loads that setting's stored value from settings.db with getColorValue, and
 * uses it to seed both the picker and the preview label. The shared fields choosedColor and
 * fieldName link the listeners: each picker change overwrites choosedColor, and the save button
 * writes it to ResourceManager and the database and then closes the screen. Colors are plain
 * packed RGB ints, split with getR, getG and getB.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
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

import persian.entity.ColorPickerView;
import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class ColorPickerActivity  extends Activity {
	/*This Activity lets the user pick a color for one setting and saves it*/
	
	int choosedColor;
	long currentID;
	Bitmap favBit;
	/**
	 * One of four keys, fontcolor, listcolor, headercolor or highlight; it picks both the label
	 * text and which ResourceManager setter and database row get the new color.
	 */
	String fieldName;
	
	
	@Override public void onCreate(Bundle savedInstanceState)
	{

			super.onCreate(savedInstanceState);
			
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			         WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 
			  int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			  
			  setContentView(R.layout.colorpickerctivity);
			  ImageView img = (ImageView) findViewById(R.id.mytopimage);
			  img.setAlpha(200);
			  int color = ResourceManager.getInstance().getHeaderColor();
			  // From FROYO on, the header image is tinted with the current header color; older
			  // versions get a fixed image instead.
			  if (currentapiVersion >= Build.VERSION_CODES.FROYO)
				  img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
				else
					img.setImageResource(R.drawable.oldglass);
				 
			  img  = (ImageView) findViewById(R.id.mybottomimage);
			  img.setAlpha(200);
			  if (currentapiVersion >= Build.VERSION_CODES.FROYO)
				  img.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),ResourceManager.getInstance().getG(color), ResourceManager.getInstance().getB(color)));
				else
					img.setImageResource(R.drawable.oldglass);
			 
			 img = (ImageView)findViewById(R.id.background);
			 
			 img.setScaleType(ImageView.ScaleType.FIT_XY);
		     img.setAlpha(40);
			 
			 
			 FrameLayout frameLayout = (FrameLayout)findViewById(R.id.mylayout);
			 frameLayout.setBackgroundColor(0xFFFFFFFF);
				
			    
			 Typeface tf =Typeface.createFromAsset(getAssets(),"fonts/BYekan.ttf");
			 
			 Button btn =(Button)findViewById(R.id.cancelbtn);
			 btn.requestFocus();
			 btn.setTypeface(tf);
			 btn.setText(ResourceManager.getInstance().reshape("لغو و بازگشت"));
			 btn.setTextSize(16);
			 btn.setTextColor(0xFFFFFFFF);
			 
			 View.OnClickListener onclick = new View.OnClickListener()
		      {
		         
		          public void onClick(View v)
		          { 
		        	finish();
		          }

		      };
		      
		     btn.setOnClickListener(onclick);  
		     
		    
		     btn =(Button)findViewById(R.id.submitbtn);
			 btn.requestFocus();
		     btn.setTypeface(tf);
			 btn.setText(ResourceManager.getInstance().reshape("ذخیره"));
			 btn.setTextSize(14);
			 btn.setTextColor(0xFF000000);
			 
		   
			 TextView textview = (TextView)findViewById(R.id.headertext);
			 
			 textview.setTextColor(0xFFFFFFFF);
			 textview.setText(ResourceManager.getInstance().reshape("تنظیمات رنگ"));
			 textview.setTypeface(tf);
			 textview.setTextSize(18);
			  textview = (TextView)findViewById(R.id.textsubject);
			 textview.setTypeface(tf);
			
			 textview.setTextSize(18);
			 textview.setTextColor(0xFF000000);
			 textview.setGravity(Gravity.RIGHT);
			 
			 // FIELD_NAME is required: without it fieldName is null and the equals calls below
			 // throw.
			 Bundle bundle = getIntent().getExtras();
			 fieldName =bundle.getString("FIELD_NAME");
			 if (fieldName.equals("fontcolor"))
				 textview.setText(ResourceManager.getInstance().reshape("رنگ قلم"));
			 if(fieldName.equals("listcolor"))
				 textview.setText(ResourceManager.getInstance().reshape("رنگ لیست ها"));
			 if(fieldName.equals("headercolor"))
				 textview.setText(ResourceManager.getInstance().reshape("رنگ قالب"));
			 if(fieldName.equals("highlight"))
				 textview.setText(ResourceManager.getInstance().reshape("رنگ قلم نشانه"));
			 
			 // The stored value comes back as decimal text, so parseInt needs exactly one matching
			 // row; no row gives "" and parseInt throws.
			 String s = getColorValue(fieldName);
			 choosedColor =  Integer.parseInt(s);
			 textview.setTextColor(Color.rgb(getR(choosedColor), getG(choosedColor), getB(choosedColor)));
				
			 
			 // Changes only touch choosedColor and the preview text; nothing is stored until the
			 // save button is pressed.
			 ColorPickerView.OnColorChangedListener colorChangeListener = new ColorPickerView.OnColorChangedListener() {
				public void onColorChanged(int color) {
					
					 TextView textview = (TextView)findViewById(R.id.textsubject);
					 choosedColor = color;
					textview.setTextColor(Color.rgb(getR(color), getG(color), getB(color)));
				}
			};
			ColorPickerView colorPickerView= (ColorPickerView)findViewById(R.id.colorpicker);
			colorPickerView.setOnColorChangedListener(colorChangeListener);
			// Seeding the picker with the stored value makes an unchanged save write the same
			// color back.
			colorPickerView.setColor(choosedColor );
			 
			
			

			 // The matching setter runs here, and handleSaveColorButton then saves to the database
			 // and calls the same setter again before the activity finishes.
			 View.OnClickListener onclick1 = new View.OnClickListener()
		      {
		         
		          public void onClick(View v)
		          { 
		        	if(fieldName.equals("fontcolor"))
		        		ResourceManager.getInstance().setFontColor(choosedColor);
		        	if(fieldName.equals("listcolor"))
		        		ResourceManager.getInstance().setListColor(choosedColor);
		        	if(fieldName.equals("headercolor"))
		        		ResourceManager.getInstance().setHeaderColor(choosedColor);
		        	if(fieldName.equals("highlight"))
		        		ResourceManager.getInstance().setHighlightColor(choosedColor);
		        	  
		           
		        	  handleSaveColorButton(fieldName,choosedColor);
		        	  handleColorMenuClick();
		        	
		        	  
		          }

		      };
		      
		      btn.setOnClickListener(onclick1);
				
			  	 
	}
	/**
	 * Expects a non-negative 0xRRGGBB int; for 0x123456 (1193046) the blue byte is 1193046 % 256 =
	 * 86 (0x56).
	 */
	int getB(int color)
	{
		return color%256;
	}
	/**
	 * Drops the red byte and then divides by 256: 1193046 % 65536 = 13398, and 13398 / 256 = 52
	 * (0x34).
	 */
	int getG(int color)
	{
		return (color%(256*256))/256;
	}
	
	/**
	 * Integer division by 65536 keeps only the top byte: 1193046 / 65536 = 18 (0x12); an alpha
	 * byte above it would change the result.
	 */
	int getR(int color)
	{
		return color/(256*256);
	}
	/**
	 * createDataBase runs first, and an IOException from it becomes an Error. The value of every
	 * row whose name matches is appended to s as text, so the result is "" if no row matches.
	 */
	String getColorValue(String fieldName)
	{
		 
		 String db_name = "settings.db";
		  MyDataBaseHelper myDbHelper = new MyDataBaseHelper( this,db_name);
		
		  try {
				
				myDbHelper.createDataBase();
	 
			} catch (IOException ioe) {
	 
				throw new Error("Unable to create database");
	 
			}
	 
			SQLiteDatabase db;
			Cursor cursor;
			String s;
			try {
				myDbHelper.openDataBase();
				db =myDbHelper.getReadableDatabase();
				cursor = db.rawQuery("SELECT atrvalue FROM mysettings WHERE name=?", new String[]{String.valueOf(fieldName)});
			   s = "";
				if (cursor != null ) {
					if  (cursor.moveToFirst()) {
				
						  do {
							  	
							    // getInt reads the column as a number, so s holds its decimal
							    // digits, such as "16711680" for pure red.
							    int mainContent= cursor.getInt(cursor.getColumnIndex("atrvalue"));
						
								s +=mainContent;
								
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
	  * Only rows whose name already matches fieldName are updated; if none match, nothing is
	  * written and no row is inserted.
	  */
	 void saveColorValue(String fieldName,int value)
	 {
		 String db_name = "settings.db";
		  MyDataBaseHelper myDbHelper = new MyDataBaseHelper( this,db_name);
		
		  try {
				
				myDbHelper.createDataBase();
	 
			} catch (IOException ioe) {
	 
				throw new Error("Unable to create database");
	 
			}
			SQLiteDatabase db;
			try {
				myDbHelper.openDataBase();
				db =myDbHelper.getReadableDatabase();
				 ContentValues args = new ContentValues();
				 args.put("atrvalue", value);
				 db.update("mysettings",args,"name=?",new String[]{String.valueOf(fieldName)});
				
			}
			catch(SQLException sqle){
				throw sqle;
				}
			 myDbHelper.close();
			 if(db.isOpen())
				 db.close();
		 }
	 /**
	  * The database is written before ResourceManager is updated, so the color survives restarts
	  * and screens opened later in this session also get it.
	  */
	 void handleSaveColorButton(String fieldName,int value)
	 {
		
		
		saveColorValue(fieldName,value);
		if (fieldName.equals("fontcolor"))
			 ResourceManager.getInstance().setFontColor(value); 
		if (fieldName.equals("listcolor"))
			 ResourceManager.getInstance().setListColor(value); 
		if (fieldName.equals("headercolor"))
			 ResourceManager.getInstance().setHeaderColor(value); 
		if (fieldName.equals("highlight"))
			 ResourceManager.getInstance().setHighlightColor(value); 
		
	 }
	 
	 private void handleColorMenuClick()
		{
			
					this.finish();
					
		}

	
}
