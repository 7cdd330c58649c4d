/*
 * Checks the home screen: its grid of six calculator tiles, the language spinner that swaps the
 * tile images and the lang extra passed on, and the static counter whenadshow that decides when an
 * interstitial ad runs before a calculator opens. click performs a grid item click and returns the
 * intent the home screen started. Each test can then check where a tile leads without opening the
 * screen.
 */
package com.telmelix.tradingcalc;

import static com.telmelix.tradingcalc.Screens.follow;
import static com.telmelix.tradingcalc.Screens.idle;
import static com.telmelix.tradingcalc.Screens.open;
import static com.telmelix.tradingcalc.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Tile images are listed in grid order. eachTileOpensItsCalculator pairs position i with the
	 * i-th screen.
	 */
	static final Integer[] ENGLISH_TILES = { R.drawable.quantity, R.drawable.weight, R.drawable.compoundint,
			R.drawable.simpleint, R.drawable.recurringint, R.drawable.percentage };
	static final Integer[] GUJARATI_TILES = { R.drawable.gujquanity, R.drawable.gujweight, R.drawable.gujcompundint,
			R.drawable.gujsimpleint, R.drawable.gujrecurringit, R.drawable.gujpercentage };

	MainActivity home;
	GridView grid;
	Spinner languages;

	@Before
	public void openHome() {
		// whenadshow is static and keeps its value between tests unless reset here. At 0 the next
		// click gets an ad.
		MainActivity.whenadshow = 0;
		// With no lang extra the home screen opens in English, at spinner position 0.
		home = open(MainActivity.class, (String) null);
		grid = home.findViewById(R.id.gridview2);
		languages = home.findViewById(R.id.langSpinner);
	}

	Integer[] tiles() {
		Integer[] shown = new Integer[grid.getChildCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId();
		}
		return shown;
	}

	void pick(int language) {
		languages.setSelection(language);
		// The language change runs through the main looper, so the grid is read only after the
		// looper has run it.
		idle();
	}

	Intent click(int tile) {
		// Position and id are both the tile index, and no clicked view is passed.
		grid.performItemClick(null, tile, tile);
		// Returns null when nothing was started.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeShowsSixTilesAndTwoLanguages() {
		assertArrayEquals(ENGLISH_TILES, tiles());
		assertTrue("the grid is on screen", grid.getGlobalVisibleRect(new Rect()));
		assertEquals(2, languages.getCount());
		assertEquals("English", languages.getItemAtPosition(0).toString());
		assertEquals("ગુજરાતી", languages.getItemAtPosition(1).toString());
		assertEquals("English", text(languages.getSelectedView()));
	}

	@Test
	public void gujaratiSwapsTilesAndTravelsToTheCalculator() {
		pick(1);
		assertArrayEquals(GUJARATI_TILES, tiles());
		grid.performItemClick(null, 0, 0);
		QuantityActivity quantity = follow(home, QuantityActivity.class);
		// The Gujarati choice travels in the intent, so the calculator shows its label in
		// Gujarati.
		assertEquals("સંખ્યા(નંગ)", text(quantity.findViewById(R.id.QuantityLable)));

		pick(0);
		assertArrayEquals(ENGLISH_TILES, tiles());
		Intent weight = click(1);
		assertEquals("e", weight.getStringExtra("lang"));
	}

	@Test
	public void eachTileOpensItsCalculator() {
		Class<?>[] screens = { QuantityActivity.class, WeightActivity.class, CompoundActivity.class,
				SimpleActivity.class, RecurringActivity.class, PercentageActivity.class };
		for (int tile = 0; tile < screens.length; tile++) {
			Intent opened = click(tile);
			assertEquals(screens[tile].getName(), opened.getComponent().getClassName());
			assertEquals("e", opened.getStringExtra("lang"));
			assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void adShowsOnTheFirstClickAndAgainAtThree() {
		Intent opened = click(2);
		// the ad was shown (count reset to 0) and its close opened the screen (count 1)
		assertEquals(1, MainActivity.whenadshow);
		CompoundActivity compound = open(CompoundActivity.class, opened);
		compound.findViewById(R.id.btnCalculate).performClick();
		// A Calculate click on a calculator also moves the shared static counter, from 1 to 2.
		assertEquals(2, MainActivity.whenadshow);
		click(3);
		assertEquals(3, MainActivity.whenadshow);
		// At count 3 the ad runs again and resets the count. Closing it opens the tile's screen,
		// which leaves the count at 1.
		opened = click(4);
		assertEquals(RecurringActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, MainActivity.whenadshow);
	}

	@Test
	public void withNoAdLoadedAClickOpensAtOnce() throws Exception {
		Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
		ad.setAccessible(true);
		// A new InterstitialAd that was never loaded replaces the field. Even at count 3 the click
		// then opens the screen at once, and the count only moves on to 4.
		ad.set(home, new InterstitialAd(home));
		MainActivity.whenadshow = 3;
		Intent opened = click(5);
		assertEquals(PercentageActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(4, MainActivity.whenadshow);
	}
}
