package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.open;
import static com.telmelix.tradingcalc.Screens.text;
import static com.telmelix.tradingcalc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuantityActivityTest {

	static EditText quantity(QuantityActivity screen, int row) {
		return screen.findViewById(1000 + row);
	}

	static EditText price(QuantityActivity screen, int row) {
		return screen.findViewById(1100 + row);
	}

	static String rowTotal(QuantityActivity screen, int row) {
		return text(screen.findViewById(2000 + row));
	}

	static String total(QuantityActivity screen) {
		return text(screen.findViewById(3000));
	}

	/** Rows 1 and 2 of the example: 3 at 2.5 and 2 at 10. */
	static QuantityActivity filled(String lang) {
		QuantityActivity screen = open(QuantityActivity.class, lang);
		type(quantity(screen, 1), "3");
		type(price(screen, 1), "2.5");
		type(quantity(screen, 2), "2");
		type(price(screen, 2), "10");
		return screen;
	}

	@Test
	public void rowsAndGrandTotalFollowTheTyping() {
		QuantityActivity screen = filled("e");
		assertEquals(7, ((LinearLayout) screen.findViewById(R.id.quantityLayout)).getChildCount());
		assertEquals("7.5", rowTotal(screen, 1));
		assertEquals("20.0", rowTotal(screen, 2));
		assertEquals("Total Price(All Items) : 27.5", total(screen));
		assertEquals("Quantity", text(screen.findViewById(R.id.QuantityLable)));
	}

	@Test
	public void gujaratiShowsGujaratiLabelsAndTotal() {
		QuantityActivity screen = filled("g");
		assertEquals("કિંમત", text(screen.findViewById(R.id.PriceLable)));
		assertEquals("ટોટલ", text(screen.findViewById(R.id.TotalLable)));
		assertEquals("ટોટલ કિંમત(All Items) : 27.5", total(screen));
	}

	@Test
	public void rowTotalsRoundToTwoPlaces() {
		QuantityActivity screen = open(QuantityActivity.class, "e");
		type(quantity(screen, 1), "3");
		type(price(screen, 1), "1.111");
		type(quantity(screen, 2), "1");
		type(price(screen, 2), "0.125");
		assertEquals("3.33", rowTotal(screen, 1));
		assertEquals("0.13", rowTotal(screen, 2));
		assertEquals("Total Price(All Items) : 3.46", total(screen));
		// large amounts keep their cents and are written out in full
		type(quantity(screen, 3), "999");
		type(price(screen, 3), "12345.67");
		assertEquals("12333324.33", rowTotal(screen, 3));
		assertEquals("Total Price(All Items) : 12333327.79", total(screen));
	}

	@Test
	public void refusedInputIsPutBack() {
		QuantityActivity screen = filled("e");
		type(quantity(screen, 1), "a");
		type(quantity(screen, 2), ".");
		type(price(screen, 1), "x");
		type(quantity(screen, 3), "-");
		// a paste of several refused characters, in the first rows and in added ones
		quantity(screen, 1).getText().append("--");
		price(screen, 2).getText().append("--");
		screen.findViewById(R.id.btnAddMore).performClick();
		quantity(screen, 9).getText().append("--");
		price(screen, 9).getText().append("--");
		assertEquals("", quantity(screen, 9).getText().toString());
		assertEquals("10", price(screen, 2).getText().toString());
		assertEquals("3", quantity(screen, 1).getText().toString());
		assertEquals("2", quantity(screen, 2).getText().toString());
		assertEquals("2.5", price(screen, 1).getText().toString());
		assertEquals("", quantity(screen, 3).getText().toString());
		assertEquals("Total Price(All Items) : 27.5", total(screen));
	}

	@Test
	public void addMoreAppendsThreeRowsUpToTheCap() {
		QuantityActivity screen = filled("e");
		LinearLayout rows = screen.findViewById(R.id.quantityLayout);
		screen.findViewById(R.id.btnAddMore).performClick();
		assertEquals(10, rows.getChildCount());
		type(quantity(screen, 10), "4");
		type(price(screen, 10), "0.5");
		assertEquals("2.0", rowTotal(screen, 10));
		assertEquals("Total Price(All Items) : 29.5", total(screen));
		for (int click = 0; click < 30; click++) {
			screen.findViewById(R.id.btnAddMore).performClick();
		}
		assertEquals(64, rows.getChildCount());
	}

	@Test
	public void resetStartsAfreshInTheSameLanguage() {
		QuantityActivity screen = filled("g");
		screen.findViewById(R.id.btnReset).performClick();
		Intent again = shadowOf(screen).getNextStartedActivity();
		assertEquals(QuantityActivity.class.getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		QuantityActivity fresh = open(QuantityActivity.class, again);
		assertEquals("", quantity(fresh, 1).getText().toString());
		assertEquals("ટોટલ કિંમત(All Items) : 0", total(fresh));
	}
}
