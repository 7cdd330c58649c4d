/*
 * Covers the three percentage sums on one screen. Each sum has a question row with two fields
 * followed by its answer row, and it answers as the user types, with no button. Rows are found by
 * their position inside perLayout and fields by their order, so reordering the layout breaks these
 * helpers. The recreate test checks that each sum keeps its own numbers when the screen is
 * rebuilt.
 */
package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.all;
import static com.telmelix.tradingcalc.Screens.open;
import static com.telmelix.tradingcalc.Screens.text;
import static com.telmelix.tradingcalc.Screens.texts;
import static com.telmelix.tradingcalc.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PercentageActivityTest {

	/** Sum 0, 1 or 2: its question row and its answer row below it. */
	static View question(PercentageActivity screen, int sum) {
		// Questions are the even children; each answer is the odd child right after its question.
		return ((ViewGroup) screen.findViewById(R.id.perLayout)).getChildAt(2 * sum);
	}

	static String ask(PercentageActivity screen, int sum, String a, String b) {
		List<EditText> fields = all(question(screen, sum), EditText.class);
		type(fields.get(0), a);
		type(fields.get(1), b);
		return answer(screen, sum);
	}

	static String answer(PercentageActivity screen, int sum) {
		List<TextView> answer = all(((ViewGroup) screen.findViewById(R.id.perLayout)).getChildAt(2 * sum + 1), TextView.class);
		// The answer is the last text view in its row; the earlier ones hold the words around it.
		return text(answer.get(answer.size() - 1));
	}

	@Test
	public void threeSumsAnswerAsYouTypeInBothLanguages() {
		String[][] firstWords = { { "e", "What is " }, { "g", " ના " } };
		for (String[] language : firstWords) {
			PercentageActivity screen = open(PercentageActivity.class, language[0]);
			assertTrue(texts(question(screen, 0)).contains(language[1]));
			// 50% of 200 is 100. 25 of 200 is 12.5%. If 30 is 15%, the whole is 200.
			assertEquals("100.0", ask(screen, 0, "50", "200"));
			assertEquals("12.5%", ask(screen, 1, "25", "200"));
			assertEquals("200.0", ask(screen, 2, "30", "15"));
		}
	}

	@Test
	public void zeroOrBlankDivisorAnswersZero() {
		PercentageActivity screen = open(PercentageActivity.class, "e");
		// A zero or blank divisor gives 0, not infinity or NaN.
		assertEquals("0.0%", ask(screen, 1, "25", "0"));
		assertEquals("0.0", ask(screen, 2, "30", ""));
		assertEquals("0.0", ask(screen, 0, "", "200"));
	}

	@Test
	public void turningTheScreenKeepsEachSumsOwnNumbers() {
		ActivityController<PercentageActivity> turning = Robolectric.buildActivity(PercentageActivity.class,
				new Intent().putExtra("lang", "e")).setup();
		ask(turning.get(), 0, "50", "200");
		ask(turning.get(), 2, "30", "15");
		// recreate destroys and rebuilds the activity as a rotation would. turning.get() then
		// returns the new instance.
		turning.recreate();
		PercentageActivity turned = turning.get();
		assertEquals("50", all(question(turned, 0), EditText.class).get(0).getText().toString());
		assertEquals("100.0", answer(turned, 0));
		assertEquals("200.0", answer(turned, 2));
	}

	@Test
	public void refusedInputIsPutBack() {
		for (String lang : new String[] { "e", "g" }) {
			PercentageActivity screen = open(PercentageActivity.class, lang);
			// "50a" keeps 50 and "200-" keeps 200, so the answer is still 100.
			assertEquals("100.0", ask(screen, 0, "50a", "200-"));
			assertEquals("12.5%", ask(screen, 1, "25", "2x00"));
			List<EditText> fields = all(question(screen, 2), EditText.class);
			type(fields.get(0), "q");
			fields.get(1).getText().append("--");
			// A refused first key or paste into an empty field leaves it empty, and the other sums
			// keep their values.
			assertEquals("", fields.get(0).getText().toString());
			assertEquals("", fields.get(1).getText().toString());
			assertEquals("50", all(question(screen, 0), EditText.class).get(0).getText().toString());
		}
	}
}
