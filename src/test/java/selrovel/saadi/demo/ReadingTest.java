/*
 * Drives the reading screens from the main menu through lists, poems, SMS, stories and the info
 * pages, checking what rows show against the shipped databases. Poems are reached through
 * divanPoems, which returns a controller so tests can run the list through a restart. Highlights
 * and read marks are checked both on screen and in the stored columns they write.
 */
package selrovel.saadi.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ReadingTest extends ScreenTestBase {
	/**
	 * Plain text of the first divan poem's ten half-lines, each ending in a newline, as getContent
	 * joins them.
	 */
	static final String POEM = "شب آمد و کوچه خاموش شد\nچراغ خانه ها روشن شد\nماه از پشت کوه بالا آمد\nستاره ها یکی یکی پیدا شد\n"
			+ "باد سرد از روی دشت گذشت\nبرگ زرد از شاخه جدا شد\nمن کنار پنجره نشستم\nدلم پر از یاد یار شد\n"
			+ "شب آرام و نرم و بی صدا\nخواب آمد و چشمم بسته شد\n";
	/**
	 * 0x00B7B7, which is 47031, the default highlight value that SettingsTest and StartTest
	 * expect.
	 */
	static final int HIGHLIGHT = Color.rgb(0, 0xB7, 0xB7);

	/**
	 * Opens the first divan category and returns its started poem list as a controller, so callers
	 * can drive its lifecycle.
	 */
	static ActivityController<SpecificCategoryActivity> divanPoems() {
		DivanCategoryActivity divan = follow(mainMenu(), R.id.divan, DivanCategoryActivity.class);
		divan.getListView().performItemClick(null, 0, 0);
		return next(divan, SpecificCategoryActivity.class);
	}

	/**
	 * Builds a fresh row view from the adapter and reads the colour of its first half-line, which
	 * is where highlighting shows.
	 */
	static int color(ShowAshaarActivity poem, int line) {
		return ((TextView) poem.getListAdapter().getView(line, null, poem.getListView()).findViewById(R.id.mes1)).getCurrentTextColor();
	}

	/**
	 * Calls onKeyDown directly with a back key-down; no key-up follows.
	 */
	static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void divanListsItsPoemsAndSendsLaterRowsToTheTrialNotice() throws Exception {
		SpecificCategoryActivity poems = divanPoems().get();
		assertEquals("divan1.db", poems.getIntent().getStringExtra("DB_NAME"));
		// 13 rows are listed even though only the first ones open a poem; row 11 leads to the
		// trial notice.
		assertEquals(13, poems.getListAdapter().getCount());
		assertEquals(reshaped("شب آرام"), row(poems, 0, R.id.buttonLine));
		// Row 10 shows the title with id 11, and tapping it passes "11", so rows here map to id
		// position + 1.
		assertEquals(reshaped(query("divan1.db", "SELECT title FROM table2 WHERE table2_id=?", "11")), row(poems, 10, R.id.buttonLine));
		assertEquals("11", tap(poems, 10, ShowAshaarActivity.class).getIntent().getStringExtra("ID"));

		DemoActivity demo = tap(poems, 11, DemoActivity.class);
		demo.findViewById(R.id.cafebazaar).performClick();
		Intent store = started(demo);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The notice's button opens a view intent whose address names the app's package.
		assertTrue(store.getDataString().contains("selrovel.saadi"));
	}

	@Test
	public void boostanAndMavaezListTheirChaptersAndAChapterItsPoems() throws Exception {
		int[] buttons = { R.id.boostan, R.id.mavaez };
		String[] books = { "boostan1.db", "mavaez1.db" };
		for (int i = 0; i < books.length; i++) {
			CategoryActivity chapters = follow(mainMenu(), buttons[i], CategoryActivity.class);
			// Both books have two chapters. Row 1 is chapter id 2, and its list counts that
			// chapter's table2 rows.
			assertEquals(2, chapters.getListAdapter().getCount());
			assertEquals(reshaped(query(books[i], "SELECT title FROM table1 WHERE table1_id=?", "2")), row(chapters, 1, R.id.buttonLine));
			SpecificCategoryActivity poems = tap(chapters, 1, SpecificCategoryActivity.class);
			assertEquals(books[i], poems.getIntent().getStringExtra("DB_NAME"));
			assertEquals(query(books[i], "SELECT count(*) FROM table2 WHERE table1_id=?", "2"), "" + poems.getListAdapter().getCount());
			assertEquals(reshaped(query(books[i], "SELECT title FROM table2 WHERE table1_id=?", "2")), row(poems, 0, R.id.buttonLine));
		}
	}

	@Test
	public void aPoemShowsItsHalfLinesKeepsHighlightsAndItsReadMark() throws Exception {
		ActivityController<SpecificCategoryActivity> poems = divanPoems();
		ShowAshaarActivity poem = tap(poems.get(), 0, ShowAshaarActivity.class);
		// Ten half-lines give five rows, one verse per row with mes1 and mes2.
		assertEquals(5, poem.getListAdapter().getCount());
		assertEquals(reshaped("شب آمد و کوچه خاموش شد"), row(poem, 0, R.id.mes1));
		assertEquals(reshaped("چراغ خانه ها روشن شد"), row(poem, 0, R.id.mes2));

		poem.getListView().performItemClick(null, 3, 0);
		assertEquals(HIGHLIGHT, color(poem, 3));
		back(poem);
		assertTrue(poem.isFinishing());
		// Leaving by back stores the highlighted row indexes in table3.highlighted.
		assertEquals("3", query("divan1.db", "SELECT highlighted FROM table3 WHERE table3_id=?", "1"));

		poem = tap(poems.get(), 0, ShowAshaarActivity.class);
		assertEquals(HIGHLIGHT, color(poem, 3));
		assertEquals(Color.BLACK, color(poem, 0));

		// The tick stays hidden until the read button is pressed and the list comes back through
		// restart and resume.
		assertEquals(View.INVISIBLE, poems.get().getListAdapter().getView(0, null, null).findViewById(R.id.imagetick).getVisibility());
		poem.findViewById(R.id.read).performClick();
		assertEquals("1", query("divan1.db", "SELECT isread FROM table2 WHERE table2_id=?", "1"));
		poems.pause().stop().restart().resume();
		assertEquals(View.VISIBLE, poems.get().getListAdapter().getView(0, null, null).findViewById(R.id.imagetick).getVisibility());
	}

	@Test
	public void highlightsOutliveARotation() throws Exception {
		SpecificCategoryActivity poems = divanPoems().get();
		poems.getListView().performItemClick(null, 0, 0);
		ActivityController<ShowAshaarActivity> poem = next(poems, ShowAshaarActivity.class);
		poem.get().getListView().performItemClick(null, 2, 0);
		// Recreating the poem without a back press still keeps row 2 highlighted.
		poem.recreate();
		assertEquals(HIGHLIGHT, color(poem.get(), 2));
	}

	@Test
	public void storedHighlightsSkipABadEntryAndAreRemovedByLine() throws Exception {
		// The stored list has a non-number between two rows. It must be skipped without stopping
		// the others from loading.
		update("divan1.db", "table3", "highlighted", "1,x,3", "table3_id=?", "1");
		ShowAshaarActivity poem = tap(divanPoems().get(), 0, ShowAshaarActivity.class);
		int[] expected = { Color.BLACK, HIGHLIGHT, Color.BLACK, HIGHLIGHT, Color.BLACK };
		for (int line = 0; line < expected.length; line++)
			assertEquals(expected[line], color(poem, line));

		// Clicking a highlighted row clears it, so only 3 is written back.
		poem.getListView().performItemClick(null, 1, 0);
		back(poem);
		assertEquals("3", query("divan1.db", "SELECT highlighted FROM table3 WHERE table3_id=?", "1"));
	}

	@Test
	public void aPoemIsSentBySmsVerseByVerse() throws Exception {
		ShowAshaarActivity poem = tap(divanPoems().get(), 0, ShowAshaarActivity.class);
		SMSAshaarActivity sms = follow(poem, R.id.smsbtn, SMSAshaarActivity.class);
		// The screen shows the reshaped text while the SMS body below stays unshaped.
		assertEquals(reshaped(POEM), text(sms, R.id.text1));

		sms.findViewById(R.id.falbtn).performClick();
		Intent send = started(sms);
		assertEquals(Intent.ACTION_VIEW, send.getAction());
		assertEquals("vnd.android-dir/mms-sms", send.getType());
		assertEquals(POEM, send.getStringExtra("sms_body"));
	}

	@Test
	public void aStoryIsShownAndMarkedRead() throws Exception {
		ActivityController<HekayatCategoryActivity> stories = next(click(mainMenu(), R.id.hekayat), HekayatCategoryActivity.class);
		assertEquals(3, stories.get().getListAdapter().getCount());
		// Row 1 is the second story; its text comes from the content column of row id 2.
		assertEquals(reshaped("حکایت 2"), row(stories.get(), 1, R.id.buttonLine));
		ShowHekayatActivity story = tap(stories.get(), 1, ShowHekayatActivity.class);
		assertEquals(reshaped(query("hekayat1.db", "SELECT content FROM table1 WHERE table1_id=?", "2")), text(story, R.id.farsitext));

		story.findViewById(R.id.read).performClick();
		stories.pause().stop().restart().resume();
		assertEquals(View.VISIBLE, stories.get().getListAdapter().getView(1, null, null).findViewById(R.id.imagetick).getVisibility());
		assertEquals(View.INVISIBLE, stories.get().getListAdapter().getView(0, null, null).findViewById(R.id.imagetick).getVisibility());
	}

	@Test
	public void biographyAboutAndHelpShowTheirTexts() throws Exception {
		BiographyActivity biography = follow(mainMenu(), R.id.saadi, BiographyActivity.class);
		// The biography text is all table1 titles joined with no separator.
		assertEquals(reshaped(query("saadiname.db", "SELECT group_concat(title, '') FROM table1")), text(biography, R.id.text1));
		biography.findViewById(R.id.falbtn).performClick();
		// Here falbtn closes the screen, while the SMS screen uses the same id to send.
		assertTrue(biography.isFinishing());

		AboutActivity about = follow(mainMenu(), R.id.about, AboutActivity.class);
		assertEquals(reshaped("درباره"), text(about, R.id.header));
		assertTrue(text(about, R.id.englishtext).startsWith("email:"));
		HelpActivity help = follow(mainMenu(), R.id.help, HelpActivity.class);
		assertEquals(reshaped("راهنما"), text(help, R.id.header));
		assertTrue(text(help, R.id.farsitext).startsWith(reshaped("کابر گرامی")));
	}
}
