/*
 * Builds the first-run choice screen: a prompt plus two buttons wired in a loop, where each
 * button's index in ids is the method it saves. A tap writes the choice where both the next launch
 * and the running session find it, then replaces this screen with the main menu.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStreamWriter;

import persian.entity.DariGlyphUtils;
import persian.entity.ResourceManager;

/**
 * Shows a sample line shaped (method 0) and shaped and reversed (method 1); the one the user picks
 * is saved to mysettings.txt and ResourceManager, then the main menu opens.
 */
public class ReshapeSettingActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.reshapesettingactivity);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/BYekan.ttf");
		TextView text = (TextView) findViewById(R.id.text1);
		// The prompt is shaped with whatever method ResourceManager holds at this moment.
		text.setText(ResourceManager.getInstance().reshape("کدام نوشته درست خوانده می شود؟"));
		text.setTextSize(18);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.RIGHT);
		text.setTypeface(tf);

		String sample = DariGlyphUtils.reshapeText("گل های باغ در بهار شکفته شد");
		// Index 0 shows the shaped sample and index 1 its reversal, matching the method numbers 0
		// and 1.
		String[] samples = { sample, ResourceManager.getInstance().Reverse(sample) };
		int[] ids = { R.id.method0, R.id.method1 };
		for (int i = 0; i < ids.length; i++) {
			// A final copy of i lets the listener capture it, so method0 saves 0 and method1 saves
			// 1.
			final int method = i;
			Button btn = (Button) findViewById(ids[i]);
			btn.setTypeface(tf);
			btn.setTextSize(18);
			btn.setText(samples[i]);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleMethodClick(method);
				}
			});
		}
	}

	void handleMethodClick(int method) {
		try {
			// MODE_PRIVATE replaces the file, so it holds only this one digit; the menu later
			// reads its first character.
			OutputStreamWriter osw = new OutputStreamWriter(openFileOutput("mysettings.txt", MODE_PRIVATE));
			osw.write("" + method);
			osw.close();
		} catch (IOException e) {
			// A failed write is only logged. The method still applies to this session, but not to
			// the next launch.
			e.printStackTrace(System.err);
		}
		ResourceManager.setReshapeMethod(method);
		Intent nextIntent = new Intent(this, FirstActivity.class);
		// CLEAR_TOP plus finish leaves no way back to this screen from the menu.
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
	}
}
