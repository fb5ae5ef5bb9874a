/*
 * Checks startup: the first-run direction choice and its saved file, how the menu loads settings
 * and the saved method, where each menu button leads, and the letter shaping itself. Later runs
 * are simulated by calling splash or mainMenu again within one test. Saved files and database
 * copies persist between those calls.
 */
package selrovel.saadi.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import persian.entity.DariGlyphUtils;
import persian.entity.ResourceManager;

public class StartTest extends ScreenTestBase {
	@Test
	public void firstRunChoosesTheTextDirectionThenLaterRunsOpenTheMenu() throws Exception {
		ReshapeSettingActivity setting = next(splash(), ReshapeSettingActivity.class).get();

		click(setting, R.id.method1);
		FileInputStream file = setting.openFileInput("mysettings.txt");
		// The file starts with the character 1, written by method1.
		assertEquals('1', file.read());
		file.close();
		assertEquals(1, ResourceManager.getReshapeMethod());
		Intent menu = started(setting);
		assertEquals(FirstActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// With the file saved, the splash now goes straight to the menu.
		next(splash(), FirstActivity.class);
	}

	@Test
	public void theMenuLoadsTheSettingsAndTheDatabaseCopyIsKept() throws Exception {
		ResourceManager rm = ResourceManager.getInstance();
		// Set to 1 so the checks below can only pass if the menu reloads them from settings.db.
		rm.setFontSize(1);
		rm.setHeaderColor(1);
		rm.setHighlightColor(1);
		mainMenu();
		assertEquals(18, rm.getFontSize());
		assertEquals(0, rm.getFontColor());
		assertEquals(47031, rm.getHeaderColor());
		assertEquals(0, rm.getListColor());
		assertEquals(47031, rm.getHighlightColor());

		// A changed stored value is seen on the next menu start, so the copied database is kept
		// rather than copied again.
		update("settings.db", "mysettings", "atrvalue", 26, "name=?", "fontsize");
		mainMenu();
		assertEquals(26, rm.getFontSize());
	}

	@Test
	public void eachMenuButtonStartsItsScreen() {
		FirstActivity menu = mainMenu();
		int[] buttons = { R.id.divan, R.id.boostan, R.id.mavaez, R.id.hekayat, R.id.search, R.id.saadi, R.id.settings, R.id.about, R.id.help };
		Class<?>[] screens = { DivanCategoryActivity.class, CategoryActivity.class, CategoryActivity.class, HekayatCategoryActivity.class,
				SearchCategoryActivity.class, BiographyActivity.class, SettingsActivity.class, AboutActivity.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++)
			assertEquals(screens[i].getName(), started(click(menu, buttons[i])).getComponent().getClassName());
		// Both books open the same screen and differ only in DB_NAME. Clicking again works because
		// started already consumed the earlier intents.
		assertEquals("boostan1.db", started(click(menu, R.id.boostan)).getStringExtra("DB_NAME"));
		assertEquals("mavaez1.db", started(click(menu, R.id.mavaez)).getStringExtra("DB_NAME"));
	}

	@Test
	public void theMenuReadsTheMethodFromTheFileFirstCharacter() throws Exception {
		String[] files = { "1", "x1" };
		// Only the first character counts: "x1" does not start with 1 and gives method 0.
		int[] methods = { 1, 0 };
		for (int i = 0; i < files.length; i++) {
			FileOutputStream file = RuntimeEnvironment.getApplication().openFileOutput("mysettings.txt", Context.MODE_PRIVATE);
			file.write(files[i].getBytes());
			file.close();
			mainMenu();
			assertEquals(methods[i], ResourceManager.getReshapeMethod());
		}
	}

	@Test
	public void persianLettersTakeTheirFormsByPlaceAndMethodOneReverses() {
		String shaped = "\uFB58\uFBFF\uFB8F \uFEA9\uFEED\uFEB3\uFE96 \uFB94\uFEFC\uFE8F \uFEFB";
		assertEquals(shaped, DariGlyphUtils.reshapeText("پیک دوست گلاب لا"));
		ResourceManager.setReshapeMethod(1);
		// Method 1 yields the method 0 result reversed character by character.
		assertEquals(new StringBuilder(shaped).reverse().toString(), ResourceManager.getInstance().reshape("پیک دوست گلاب لا"));
	}
}
