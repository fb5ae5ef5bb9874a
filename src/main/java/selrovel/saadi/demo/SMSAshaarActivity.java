/*
 * Loads one poem from a book database and offers it as an SMS. onCreate tints the header images
 * with the saved colour, then calls getContent, which fills poem from table3. It then shows poem
 * reshaped and wires the send button to pass the unshaped text. getContent must run before the
 * text view and listener use poem.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

/**
 * Shows one poem, named by the ID and DB_NAME extras, verse by verse, and hands its plain text to
 * the device's SMS app.
 */
public class SMSAshaarActivity extends Activity {
	/**
	 * Grows by one line per half-line in getContent. It starts empty, so a missing row leaves an
	 * empty poem.
	 */
	String poem = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.biographyactivity);

		ResourceManager rm = ResourceManager.getInstance();
		int color = rm.getHeaderColor();
		for (int id : new int[] { R.id.mytopimage, R.id.mybottomimage }) {
			ImageView image = (ImageView) findViewById(id);
			// The packed header colour is split into its parts and rebuilt as an opaque tint.
			image.setColorFilter(Color.rgb(rm.getR(color), rm.getG(color), rm.getB(color)));
			image.setAlpha(190);
		}
		ImageView img = (ImageView) findViewById(R.id.background);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setAlpha(40);
		FrameLayout myframe = (FrameLayout) findViewById(R.id.mylayout);
		myframe.setBackgroundColor(Color.WHITE);

		Bundle extras = getIntent().getExtras();
		// Both extras are required; with no extras at all, getExtras returns null and this line
		// throws.
		getContent(extras.getString("ID"), extras.getString("DB_NAME"));

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
		TextView text = (TextView) findViewById(R.id.text1);
		text.setText(rm.reshape(poem));
		text.setTextSize(rm.getFontSize());
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(tf);

		Button btn = (Button) findViewById(R.id.falbtn);
		btn.setTypeface(tf);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(16);
		btn.setText(rm.reshape("ارسال پیامک"));
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				smsIntent.setType("vnd.android-dir/mms-sms");
				// The body is the plain text, not the reshaped text shown on screen.
				smsIntent.putExtra("sms_body", poem);
				startActivity(smsIntent);
			}
		});
	}

	// Joins the poem's half-lines, first then second of each verse, one to a line.
	void getContent(String ID, String DB_NAME) {
		MyDataBaseHelper myDbHelper = new MyDataBaseHelper(this, DB_NAME);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failed asset copy ends the screen with an Error rather than showing an empty poem.
			throw new Error("Unable to create database");
		}
		myDbHelper.openDataBase();
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT me1, me2 FROM table3 where table3_id=?", new String[] { ID });
		if (cursor.moveToFirst()) {
			// A null first column becomes an empty string, which splits to one empty element. The
			// verse then pairs an empty half with me2's first line.
			String[] me1 = (cursor.isNull(0) ? "" : cursor.getString(0)).split("\n");
			// Lines pair by index: each me1 line needs an me2 line at the same position, and me2
			// must not be null.
			String[] me2 = cursor.getString(1).split("\n");
			for (int i = 0; i < me1.length; i++)
				poem += me1[i] + "\n" + me2[i] + "\n";
		}
		cursor.close();
		myDbHelper.close();
	}
}
