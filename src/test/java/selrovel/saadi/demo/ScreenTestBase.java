/*
 * Gives screen tests one way to reach any screen and to read or change the app's database copies.
 * Screens are reached by launching an activity, triggering a click, popping the intent it started
 * and launching that intent's class. click, next, follow and tap chain this pattern. The shared
 * reshape method is reset after each test.
 */
package selrovel.saadi.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import persian.entity.MyDataBaseHelper;
import persian.entity.ResourceManager;

/** Starts screens the way the app joins them, after the app's own storage probe. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
	@Before
	public void probeStorage() {
		// Runs before every test, so each starts from the same storage decision the app would
		// make.
		ResourceManager.getInstance().CheckExternal(RuntimeEnvironment.getApplication());
	}

	@After
	public void shapeAgain() {
		// The method is set through a static call, so a test that picks 1 would otherwise reverse
		// text in later tests.
		ResourceManager.setReshapeMethod(0);
	}

	static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
		// setup takes the screen through create, start and resume to a visible state.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The splash screen, its delay passed. */
	static Activity splash() {
		Activity splash = launch(InitializeActivity.class, null).get();
		// Runs main-looper tasks posted within 1400 ms, which lets the splash's timed start
		// happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		return splash;
	}

	/** The main menu, as the splash opens it; on a first run through the text direction screen. */
	static FirstActivity mainMenu() {
		Intent intent = started(splash());
		// With no saved method, the splash starts the direction screen. method0 is picked to match
		// the reset to 0 after each test.
		if (intent.getComponent().getClassName().equals(ReshapeSettingActivity.class.getName()))
			return follow(launch(ReshapeSettingActivity.class, intent).get(), R.id.method0, FirstActivity.class);
		return launch(FirstActivity.class, intent).get();
	}

	static Intent started(Activity from) {
		// Removes and returns the oldest intent not yet taken, or null, so each call sees the next
		// start.
		return shadowOf(from).getNextStartedActivity();
	}

	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = started(from);
		// Checks the target class first, so a wrong route fails showing both names.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return launch(screen, intent);
	}

	static Activity click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return screen;
	}

	/** Clicks the view, then opens the screen the click started. */
	static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
		return next(click(from, id), screen).get();
	}

	static <T extends Activity> T tap(ListActivity list, int position, Class<T> screen) {
		// No row view is passed; the list's item-click handling gets only the position.
		list.getListView().performItemClick(null, position, 0);
		return next(list, screen).get();
	}

	/** A helper on the app's copy of the database, made as the screens make it. */
	static MyDataBaseHelper helper(String db) throws IOException {
		MyDataBaseHelper helper = new MyDataBaseHelper(RuntimeEnvironment.getApplication(), db);
		// Copies the asset on first use, so reads and writes hit the same file the screens use.
		// Callers must close the helper.
		helper.createDataBase();
		return helper;
	}

	static void update(String db, String table, String column, Object value, String where, String... args) throws IOException {
		MyDataBaseHelper helper = helper(db);
		ContentValues values = new ContentValues();
		// Values are stored as text, so 30 is written as "30", which is how setting() later reads
		// it back.
		values.put(column, value.toString());
		helper.getReadableDatabase().update(table, values, where, args);
		helper.close();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String row(ListActivity list, int position, int id) {
		return ((TextView) list.getListAdapter().getView(position, null, list.getListView()).findViewById(id)).getText().toString();
	}

	static String reshaped(String text) {
		return ResourceManager.getInstance().reshape(text);
	}

	static String query(String db, String sql, String... args) throws IOException {
		MyDataBaseHelper helper = helper(db);
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
		// The SQL must return a row. Only the first column of the first row is returned, so
		// count(*) yields for example "13".
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		helper.close();
		return value;
	}
}
