/*
 * Shows a search screen where the user types a word and presses a button to open
 * CategorySearchActivity with that word. The screen also passes on the DB_NAME extra it was
 * started with. onCreate styles the header images, background, guide texts, button and input
 * field, and stores DB_NAME in a field. The button's listener later reads that field.
 * dispatchTouchEvent hides the soft keyboard when a tap ends outside the focused EditText.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import persian.entity.ResourceManager;

public class SearchActivity extends Activity {
	/**
	 * Filled from the starting intent at the end of onCreate and read again only when the search
	 * button is pressed, so it carries the chosen database from the previous screen to the next
	 * one.
	 */
	String DB_NAME = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, otherwise the framework
		// throws, so this call must stay ahead of the layout being set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // must be on top
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.searchactivity);

		// register HeaderColoring to adapt header depend on main app color
		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// On FROYO and later the header image is tinted with a colour rebuilt by Color.rgb from
		// the three values ResourceManager returns for the header colour; older versions get the
		// fixed oldglass drawable instead.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color), ResourceManager
							.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}

		// register HeaderColoring to adapt header depend on main app color
		image.setAlpha(190);
		image = (ImageView) findViewById(R.id.mybottomimage);
		image.setAlpha(190);
		if (currentapiVersion >= android.os.Build.VERSION_CODES.FROYO) {
			image.setColorFilter(Color.rgb(
					ResourceManager.getInstance().getR(color), ResourceManager
							.getInstance().getG(color),
					ResourceManager.getInstance().getB(color)));
		} else {
			image.setImageResource(R.drawable.oldglass);
		}

		// set font
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");

		// adding background image. resize to full screen size
		ImageView img = (ImageView) findViewById(R.id.background);
		// FIT_XY stretches the picture to fill the view without keeping its aspect ratio, and
		// alpha 40 out of 255 makes it a faint watermark over the white layout.
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setAlpha(40);

		//set background color to white 
		FrameLayout fl = (FrameLayout) findViewById(R.id.mylayout);
		fl.setBackgroundColor(Color.WHITE);
		
		// adding guide text_1
		String s = "متن مورد نظر";
		TextView text = (TextView) findViewById(R.id.text1);
		// Every on-screen string goes through ResourceManager.reshape before display, and the
		// texts are right-aligned in the custom font loaded above.
		text.setText(ResourceManager.getInstance().reshape(s));
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(tf);

		// adding guide text_message2
		s = "راهنمایی: کلمه مورد نظر (مثال: 'ایزد دانا') را وارد کرده و سپس برروی دکمه 'جستجو' کلیک کنید";
		TextView text1 = (TextView) findViewById(R.id.text2);
		text1.setText(ResourceManager.getInstance().reshape(s));
		text1.setTextSize(18);
		text1.setTextColor(Color.BLACK);
		text1.setGravity(Gravity.RIGHT);
		text1.setTypeface(tf);

		// adding search_category_button
		final Button btn = (Button) findViewById(R.id.falbtn);
		btn.setTypeface(tf);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(16);
		btn.setText(ResourceManager.getInstance().reshape("جستجو"));
		// The listener only forwards to handleShowSearchCategory, which reads the input at click
		// time, so the field's latest text is what gets sent.
		OnClickListener onclick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleShowSearchCategory();
			}
		};
		btn.setOnClickListener(onclick);

		EditText et = (EditText) findViewById(R.id.edit);
		et.setTypeface(tf);
		
		//get the database name from the starting intent
        Bundle b = getIntent().getExtras();
        // This reads the value SearchCategoryActivity puts under the same key, for example
        // "boostan1.db" for the fifth list row.
        DB_NAME = b.getString("DB_NAME");
	}

	// capture global touch to hide keyboard outside EditText after pressing
	// elsewhere
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Focus is captured before dispatch so the check below runs only if an EditText was
		// focused when the touch arrived.
		View v = getCurrentFocus();
		// The normal dispatch runs first so the tapped view can take focus, and its result is
		// returned unchanged at the end.
		boolean ret = super.dispatchTouchEvent(event);
		if (v instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Raw screen coordinates are moved into the parent's space of the focused view so they
			// can be compared with its left/top/right/bottom. For example, with the view at screen
			// x 100 and left 20, a tap at raw x 150 gives x = 70.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];
			// The keyboard is hidden only on ACTION_UP, so dragging out of the field does not
			// close it mid-gesture.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
							.getBottom())) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		return ret;
	}// end of the "capture global touch"
	
	//navigate to the CategorySearchActivity
    private void handleShowSearchCategory()
    {
    	//get user selected word to search in dataBase
    	EditText et = (EditText)findViewById(R.id.edit);
        Intent nextIntent = new Intent(SearchActivity.this, CategorySearchActivity.class);
        // Concatenating with a string turns the Editable into a plain String for the extra.
        nextIntent.putExtra("SEARCH_WORD", ""+et.getText());
        nextIntent.putExtra("DB_NAME",  DB_NAME);
        startActivity(nextIntent);
    }
}
