/*
 * Lets the user pick a stored text size with a seek bar and write it back to a settings database.
 * onCreate styles the header and bottom images with the shared header colour and labels the three
 * buttons. It then reads the current value through getFontSize and shifts it down by 10 to get the
 * seek bar progress. Save shifts the progress back up by 10, updates the row through
 * saveFontSizeValue and pushes the same number into ResourceManager before closing. Cancel closes
 * without writing, and default only moves the bar.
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
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

public class FontSizeSettingActivity extends Activity
{
	long currentID;
	Bitmap favBit;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.fontsizesettingctivity);

		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		image.setScaleType(ScaleType.CENTER_CROP);
		image.setAlpha(200);

		int color = ResourceManager.getInstance().getHeaderColor();

		// From API level FROYO up, the images are tinted with the RGB parts of the header colour;
		// below it they get a fixed drawable instead of the tint.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO)
		{
			image.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color), ResourceManager.getInstance()
							.getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
		}

		image = (ImageView) findViewById(R.id.mybottomimage);
		image.setAlpha(200);
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO)
		{
			image.setColorFilter(Color.rgb(ResourceManager.getInstance().getR(color),
					ResourceManager.getInstance().getG(color), ResourceManager.getInstance()
							.getB(color)));
		}
		else
		{
			image.setImageResource(R.drawable.oldglass);
		}

		ImageView img = (ImageView) findViewById(R.id.background);
		img.setScaleType(ScaleType.FIT_XY);
		img.setAlpha(40);

		FrameLayout header = (FrameLayout) findViewById(R.id.mylayout);
		header.setBackgroundColor(Color.WHITE);

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYekan.ttf");

		TextView textview = (TextView) findViewById(R.id.headertext);
		textview.setTextColor(Color.WHITE);
		textview.setText(ResourceManager.getInstance().reshape(" \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
		textview.setTypeface(tf);
		textview.setTextSize(20);

		tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYekan.ttf");
		Button btn = (Button) findViewById(R.id.cancelbutton);
		btn.setTypeface(tf);
		btn.setText(ResourceManager.getInstance().reshape("\u0644\u063a\u0648"));
		btn.setTextSize(12);
		btn.setTextColor(Color.WHITE);
		View.OnClickListener onclick = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				handleCancelClick();
			}
		};
		btn.setOnClickListener(onclick);

		btn = (Button) findViewById(R.id.savebutton);
		btn.setTypeface(tf);
		btn.setText(ResourceManager.getInstance().reshape("\u0630\u062e\u064a\u0631\u0647"));
		btn.setTextSize(12);
		btn.setTextColor(Color.WHITE);
		View.OnClickListener onclick1 = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				handleSaveClick();
			}
		};
		btn.setOnClickListener(onclick1);

		btn = (Button) findViewById(R.id.defaultbutton);
		btn.setTypeface(tf);
		btn.setText(ResourceManager.getInstance().reshape("\u067e\u06cc\u0634 \u0641\u0631\u0636"));
		btn.setTextSize(12);
		btn.setTextColor(Color.WHITE);
		View.OnClickListener onclick2 = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				handleDefaultClick();
			}
		};
		btn.setOnClickListener(onclick2);

		TextView mytext = (TextView) findViewById(R.id.fontssize);

		tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYekan.ttf");
		mytext.setTypeface(tf);
		mytext.setText(ResourceManager.getInstance().reshape("\u0627\u0646\u062f\u0627\u0632\u0647 \u0642\u0644\u0645 \u0645\u062a\u0646"));
		mytext.setTextSize(18);
		mytext.setTextColor(Color.BLACK);
		mytext.setGravity(Gravity.RIGHT);

		SeekBar seekBar = (SeekBar) findViewById(R.id.fontsizetextseek);

		// stored sizes start at 10, the seek bar starts at 0
		int num = Integer.parseInt(getFontSize("fontsize")) - 10;
		// Example: a stored value of 18 gives progress 8, which is also the position
		// handleDefaultClick resets to.
		seekBar.setProgress(num);
		seekBar.setSecondaryProgress(num);
	}

	/**
	 * Opens settings.db through MyDataBaseHelper, creating it first if needed. It returns the
	 * atrvalue of every row whose name matches, each read as an int and appended to one string.
	 * With one matching row holding 18 the result is "18". With no match it is the empty string,
	 * and Integer.parseInt in onCreate then throws NumberFormatException.
	 */
	String getFontSize(String fontName)
	{
		String db_name = "settings.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);
		try
		{
			myDbHelper.createDataBase();
		}
		catch (IOException ioe)
		{
			// A failure to create the database ends the call with an Error rather than a checked
			// exception, so callers need no IOException handling.
			throw new Error("Unable to create database");
		}

		SQLiteDatabase db;
		Cursor cursor;
		String s = "";

		try
		{
			myDbHelper.openDataBase();
			db = myDbHelper.getReadableDatabase();

			cursor = db.rawQuery("SELECT atrvalue FROM mysettings WHERE name=?",
					new String[] { fontName });
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						int fontSize = cursor.getInt(cursor.getColumnIndex("atrvalue"));
						// Several matching rows are concatenated with no separator; rows holding
						// 18 and 20 give "1820".
						s += fontSize;

					}
					while (cursor.moveToNext());
				}
				cursor.close();
			}

			db.close();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		myDbHelper.close();
		cursor.close();
		if (db.isOpen())
			db.close();

		return s;
	}

	private void handleCancelClick()
	{
		finish();
	}

	/**
	 * The progress is read back at click time rather than tracked while the bar moves, so whatever
	 * the bar shows is what gets stored. Progress 8 becomes 18 both in the database and in
	 * ResourceManager.
	 */
	private void handleSaveClick()
	{
		SeekBar seekBar = (SeekBar) findViewById(R.id.fontsizetextseek);
		saveFontSizeValue("fontsize", seekBar.getProgress() + 10);
		ResourceManager.getInstance().setFontSize(seekBar.getProgress() + 10);
		finish();
	}

	private void handleDefaultClick()
	{
		SeekBar seekBar = (SeekBar) findViewById(R.id.fontsizetextseek);
		// Progress 8 corresponds to a stored size of 18 under the +10 shift. Nothing is written
		// until Save is pressed.
		seekBar.setProgress(8);
		seekBar.setSecondaryProgress(8);

	}

	/**
	 * Updates atrvalue on the rows whose name equals fieldName. It issues an UPDATE only, so if no
	 * such row exists nothing is stored and no error is raised.
	 */
	void saveFontSizeValue(String fieldName, int value)
	{
		String db_name = "settings.db";
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, db_name);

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

			ContentValues args = new ContentValues();
			args.put("atrvalue", value);

			db.update("mysettings", args, "name=?", new String[] { fieldName });

		}
		catch (SQLException sqle)
		{
			throw sqle;

		}
		myDbHelper.close();
		if (db.isOpen())
			db.close();
	}
}
