/*
 * Shows a splash layout, then after 1400 ms chooses the next screen by whether the private
 * settings file exists. If the file can be opened, the app continues to FirstActivity. If opening
 * fails, the file is created holding "0" and ReshapeSettingActivity is started instead, so that
 * screen is shown whenever the file is missing.
 */
package selrovel.saadi.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import persian.entity.ResourceManager;

public class InitializeActivity extends Activity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.initializeactivity);

		ResourceManager.getInstance().CheckExternal(this);

		Runnable mMyRunnable = new Runnable()
		{
			public void run()
			{
				LoadInfo();
			}
		};
		Handler mHandler = new Handler();
		// The delay runs on a Handler created on the main thread, so LoadInfo runs there. This
		// activity is not finished after navigating.
		mHandler.postDelayed(mMyRunnable, 1400);
	}

	void LoadInfo()
	{
		// a missing settings file means first run
		try
		{
			readsettings("mysettings.txt");
			Intent nextIntent = new Intent(getBaseContext(), FirstActivity.class);
			startActivity(nextIntent);
		}
		catch (IOException e)
		{
			writesettings("mysettings.txt","0");
			Intent nextIntent = new Intent(getBaseContext(), ReshapeSettingActivity.class);
			startActivity(nextIntent);
		}
	}

	/**
	 * Errors are printed and swallowed, so a failed write leaves no file and the next launch takes
	 * the first-run path again.
	 */
	public void writesettings(String fileName, String data)
	{
		try (FileOutputStream fOut = openFileOutput(fileName, MODE_PRIVATE))
		{
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			osw.write(data);

			osw.flush();
			osw.close();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Reads just the first character into a one-char buffer. LoadInfo ignores the value and relies
	 * only on openFileInput throwing when the file is absent.
	 */
	public String readsettings(String fileName) throws IOException
	{
		FileInputStream fIn = openFileInput(fileName);
		InputStreamReader isr = new InputStreamReader(fIn);

		char[] inputBuffer = new char[1];
		isr.read(inputBuffer);

		String readString = new String(inputBuffer);
		isr.close();

		return readString;
	}
}
