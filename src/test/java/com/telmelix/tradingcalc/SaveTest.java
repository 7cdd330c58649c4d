/*
 * Follows a calculator sheet through saving and finding it again. Save opens TitleSaveActivity
 * with a title field; its Save button stores the sheet under that title for the current date, and
 * the screen then lists that date's titles, each with a Delete beside it. Search opens the same
 * screen with a date picker that filters the list, and clicking a title opens
 * DisplaySavedTitleActivity, which redraws the sheet as a table. A search from a newly filled
 * sheet lists titles saved earlier in the same test, and each calculator keeps its titles apart.
 */
package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.all;
import static com.telmelix.tradingcalc.Screens.follow;
import static com.telmelix.tradingcalc.Screens.idle;
import static com.telmelix.tradingcalc.Screens.text;
import static com.telmelix.tradingcalc.Screens.texts;
import static com.telmelix.tradingcalc.Screens.type;
import static com.telmelix.tradingcalc.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	static View content(TitleSaveActivity screen) {
		return screen.findViewById(R.id.titleSaveLay);
	}

	/** Save on the calculator screen, then the title typed and saved on the screen it opens. */
	static TitleSaveActivity saveAs(Activity sheet, String title) {
		// Each save needs a sheet of its own, because the screen followed is the one this sheet
		// started.
		sheet.findViewById(R.id.btnSave).performClick();
		TitleSaveActivity save = follow(sheet, TitleSaveActivity.class);
		type(all(content(save), EditText.class).get(0), title);
		withText(content(save), Button.class, "Save").performClick();
		// Work the save posted to the main looper must run before the caller reads the screen.
		idle();
		return save;
	}

	static TitleSaveActivity search(Activity sheet) {
		sheet.findViewById(R.id.btnSearch).performClick();
		return follow(sheet, TitleSaveActivity.class);
	}

	/** The saved titles the screen lists, without the Save button of the form. */
	static List<String> titles(TitleSaveActivity screen) {
		List<String> shown = new ArrayList<String>();
		for (Button button : all(content(screen), Button.class)) {
			// A listed title sits in a two-child row together with its Delete text. The form's
			// Save button is not in such a row, so it is left out.
			if (button.getParent() instanceof LinearLayout && ((ViewGroup) button.getParent()).getChildCount() == 2) {
				shown.add(text(button));
			}
		}
		return shown;
	}

	static List<String> row(View table, int index) {
		return texts(((ViewGroup) table).getChildAt(index));
	}

	@Test
	public void emptyTitleSavesNothing() {
		TitleSaveActivity save = saveAs(QuantityActivityTest.filled("e"), "");
		// An empty title shows a message and neither the date picker nor the list. A later search
		// finds nothing saved.
		assertTrue(texts(content(save)).contains("Please enter title to save the data"));
		assertTrue(all(content(save), DatePicker.class).isEmpty());
		assertTrue(titles(search(QuantityActivityTest.filled("e"))).isEmpty());

		TitleSaveActivity gujarati = saveAs(WeightActivityTest.filled("g"), "");
		// The message follows the sheet's language.
		assertTrue(texts(content(gujarati)).contains("નામ enter કરો પછી save થશે"));
	}

	@Test
	public void savedQuantitySheetIsListedAndOpensAsItsTable() {
		TitleSaveActivity saved = saveAs(QuantityActivityTest.filled("e"), "Rice");
		assertFalse(texts(content(saved)).contains("Enter the title to save data"));
		// After a save the form gives way to the date picker and the list of titles.
		assertEquals(1, all(content(saved), DatePicker.class).size());
		assertEquals(Arrays.asList("Rice"), titles(saved));

		withText(content(saved), Button.class, "Rice").performClick();
		DisplaySavedTitleActivity shown = follow(saved, DisplaySavedTitleActivity.class);
		View table = shown.findViewById(R.id.displaySaveLay);
		assertEquals(Arrays.asList("Items", "Quantity", "Price", "Total"), row(table, 0));
		// Each table row gives the row number, quantity, price and row total. The price appears as
		// typed, "10" and not "10.0".
		assertEquals(Arrays.asList("1", "3", "2.5", "7.5"), row(table, 1));
		assertEquals(Arrays.asList("2", "2", "10", "20.0"), row(table, 2));
		// Row 7 was never filled, so it has blank fields and a total of "0".
		assertEquals(Arrays.asList("7", "", "", "0"), row(table, 7));
		assertEquals("Total Price(All Items) : 27.5", text(((ViewGroup) table).getChildAt(8)));
	}

	@Test
	public void savedWeightSheetOpensInItsUnitAndLanguage() {
		TitleSaveActivity saved = saveAs(WeightActivityTest.filled("g"), "Cotton");
		withText(content(saved), Button.class, "Cotton").performClick();
		DisplaySavedTitleActivity shown = follow(saved, DisplaySavedTitleActivity.class);
		View table = shown.findViewById(R.id.displaySaveLay);
		assertEquals(Arrays.asList("Items", "કિલોગ્રામ+ગ્રામ", "કિંમત(1 કિલો)", "ટોટલ"), row(table, 0));
		// Weight rows split kilograms and grams. 2 kg 500 g at 40 a kilo is 100.0, and 1 kg 700 g
		// is 68.0.
		assertEquals(Arrays.asList("1", "2", "500", "40", "100.0"), row(table, 1));
		assertEquals(Arrays.asList("2", "1", "700", "40", "68.0"), row(table, 2));
		// Children 0 to 6, the header and six item rows, come before the two total lines at 7 and
		// 8.
		assertEquals(7, ((ViewGroup) table).getChildCount() - 2);
		assertEquals("ટોટલ કિંમત(All Items) : 168.0", text(((ViewGroup) table).getChildAt(7)));
		// 2.5 kg plus 1.7 kg is 4.2 kg, shown as 4 kilo 200 gram.
		assertEquals("ટોટલ વજન : 4કિલો 200ગ્રામ", text(((ViewGroup) table).getChildAt(8)));
	}

	@Test
	public void repeatedTitleIsRefusedForTheSameDay() {
		saveAs(WeightActivityTest.filled("e"), "Cotton");
		TitleSaveActivity again = saveAs(WeightActivityTest.filled("e"), "Cotton");
		// The same title on the same date and calculator is refused with a message. A new title is
		// listed after the first one.
		assertTrue(texts(content(again)).contains("Title already exist for current date"));
		TitleSaveActivity other = saveAs(WeightActivityTest.filled("e"), "Jute");
		assertEquals(Arrays.asList("Cotton", "Jute"), titles(other));
		// the same title is free on the other calculator
		TitleSaveActivity quantity = saveAs(QuantityActivityTest.filled("e"), "Cotton");
		// Only the quantity sheet's titles are listed, so the weight sheet's "Cotton" is no clash.
		assertEquals(Arrays.asList("Cotton"), titles(quantity));
	}

	@Test
	public void searchListsTheTitlesOfThePickedDate() {
		saveAs(WeightActivityTest.filled("e"), "Cotton");
		saveAs(WeightActivityTest.filled("e"), "Jute");
		saveAs(QuantityActivityTest.filled("e"), "Rice");
		TitleSaveActivity found = search(WeightActivityTest.filled("e"));
		DatePicker date = all(content(found), DatePicker.class).get(0);
		Calendar today = Calendar.getInstance();
		// The picker opens on today's date.
		assertEquals(today.get(Calendar.YEAR), date.getYear());
		assertEquals(today.get(Calendar.MONTH), date.getMonth());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), date.getDayOfMonth());
		assertEquals(Arrays.asList("Cotton", "Jute"), titles(found));

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
		// Changing the date redraws the list for that date alone.
		assertTrue(titles(found).isEmpty());
		date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		assertEquals(Arrays.asList("Cotton", "Jute"), titles(found));

		withText(content(found), Button.class, "Jute").performClick();
		DisplaySavedTitleActivity shown = follow(found, DisplaySavedTitleActivity.class);
		// The sheet was saved in English, so the table header is in English.
		assertEquals("kilogram+gram", row(shown.findViewById(R.id.displaySaveLay), 0).get(1));
	}

	@Test
	public void deleteRemovesTheTitleAndRedrawsTheList() {
		saveAs(QuantityActivityTest.filled("e"), "Rice");
		TitleSaveActivity saved = saveAs(QuantityActivityTest.filled("e"), "Wheat");
		// Delete is the second child of the title's row.
		TextView delete = (TextView) ((ViewGroup) withText(content(saved), Button.class, "Rice").getParent()).getChildAt(1);
		assertEquals("Delete", text(delete));
		delete.performClick();
		assertEquals(Arrays.asList("Wheat"), titles(saved));
		// A new search also leaves "Rice" out, so the delete was stored and not only taken off the
		// screen.
		assertEquals(Arrays.asList("Wheat"), titles(search(QuantityActivityTest.filled("e"))));

		// the list that a changed date draws deletes too
		TitleSaveActivity found = search(QuantityActivityTest.filled("e"));
		DatePicker date = all(content(found), DatePicker.class).get(0);
		Calendar today = Calendar.getInstance();
		// Moving the date away and back rebuilds the list through the date change, and the Delete
		// in that list must work too.
		date.updateDate(today.get(Calendar.YEAR) - 1, today.get(Calendar.MONTH), 1);
		date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		((ViewGroup) withText(content(found), Button.class, "Wheat").getParent()).getChildAt(1).performClick();
		assertTrue(titles(found).isEmpty());
	}
}
