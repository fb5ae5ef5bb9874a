/*
 * Runs searches in the first book from the main menu. It checks the results list, the opened
 * verses with the matched word marked in red, and the trial limit after five results. It also
 * checks how the search handles empty input and null first half-lines.
 */
package selrovel.saadi.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import persian.entity.MyDataBaseHelper;

public class SearchTest extends ScreenTestBase {
	static CategorySearchActivity search(String word) {
		SearchCategoryActivity books = follow(mainMenu(), R.id.search, SearchCategoryActivity.class);
		// Row 0 of the book list is the divan, which the tests query as divan1.db.
		SearchActivity search = tap(books, 0, SearchActivity.class);
		((EditText) search.findViewById(R.id.edit)).setText(word);
		return follow(search, R.id.falbtn, CategorySearchActivity.class);
	}

	static boolean red(ShowSearchedActivity poem, int line, int id) {
		// The text must be a Spanned; a plain string would fail the cast.
		Spanned text = (Spanned) ((TextView) poem.getListAdapter().getView(line, null, poem.getListView()).findViewById(id)).getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		// True only for exactly one span that is red, so extra spans make it false.
		return spans.length == 1 && spans[0].getForegroundColor() == Color.RED;
	}

	@Test
	public void aWordFindsItsVersesAndOnlyTheFirstFiveOpen() throws Exception {
		CategorySearchActivity results = search("ماه");
		String hits = query("divan1.db", "SELECT count(*) FROM table3 WHERE me1 LIKE ? OR me2 LIKE ?", "%ماه%", "%ماه%");
		assertTrue(Integer.parseInt(hits) > 5);
		// The header shows the match count from the database followed by a fixed phrase.
		assertEquals(reshaped(hits + "  مورد یافت شد "), text(results, R.id.headertext));
		assertEquals(reshaped("شب آمد و کوچه خاموش شد"), row(results, 0, R.id.buttonLine));

		ShowSearchedActivity poem = tap(results, 0, ShowSearchedActivity.class);
		assertEquals("1", poem.getIntent().getStringExtra("ID"));
		assertEquals(5, poem.getListAdapter().getCount());
		for (int line = 0; line < 5; line++) {
			// Only row 1's first half-line holds the word, so only it carries the red span.
			assertEquals(line == 1, red(poem, line, R.id.mes1));
			assertFalse(red(poem, line, R.id.mes2));
		}

		// Results 0 to 4 open the verse; result 5 opens the trial notice instead.
		tap(results, 4, ShowSearchedActivity.class);
		DemoSearchActivity notice = tap(results, 5, DemoSearchActivity.class);
		notice.findViewById(R.id.cafebazaar).performClick();
		Intent store = started(notice);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://cafebazaar.ir/app/selrovel.saadi/", store.getDataString());
	}

	@Test
	public void anEmptyWordListsEveryPoemOfTheBook() throws Exception {
		// An empty word matches every table3 row, so the list counts all of them.
		assertEquals(query("divan1.db", "SELECT count(*) FROM table3"), "" + search("").getListAdapter().getCount());
	}

	@Test
	public void aVerseWithoutFirstHalfLinesIsFoundBySecondAndSent() throws Exception {
		MyDataBaseHelper divan = helper("divan1.db");
		// Done before the search, so the app's copy already holds the NULL.
		divan.getReadableDatabase().execSQL("UPDATE table3 SET me1 = NULL WHERE table3_id = 1");
		divan.close();
		CategorySearchActivity results = search("چراغ");
		// A NULL first half-line shows as an empty title, yet the row still opens.
		assertEquals("", row(results, 0, R.id.buttonLine));
		SMSAshaarActivity sms = follow(tap(results, 0, ShowSearchedActivity.class), R.id.smsbtn, SMSAshaarActivity.class);
		assertTrue(sms.poem.contains("چراغ خانه ها روشن شد"));
	}
}
