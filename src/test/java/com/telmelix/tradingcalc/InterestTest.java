/*
 * Drives the compound, simple and recurring interest screens through their shared field and button
 * ids and checks the figures and labels they show. calculate types the three fields, picks a
 * spinner position, clicks Calculate and reads the answers back, so each test states what it
 * expects as the strings the screen displays. The compound screen adds a third string for the
 * yearly yield. Tests that later change only the spinner reuse the typed values, because the
 * fields keep their text between clicks.
 */
package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.open;
import static com.telmelix.tradingcalc.Screens.text;
import static com.telmelix.tradingcalc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterestTest {

	static String[] calculate(Activity screen, String principal, String period, String rate, int choice) {
		// Screens.type enters each value one character at a time, so the fields' input watchers
		// see it as they would see keyboard input.
		type((EditText) screen.findViewById(R.id.principalText), principal);
		type((EditText) screen.findViewById(R.id.periodText), period);
		type((EditText) screen.findViewById(R.id.rateText), rate);
		// The simple screen picks years, months or days on periodSpinner. The other two screens
		// pick a compounding on compoundingSpinner.
		Spinner choices = screen.findViewById(screen instanceof SimpleActivity ? R.id.periodSpinner : R.id.compoundingSpinner);
		choices.setSelection(choice);
		screen.findViewById(R.id.btnCalculate).performClick();
		String interest = text(screen.findViewById(R.id.interestAmt));
		String maturity = text(screen.findViewById(R.id.maturityAmt));
		if (screen instanceof CompoundActivity) {
			return new String[] { interest, maturity, text(screen.findViewById(R.id.apy)) };
		}
		return new String[] { interest, maturity };
	}

	/**
	 * Joining with " | " makes a single assertion, so a failure shows every figure at once.
	 */
	static void assertShows(String[] expected, String[] shown) {
		assertEquals(String.join(" | ", expected), String.join(" | ", shown));
	}

	@Test
	public void compoundShowsInterestMaturityAndYield() {
		CompoundActivity screen = open(CompoundActivity.class, "e");
		// Position 0 compounds monthly: 10000 × 1.01^24 = 12697.35, and the yield is 1.01^12 − 1 =
		// 12.68%.
		assertShows(new String[] { "2697.35", "12697.35", "12.68%" }, calculate(screen, "10000", "24", "12", 0));
		assertEquals("Principal Amount", text(screen.findViewById(R.id.principalLable)));
	}

	@Test
	public void compoundEveryCompoundingInGujarati() {
		CompoundActivity screen = open(CompoundActivity.class, "g");
		assertEquals("મૂળ રકમ", text(screen.findViewById(R.id.principalLable)));
		assertEquals("વાર્ષિક વળતર %માં", text(screen.findViewById(R.id.apyLable)));
		// Position 1 compounds quarterly: 10000 × 1.03^8 = 12667.70, shown as "12667.7" without
		// the trailing zero, and the yield is 1.03^4 − 1 = 12.55%.
		assertShows(new String[] { "2667.7", "12667.7", "12.55%" }, calculate(screen, "10000", "24", "12", 1));
		screen.findViewById(R.id.btnCalculate).performClick();
		((Spinner) screen.findViewById(R.id.compoundingSpinner)).setSelection(2);
		screen.findViewById(R.id.btnCalculate).performClick();
		// Position 2 compounds half-yearly: 10000 × 1.06^4 = 12624.77, and the yield is 1.06^2 − 1
		// = 12.36%.
		assertEquals("12624.77", text(screen.findViewById(R.id.maturityAmt)));
		assertEquals("12.36%", text(screen.findViewById(R.id.apy)));
		((Spinner) screen.findViewById(R.id.compoundingSpinner)).setSelection(3);
		screen.findViewById(R.id.btnCalculate).performClick();
		// Position 3 compounds yearly: 10000 × 1.12^2 = 12544, so the interest is 2544.0 and the
		// yield equals the 12% rate.
		assertEquals("2544.0", text(screen.findViewById(R.id.interestAmt)));
		assertEquals("12.0%", text(screen.findViewById(R.id.apy)));
	}

	@Test
	public void blankFieldsCountAsZero() {
		// Blank fields give zero figures rather than an error. A simple interest with no period
		// earns nothing, so it matures at the principal.
		assertShows(new String[] { "0.0", "0.0", "0.0%" }, calculate(open(CompoundActivity.class, "e"), "", "", "", 0));
		assertShows(new String[] { "0.0", "1000.0" }, calculate(open(SimpleActivity.class, "e"), "1000", "", "10", 0));
		// with no rate a deposit matures at what was paid in, whatever the compounding
		for (int compounding = 0; compounding < 4; compounding++) {
			// Twelve deposits of 1000 make 12000, with no interest added.
			assertShows(new String[] { "0.0", "12000.0" }, calculate(open(RecurringActivity.class, "e"), "1000", "12", "", compounding));
		}
	}

	@Test
	public void simpleTakesYearsMonthsOrDays() {
		SimpleActivity screen = open(SimpleActivity.class, "e");
		// Position 1 counts months: 1000 × 10% × 6/12 = 50. Position 0 counts years: 1000 × 10% ×
		// 6 = 600. Position 2 counts days: 1000 × 10% × 6/365 ≈ 1.64.
		assertShows(new String[] { "50.0", "1050.0" }, calculate(screen, "1000", "6", "10", 1));
		((Spinner) screen.findViewById(R.id.periodSpinner)).setSelection(0);
		screen.findViewById(R.id.btnCalculate).performClick();
		assertEquals("600.0", text(screen.findViewById(R.id.interestAmt)));
		((Spinner) screen.findViewById(R.id.periodSpinner)).setSelection(2);
		screen.findViewById(R.id.btnCalculate).performClick();
		assertEquals("1001.64", text(screen.findViewById(R.id.maturityAmt)));

		SimpleActivity gujarati = open(SimpleActivity.class, "g");
		assertEquals("અવધી", text(gujarati.findViewById(R.id.periodLable)));
		assertShows(new String[] { "50.0", "1050.0" }, calculate(gujarati, "1000", "6", "10", 1));
	}

	@Test
	public void recurringShowsInterestAndMaturity() {
		RecurringActivity screen = open(RecurringActivity.class, "e");
		// Each monthly deposit compounds monthly from its own month: 1000 × 1.01 × (1.01^12 −
		// 1)/0.01 = 12809.33.
		assertShows(new String[] { "809.33", "12809.33" }, calculate(screen, "1000", "12", "12", 0));
		assertEquals("Monthly Deposit", text(screen.findViewById(R.id.principalLable)));
	}

	@Test
	public void recurringEveryCompoundingInGujarati() {
		RecurringActivity screen = open(RecurringActivity.class, "g");
		assertEquals("માસિક રોકાણ", text(screen.findViewById(R.id.principalLable)));
		assertShows(new String[] { "801.07", "12801.07" }, calculate(screen, "1000", "12", "12", 1));
		((Spinner) screen.findViewById(R.id.compoundingSpinner)).setSelection(2);
		screen.findViewById(R.id.btnCalculate).performClick();
		assertEquals("12789.1", text(screen.findViewById(R.id.maturityAmt)));
		((Spinner) screen.findViewById(R.id.compoundingSpinner)).setSelection(3);
		screen.findViewById(R.id.btnCalculate).performClick();
		assertEquals("766.5", text(screen.findViewById(R.id.interestAmt)));
	}

	@Test
	public void amountsAroundAMillionKeepTheirCents() {
		// 1000000.55 × 10% = 100000.055, shown as 100000.06, and the maturity 1100000.605 shows as
		// 1100000.61. Large figures are rounded to cents and not written in exponent form.
		assertShows(new String[] { "100000.06", "1100000.61" }, calculate(open(SimpleActivity.class, "e"), "1000000.55", "1", "10", 0));
		assertShows(new String[] { "269734.8", "1269735.35", "12.68%" }, calculate(open(CompoundActivity.class, "e"), "1000000.55", "24", "12", 0));
		assertShows(new String[] { "809328.49", "12809335.09" }, calculate(open(RecurringActivity.class, "e"), "1000000.55", "12", "12", 0));
	}

	@Test
	public void aPeriodTooLongToWorkOutClearsTheAnswers() {
		for (Class<? extends Activity> kind : new Class[] { CompoundActivity.class, SimpleActivity.class, RecurringActivity.class }) {
			Activity screen = open(kind, "e");
			// This first calculation fills the answers, so empty answers afterwards show they were
			// cleared and not simply never set.
			calculate(screen, "1000", "12", "12", 0);
			// Eleven digits, more than a Java int can hold.
			type((EditText) screen.findViewById(R.id.periodText), "99999999999");
			screen.findViewById(R.id.btnCalculate).performClick();
			assertEquals(kind.getSimpleName(), "", text(screen.findViewById(R.id.maturityAmt)));
			assertEquals(kind.getSimpleName(), "", text(screen.findViewById(R.id.interestAmt)));
		}
	}

	@Test
	public void refusedInputIsPutBackOnEveryScreen() {
		for (Class<? extends Activity> kind : new Class[] { CompoundActivity.class, SimpleActivity.class, RecurringActivity.class }) {
			Activity screen = open(kind, "e");
			EditText principal = screen.findViewById(R.id.principalText);
			EditText rate = screen.findViewById(R.id.rateText);
			// "12a" leaves "12", because the letter is refused and taken out.
			type(principal, "12a");
			type(rate, "x");
			// After "x" is refused the field is empty again. In "9.." the second point is refused,
			// leaving "9.".
			type(rate, "9..");
			// Appending two characters at once acts like a paste, and the whole refused insert is
			// taken back.
			principal.getText().append("--");
			rate.getText().append("--");
			assertEquals(kind.getSimpleName(), "12", principal.getText().toString());
			assertEquals(kind.getSimpleName(), "9.", rate.getText().toString());
		}
	}

	@Test
	public void resetStartsAfreshInTheSameLanguage() {
		for (Class<? extends Activity> kind : new Class[] { CompoundActivity.class, SimpleActivity.class, RecurringActivity.class }) {
			Activity screen = open(kind, "g");
			calculate(screen, "1000", "12", "12", 0);
			screen.findViewById(R.id.btnReset).performClick();
			// Reset starts the same screen again instead of clearing the fields in place.
			Intent again = shadowOf(screen).getNextStartedActivity();
			assertEquals(kind.getName(), again.getComponent().getClassName());
			assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			// The restarted screen opens from the reset intent, so the Gujarati label shows that
			// the lang extra was passed on.
			Activity fresh = open(kind, again);
			assertEquals("", text(fresh.findViewById(R.id.principalText)));
			assertEquals("વ્યાજની રકમ", text(fresh.findViewById(R.id.interestAmtLable)));
		}
	}
}
