package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.idle;
import static com.telmelix.tradingcalc.Screens.open;
import static com.telmelix.tradingcalc.Screens.text;
import static com.telmelix.tradingcalc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

	static EditText whole(WeightActivity screen, int row) {
		return screen.findViewById(1000 + row);
	}

	static EditText remainder(WeightActivity screen, int row) {
		return screen.findViewById(1100 + row);
	}

	static EditText price(WeightActivity screen, int row) {
		return screen.findViewById(2000 + row);
	}

	static String rowTotal(WeightActivity screen, int row) {
		return text(screen.findViewById(2100 + row));
	}

	static String totalPrice(WeightActivity screen) {
		return text(screen.findViewById(3000));
	}

	static String totalWeight(WeightActivity screen) {
		return text(screen.findViewById(3001));
	}

	static void unit(WeightActivity screen, int position) {
		((Spinner) screen.findViewById(R.id.unitSpinner)).setSelection(position);
		idle();
	}

	static void row(WeightActivity screen, int row, String whole, String remainder, String price) {
		type(whole(screen, row), whole);
		type(remainder(screen, row), remainder);
		type(price(screen, row), price);
	}

	/** The example in kg: 2 kg 500 g and 1 kg 700 g, both at 40. */
	static WeightActivity filled(String lang) {
		WeightActivity screen = open(WeightActivity.class, lang);
		row(screen, 1, "2", "500", "40");
		row(screen, 2, "1", "700", "40");
		return screen;
	}

	@Test
	public void totalsCarryGramsIntoKilograms() {
		WeightActivity screen = filled("e");
		assertEquals("100.0", rowTotal(screen, 1));
		assertEquals("68.0", rowTotal(screen, 2));
		assertEquals("Total Price(All Items) : 168.0", totalPrice(screen));
		assertEquals("Total Weight : 4kg 200gram", totalWeight(screen));
		assertEquals("kilogram+grams", text(screen.findViewById(R.id.bigWLable)));
		assertEquals("Price(per kg)", text(screen.findViewById(R.id.priceLable)));
	}

	@Test
	public void largeAmountsKeepTheirCents() {
		WeightActivity screen = open(WeightActivity.class, "e");
		row(screen, 1, "100", "250", "12345.67");
		row(screen, 2, "900", "0", "12345.67");
		assertEquals("1237653.42", rowTotal(screen, 1));
		assertEquals("Total Price(All Items) : 12348756.42", totalPrice(screen));
	}

	@Test
	public void gujaratiOffersManAndCarriesTwentyKilograms() {
		WeightActivity screen = open(WeightActivity.class, "g");
		Spinner units = screen.findViewById(R.id.unitSpinner);
		assertEquals(4, units.getCount());
		assertEquals("વજન એકમ", text(screen.findViewById(R.id.unitLable)));
		unit(screen, 3);
		assertEquals("મણ+કિલો", text(screen.findViewById(R.id.bigWLable)));
		assertEquals("કિંમત(1 મણ)", text(screen.findViewById(R.id.priceLable)));
		row(screen, 1, "2", "12.5", "100");
		row(screen, 2, "0", "15", "100");
		assertEquals("262.5", rowTotal(screen, 1));
		assertEquals("ટોટલ કિંમત(All Items) : 337.5", totalPrice(screen));
		assertEquals("ટોટલ વજન : 3મણ 7.5કિલો", totalWeight(screen));
	}

	@Test
	public void tonnesAndQuintalsCarryTheirKilograms() {
		WeightActivity screen = open(WeightActivity.class, "e");
		Spinner units = screen.findViewById(R.id.unitSpinner);
		assertEquals(3, units.getCount());
		unit(screen, 2);
		assertEquals("tonnes+kg", text(screen.findViewById(R.id.bigWLable)));
		row(screen, 1, "1", "600", "2000");
		row(screen, 2, "0", "700", "2000");
		assertEquals("Total Price(All Items) : 4600.0", totalPrice(screen));
		assertEquals("Total Weight : 2tonnes 300kg", totalWeight(screen));

		unit(screen, 1);
		assertEquals("Price(per quintal)", text(screen.findViewById(R.id.priceLable)));
		row(screen, 1, "1", "60", "500");
		row(screen, 2, "0", "70", "500");
		assertEquals("800.0", rowTotal(screen, 1));
		assertEquals("Total Price(All Items) : 1150.0", totalPrice(screen));
		assertEquals("Total Weight : 2quintal 30kg", totalWeight(screen));
	}

	@Test
	public void changingTheUnitClearsRowsAndSetsTheRemainderLimit() {
		WeightActivity screen = filled("e");
		unit(screen, 1);
		assertEquals("", whole(screen, 1).getText().toString());
		assertEquals("", remainder(screen, 2).getText().toString());
		assertEquals("0", rowTotal(screen, 1));
		assertEquals("Total Price(All Items) : 0.0", totalPrice(screen));
		type(remainder(screen, 1), "123");
		assertEquals("12", remainder(screen, 1).getText().toString());
		unit(screen, 0);
		type(remainder(screen, 1), "1234");
		assertEquals("123", remainder(screen, 1).getText().toString());
	}

	@Test
	public void refusedInputIsPutBack() {
		WeightActivity screen = open(WeightActivity.class, "g");
		unit(screen, 3);
		type(whole(screen, 1), "a");
		type(remainder(screen, 1), "25");
		type(price(screen, 1), "5x");
		assertEquals("", whole(screen, 1).getText().toString());
		assertEquals("2", remainder(screen, 1).getText().toString());
		assertEquals("5", price(screen, 1).getText().toString());
		type(whole(screen, 1), "1-");
		assertEquals("1", whole(screen, 1).getText().toString());
		// a point typed first in a man remainder, and a paste of several refused characters
		type(remainder(screen, 2), ".");
		whole(screen, 2).getText().append("--");
		price(screen, 2).getText().append("--");
		assertEquals("", remainder(screen, 2).getText().toString());
		assertEquals("", whole(screen, 2).getText().toString());
		assertEquals("", price(screen, 2).getText().toString());
		assertEquals("ટોટલ કિંમત(All Items) : 5.5", totalPrice(screen));
	}

	@Test
	public void addMoreRowsCountAndKeepTheUnitLimit() {
		WeightActivity screen = filled("e");
		LinearLayout rows = screen.findViewById(R.id.quantityLayout);
		screen.findViewById(R.id.btnAddMore).performClick();
		assertEquals(9, rows.getChildCount());
		row(screen, 9, "1", "8000", "10");
		assertEquals("800", remainder(screen, 9).getText().toString());
		assertEquals("18.0", rowTotal(screen, 9));
		assertEquals("Total Price(All Items) : 186.0", totalPrice(screen));
		assertEquals("Total Weight : 6kg 0gram", totalWeight(screen));
		for (int click = 0; click < 30; click++) {
			screen.findViewById(R.id.btnAddMore).performClick();
		}
		assertEquals(63, rows.getChildCount());
	}

	@Test
	public void resetAndSearchStartTheirScreensInTheSameLanguage() {
		WeightActivity screen = filled("g");
		screen.findViewById(R.id.btnReset).performClick();
		Intent again = shadowOf(screen).getNextStartedActivity();
		assertEquals(WeightActivity.class.getName(), again.getComponent().getClassName());
		WeightActivity fresh = open(WeightActivity.class, again);
		assertEquals("", whole(fresh, 1).getText().toString());
		assertEquals("ટોટલ કિંમત(All Items) : 0.0", totalPrice(fresh));

		fresh.findViewById(R.id.btnSearch).performClick();
		Intent search = shadowOf(fresh).getNextStartedActivity();
		assertEquals(TitleSaveActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("weight", search.getStringExtra("screen"));
		assertEquals("search", search.getStringExtra("button"));
		assertEquals("g", search.getStringExtra("lang"));
	}
}
