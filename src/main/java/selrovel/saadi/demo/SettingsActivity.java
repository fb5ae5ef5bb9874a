/*
 * Settings screen with four buttons: three open the colour, font size and reshaping setting
 * activities, and the fourth restores defaults. A reset writes each value twice: to the mysettings
 * table in settings.db through the two save methods, and into ResourceManager so the running app
 * sees it. The activity then finishes.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class SettingsActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // must be on top
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settingsactivity);
		
		//add views and listeners
		AddComponents();
	}
	
	@Override
    protected void onStart(){
        super.onStart();
    }
	
	/**
	 * Each listener only forwards to a handler method; the buttons are looked up by id in the
	 * layout set in onCreate.
	 */
	void AddComponents() {
		// adding background image. resize to full screen size
		ImageView imgback = (ImageView) findViewById(R.id.image);
		imgback.setScaleType(ImageView.ScaleType.FIT_XY);

		// adding the first clickable button: Color
		final Button btn = (Button) findViewById(R.id.color);
		OnClickListener onclick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleColorSettingButtonClick();
			}
		};
		btn.setOnClickListener(onclick);
		
		// adding the second clickable button: FontSize
		final Button btn1 = (Button) findViewById(R.id.fontsize);
		OnClickListener onclick1 = new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleFontSizeSettingButtonClick();
			}
		};
		btn1.setOnClickListener(onclick1);
		
		// adding the third clickable button: Farsi
		final Button btn2 = (Button) findViewById(R.id.farsi);
		OnClickListener onclick2 = new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleFarsiButtonClick();
			}
		};
		btn2.setOnClickListener(onclick2);
		
		// adding the fourth clickable button: Default
		final Button btn3 = (Button) findViewById(R.id.defaultbtn);
		OnClickListener onclick3 = new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDefaultButtonClick();
			}
		};
		btn3.setOnClickListener(onclick3);

	}
	
	// navigate to color setting category
		private void handleColorSettingButtonClick() {
			Intent nextIntent = new Intent(SettingsActivity.this,
					ColorSettingCategoryActivity.class);
			startActivity(nextIntent);
		}

		// navigate to font size setting activity
		private void handleFontSizeSettingButtonClick() {
			Intent nextIntent = new Intent(SettingsActivity.this,
					FontSizeSettingActivity.class);
			startActivity(nextIntent);
		}

		// navigate to farsi reshaping setting activity
		private void handleFarsiButtonClick() {
			Intent nextIntent = new Intent(SettingsActivity.this,
					ReshapeSettingActivity.class);
			startActivity(nextIntent);
		}

		// set to default
		void handleDefaultButtonClick()
		{	
			//set fontSize
			saveFontSizeValue("fontsize", 18);
			// Writing both to the database and to ResourceManager keeps the stored setting and the
			// in-memory value in step without a reload.
			ResourceManager.getInstance().setFontSize(18);
			
			// set fontcolor
			int color=0;
			saveColorValue("fontcolor", color);
			ResourceManager.getInstance().setFontColor(color);
			
			// set headercolor
			color=47031;
			saveColorValue("headercolor", color);
			ResourceManager.getInstance().setHeaderColor(color);
			
			// set listcolor
			color=0;
			saveColorValue("listcolor", color);
			ResourceManager.getInstance().setListColor(color);
			
			// set highlight color
			color=47031;
			saveColorValue("highlight", color);
			ResourceManager.getInstance().setHighlightColor(color);
			
			// Closing the screen returns the user to whatever activity started the settings
			// screen.
			finish();
		}
		
		// saving the setting data
		void saveFontSizeValue(String fieldName, int value) {
			// Every call builds its own helper and opens and closes the database, so one reset
			// goes through five separate open/close cycles.
			String db_name = "settings.db";
			MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);

			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				// The checked IOException is turned into an unchecked Error, so a failure here
				// ends the running code instead of being handled by callers.
				throw new Error("Unable to create database");
			}

			SQLiteDatabase db;
			try {
				myDbHelper.openDataBase();
				db = myDbHelper.getReadableDatabase();
				ContentValues args = new ContentValues();
				args.put("atrvalue", value);
				// Only rows whose name equals fieldName change; if no such row exists, update
				// affects zero rows and nothing is inserted.
				db.update("mysettings", args, "name=?", new String[] { fieldName });
			} catch (SQLException sqle) {
				throw sqle;
			}
			// The helper is closed first, and the database handle is closed as well only if it
			// still reports open.
			myDbHelper.close();
			if (db.isOpen())
				db.close();
		}

		// saving the setting data
		void saveColorValue(String fieldName, int value) {
			String db_name = "settings.db";
			MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);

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
				args.put("atrvalue", value);
				db.update("mysettings", args, "name=?", new String[] { fieldName });
			} catch (SQLException sqle) {
				throw sqle;
			}
			myDbHelper.close();
			if (db.isOpen())
				db.close();
		}

}
