/*
 * Walks a first run from the launcher screen past the splash delay and the direction choice to the
 * main menu, printing each screen's texts. print walks the view tree depth first and prints only
 * text views, which includes buttons.
 */
package selrovel.saadi.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app from its launcher activity under Robolectric, as on a first run, and prints each
 * screen it reaches with the texts it shows. Not a test: run it with mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends ScreenTestBase {
	@Test
	public void start() throws Exception {
		// The manifest's launcher intent decides the first screen, not a fixed class.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("selrovel.saadi.demo");
		Activity screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).get();
		print(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		// A fresh run must go to the direction screen, and next asserts it.
		screen = next(screen, ReshapeSettingActivity.class).get();
		print(screen);
		print(follow(screen, R.id.method0, FirstActivity.class));
	}

	static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	static void print(View view) {
		// Only TextView and its subclasses print; other leaf views print nothing.
		if (view instanceof TextView)
			System.out.println("   " + ((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
