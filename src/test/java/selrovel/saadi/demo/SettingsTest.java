/*
 * Checks the settings screens: reset, font size, the colour list and the colour picker. It reads
 * back what each stores in settings.db and what ResourceManager then holds. Values are seeded with
 * update before a screen opens, and picker touches go through the real ColorPickerView touch
 * handling.
 */
package selrovel.saadi.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;

import persian.entity.ResourceManager;

public class SettingsTest extends ScreenTestBase {
	static String setting(String name) throws Exception {
		return query("settings.db", "SELECT atrvalue FROM mysettings WHERE name=?", name);
	}

	static SettingsActivity settings() {
		return follow(mainMenu(), R.id.settings, SettingsActivity.class);
	}

	@Test
	public void resetWritesTheFiveDefaults() throws Exception {
		update("settings.db", "mysettings", "atrvalue", 30, "name=?", "fontsize");
		update("settings.db", "mysettings", "atrvalue", 255, "name=?", "headercolor");
		SettingsActivity settings = settings();
		// The stored 30 is already loaded when the settings screen opens.
		assertEquals(30, ResourceManager.getInstance().getFontSize());

		click(settings, R.id.defaultbtn);
		String[] names = { "fontsize", "fontcolor", "headercolor", "listcolor", "highlight" };
		// 47031 is 0x00B7B7, the default header and highlight colour.
		String[] values = { "18", "0", "47031", "0", "47031" };
		for (int i = 0; i < names.length; i++)
			assertEquals(values[i], setting(names[i]));
		ResourceManager rm = ResourceManager.getInstance();
		assertEquals(18, rm.getFontSize());
		assertEquals(47031, rm.getHeaderColor());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void fontSizeSavesTheBarPlusTenDefaultAndCancelStoreNothing() throws Exception {
		update("settings.db", "mysettings", "atrvalue", 25, "name=?", "fontsize");
		FontSizeSettingActivity font = follow(settings(), R.id.fontsize, FontSizeSettingActivity.class);
		SeekBar bar = (SeekBar) font.findViewById(R.id.fontsizetextseek);
		// The bar shows size minus 10: stored 25 shows as 15, and progress 20 saves 30.
		assertEquals(15, bar.getProgress());
		bar.setProgress(20);
		click(font, R.id.savebutton);
		assertEquals("30", setting("fontsize"));
		assertEquals(30, ResourceManager.getInstance().getFontSize());
		assertTrue(font.isFinishing());

		font = follow(settings(), R.id.fontsize, FontSizeSettingActivity.class);
		bar = (SeekBar) font.findViewById(R.id.fontsizetextseek);
		click(font, R.id.defaultbutton);
		// Default moves the bar to 8, which is size 18, without saving; cancel saves nothing
		// either.
		assertEquals(8, bar.getProgress());
		assertEquals("30", setting("fontsize"));
		click(font, R.id.cancelbutton);
		assertEquals("30", setting("fontsize"));
		assertTrue(font.isFinishing());
	}

	@Test
	public void eachColourRowOpensThePickerForItsField() throws Exception {
		ColorSettingCategoryActivity colours = follow(settings(), R.id.color, ColorSettingCategoryActivity.class);
		// Row order differs from the reset order, so the header colour is row 2.
		String[] fields = { "fontcolor", "listcolor", "headercolor", "highlight" };
		for (int i = 0; i < fields.length; i++)
			assertEquals(fields[i], tap(colours, i, ColorPickerActivity.class).getIntent().getStringExtra("FIELD_NAME"));
	}

	static void touch(ColorPickerActivity picker, int column) {
		View view = picker.findViewById(R.id.colorpicker);
		// Centre of the column when the width is split into 12 equal parts; y = 1 falls in row 0,
		// full brightness.
		float x = view.getWidth() * (column + 0.5f) / 12;
		// The arguments are down time, event time, action, x, y and meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
	}

	@Test
	public void aTouchedColourIsSavedOnlyBySave() throws Exception {
		ColorSettingCategoryActivity colours = follow(settings(), R.id.color, ColorSettingCategoryActivity.class);
		ColorPickerActivity picker = tap(colours, 2, ColorPickerActivity.class);
		touch(picker, 4);
		click(picker, R.id.submitbtn);
		// Column 4 is hue 120, pure green, 0x00FF00.
		assertEquals("" + 0x00FF00, setting("headercolor"));
		assertEquals(0x00FF00, ResourceManager.getInstance().getHeaderColor());
		assertTrue(picker.isFinishing());

		picker = tap(colours, 2, ColorPickerActivity.class);
		touch(picker, 8);
		// Column 8 would be blue, but cancel leaves green in both places.
		click(picker, R.id.cancelbtn);
		assertEquals("" + 0x00FF00, setting("headercolor"));
		assertEquals(0x00FF00, ResourceManager.getInstance().getHeaderColor());
	}
}
