/*
 * Shows a fixed help page. The header and bottom images are tinted with the shared header colour,
 * and two text views receive a heading and a multi-line body, both passed through
 * ResourceManager.reshape before display. Nothing is read from storage and no handlers are set;
 * all content is built in onCreate.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import persian.entity.ResourceManager;

public class HelpActivity extends Activity
{

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.about);

		ImageView image = (ImageView) findViewById(R.id.mytopimage);
		int color = ResourceManager.getInstance().getHeaderColor();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Tinting with setColorFilter is used from API level FROYO up; below it each image gets
		// the fixed drawable instead.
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

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/BYekan.ttf");

		ImageView img = (ImageView) findViewById(R.id.background);
		img.setScaleType(ScaleType.FIT_XY);
		// An alpha of 20 out of 255 keeps the background picture faint behind the text.
		img.setAlpha(20);

		FrameLayout header = (FrameLayout) findViewById(R.id.mylayout);
		header.setBackgroundColor(Color.WHITE);

		TextView text = (TextView) findViewById(R.id.header);
		text.setText(ResourceManager.getInstance().reshape("\u0631\u0627\u0647\u0646\u0645\u0627"));
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(tf);

		// The body is built by appending newline-separated parts to one string, so the whole text
		// goes through reshape in a single call.
		String s = "\u06a9\u0627\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc\u060c \u0636\u0645\u0646 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627\u060c \u0644\u0637\u0641\u0627 \u0628\u0647 \u0645\u0648\u0627\u0631\u062f \u0632\u06cc\u0631 \u062f\u0642\u062a \u0628\u0641\u0631\u0645\u0627\u06cc\u06cc\u062f: ";

		s += "\n";
		s += "- \u0628\u0631\u0627\u06cc \u0646\u0634\u0627\u0646 \u062f\u0627\u0631 \u06a9\u0631\u062f\u0646 " + " \u0628\u06cc\u062a\u06cc \u0627\u0632 \u06cc\u06a9 \u0634\u0639\u0631\u060c \u06a9\u0627\u0641\u06cc\u0633\u062a " + " \u0628\u0627 \u0627\u0646\u06af\u0634\u062a \u0628\u0631\u0631\u0648\u06cc " + " \u0628\u06cc\u062a \u062f\u0644\u062e\u0648\u0627\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.";

		s += "\n";
		s += "- \u0627\u0632 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0631\u0646\u06af \u0647\u0627\u060c \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0631\u0646\u06af \u0642\u0627\u0644\u0628 \u0631\u0627 \u0639\u0648\u0636 \u06a9\u0646\u06cc\u062f. \u062f\u0642\u062a \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u0627\u06cc\u0646 \u0648\u06cc\u0698\u06af\u06cc \u062a\u0646\u0647\u0627 \u0628\u0631\u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647\u0647\u0627\u06cc \u0628\u0627 \u0622\u0646\u062f\u0631\u0648\u06cc\u062f 2.2 \u0648 \u0628\u0627\u0644\u0627\u062a\u0631 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f\u060c \u0644\u0630\u0627 \u0628\u0631\u0631\u0648\u06cc \u0633\u06cc\u0633\u062a\u0645 \u0639\u0627\u0645\u0644 \u0647\u0627";
		// This piece continues the previous append directly, with no space or newline inserted
		// between them.
		s += "\u06cc\u06cc \u0628\u0627 \u0646\u0633\u062e\u0647 \u067e\u0627\u06cc\u06cc\u0646 \u062a\u0631\u060c \u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0639\u0645\u0644 \u0646\u062e\u0648\u0627\u0647\u062f \u06a9\u0631\u062f.";
		text = (TextView) findViewById(R.id.farsitext);
		// Uses the same size, colour, gravity and font as the heading above.
		text.setText(ResourceManager.getInstance().reshape(s));
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(tf);
	}
}
