/*
 * Shows the calculator's home menu: a language spinner, a grid of six image tiles (one per
 * calculator screen), a banner ad and an interstitial ad. On creation it scales the language row
 * and the grid to the screen, fills the grid with English or Gujarati images, and wires tile
 * clicks. A click saves the tile position in a field, then either shows the interstitial or calls
 * openNextActi directly. When an ad is shown, its close callback calls openNextActi, which opens
 * the screen for the saved position and passes the language code on. The static counter
 * whenadshow, reset when an ad is shown and raised on each navigation, decides which clicks get an
 * ad.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.ExpandableGridview;
import com.telmelix.tradingcalc.library.ImageAdapter;
import com.telmelix.tradingcalc.library.MySpinnerAdapter;
import com.telmelix.tradingcalc.library.SpinerIDValue;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {

	/**
	 * Language code, "e" or "g", set by the spinner and sent to the next screen as the "lang"
	 * extra.
	 */
	String lang = "e";
	/**
	 * Tile position of the last click, kept in a field because openNextActi may run later from the
	 * ad close callback rather than from the click itself.
	 */
	int position=0;
	Integer[] imageID;
	TableLayout tv;
	
	private InterstitialAd mInterstitialAd;
	/**
	 * Static, so the ad pacing carries over while the process lives. Worked cycle: 0 shows an ad
	 * and closing it opens a screen (1), then clicks at 1 and 2 open screens directly (2, 3), and
	 * at 3 the next ad shows.
	 */
	public static int whenadshow = 0;

	Typeface tf;


	LinearLayout languageLayout;
	TextView languageLable;
	Spinner langSpinner;
	
	/**
	 * Reference screen size in dp. Sizes below are written for this size and scaled by the ratio
	 * of the real dp size to it.
	 */
	float baseDeviceHeight = 811.8095f;
	float baseDeviceWidth = 411.42856f;

	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Request for Ads
		adView = (AdView) findViewById(R.id.adViewMain);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		MobileAds.initialize(getApplicationContext(),
				getString(R.string.admob_app_id));

		final AdRequest adRequestForInterstitialAd = new AdRequest.Builder()
				.build();
		// The interstitial is loaded once here. The close listener reloads it so that a later
		// click can find it ready.
		mInterstitialAd = new InterstitialAd(MainActivity.this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		mInterstitialAd.loadAd(adRequestForInterstitialAd);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// preload the next interstitial, then continue to the chosen screen
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
				openNextActi();
			}
		});

		
		final ExpandableGridview gridView2 = (ExpandableGridview) findViewById(R.id.gridview2);
		
		
		// code to set display specific layout params
		
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		
		float density = dm.density;
		
		float screenWidth, screenHeight;
		
		// device specific screen dimensions
		screenWidth = dm.widthPixels / dm.density;
		// Dividing pixels by density gives the screen size in dp. So density times screenWidth
		// equals widthPixels again in the scaling formulas below.
		screenHeight = dm.heightPixels / dm.density;
		
		
		languageLayout = (LinearLayout) findViewById(R.id.languageLayout);
		languageLable = (TextView) findViewById(R.id.languageLable);
		langSpinner = (Spinner) findViewById(R.id.langSpinner);
		
		SpinerIDValue[] list = new SpinerIDValue[]{new SpinerIDValue("e", "English"), new SpinerIDValue("g","ગુજરાતી")};

		// set height for layout - language label - language spinner
				ViewGroup.LayoutParams languageLayoutParams = languageLayout.getLayoutParams();
				// Height in pixels is 60 times heightPixels divided by the reference height. For
				// example, a 1920 px tall screen gives 60 * 1920 / 811.8 ≈ 141 px.
				languageLayoutParams.height = (int) (60 * density * screenHeight / baseDeviceHeight);
				
				LinearLayout.LayoutParams languageLabelLayoutParams = (LinearLayout.LayoutParams) languageLable.getLayoutParams();
				languageLabelLayoutParams.setMargins((int) (60 * density * screenWidth / baseDeviceWidth), 0, 0, 0);
				
				languageLable.setLayoutParams(languageLabelLayoutParams);
				
				LinearLayout.LayoutParams langSpinnerParams = (LinearLayout.LayoutParams) langSpinner.getLayoutParams();
				langSpinnerParams.setMargins((int) (20 * density * screenWidth / baseDeviceWidth), (int) (5 * density * screenHeight / baseDeviceHeight), 0, 0);
		langSpinner.setLayoutParams(langSpinnerParams);
		
		//set width to grid view
		
		
		ViewGroup.LayoutParams oLayoutParams = gridView2.getLayoutParams();
		// For example, a 1080 px wide screen gives 380 * 1080 / 411.43 ≈ 997 px for the grid
		// width.
		oLayoutParams.width = (int) (380 * density * screenWidth / baseDeviceWidth);
		
		try{

			MySpinnerAdapter adapter = new MySpinnerAdapter(this,
					android.R.layout.simple_spinner_item, list);
			
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		langSpinner.setAdapter(adapter);
		
		// Each selection swaps the tile image set for the chosen language and sets a fresh
		// adapter. The tile order matches the position mapping in openNextActi.
		langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				SpinerIDValue item = (SpinerIDValue)langSpinner.getSelectedItem();
				lang = item.getId();
				if(lang.equals("g")) {
					tf = Typeface.createFromAsset(getAssets(),
							"Lohit-Gujarati.ttf");

					imageID = new Integer[] { R.drawable.gujquanity,
							R.drawable.gujweight, R.drawable.gujcompundint,
							R.drawable.gujsimpleint, R.drawable.gujrecurringit,
							R.drawable.gujpercentage };
					
					langSpinner.setFocusable(true);
					gridView2.setAdapter(new ImageAdapter(MainActivity.this,
							imageID, 2));
					gridView2.setExpanded(true);
				}
				else {
					
					imageID = new Integer[] { R.drawable.quantity,
							R.drawable.weight, R.drawable.compoundint,
							R.drawable.simpleint, R.drawable.recurringint,
							R.drawable.percentage };

					langSpinner.setFocusable(true); // retain focus over spinner
					gridView2.setAdapter(new ImageAdapter(MainActivity.this,
							imageID, 2));
					gridView2.setExpanded(true);
				}
			}
			
			public void onNothingSelected(AdapterView<?> parentView) {
				
			}
		});
		
		
		// Fills the grid before any selection callback, using the default language "e". This means
		// the English tiles show first.
		if (lang.equals("g")) {
			imageID = new Integer[] { R.drawable.gujquanity,
					R.drawable.gujweight, R.drawable.gujcompundint,
					R.drawable.gujsimpleint, R.drawable.gujrecurringit,
					R.drawable.gujpercentage };

		} else {
			
				imageID = new Integer[] { R.drawable.quantity,
						R.drawable.weight, R.drawable.compoundint,
						R.drawable.simpleint, R.drawable.recurringint,
						R.drawable.percentage };

			
		}

		langSpinner.setFocusable(true);
		gridView2.setAdapter(new ImageAdapter(MainActivity.this, imageID, 2));
		gridView2.setExpanded(true);

			gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent,
							final View v, final int position, long id) {

						// The listener parameter hides the field of the same name, so the field is
						// written through MainActivity.this.
						MainActivity.this.position = position;
						// If no interstitial is loaded, the click always navigates directly, but
						// whenadshow still grows. The ad then shows on the first click after
						// loading once the count is 3 or more.
						if (checkForInterestitialAdLoaded()) {
							// show the interstitial on the first click and then every third one
							if (whenadshow == 0 || whenadshow >= 3)
								showInterstitialAd(v);

							else {
								openNextActi();
								
							}
						} else {
							openNextActi();
							
						}

					}
				});
		}catch(Exception e){
		}
	}
	
	/**
	 * Raises the ad counter, maps positions 0 to 5 to the six calculator screens, and starts the
	 * chosen one.
	 */
	public void openNextActi() {
		
		whenadshow++;
		Intent i = null;
		
		if (position == 0) {
			i = new Intent(getApplicationContext(), QuantityActivity.class);
		} else if (position == 1) {
			i = new Intent(getApplicationContext(), WeightActivity.class);
		} else if (position == 2) {
			i = new Intent(getApplicationContext(), CompoundActivity.class);
		} else if (position == 3) {
			i = new Intent(getApplicationContext(), SimpleActivity.class);
		} else if (position == 4) {
			i = new Intent(getApplicationContext(), RecurringActivity.class);
		} else if (position == 5) {
			i = new Intent(getApplicationContext(), PercentageActivity.class);
		}
		i.putExtra("lang", lang);
		// If the target screen already exists in the task, the screens above it are cleared
		// instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	/**
	 * True only when the interstitial exists and has finished loading.
	 */
	public boolean checkForInterestitialAdLoaded() {
		boolean val = false;
		if (mInterstitialAd != null) {
			if (mInterstitialAd.isLoaded())
				val = true;
		}
		return val;
	}

	public void showInterstitialAd(View v) {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			// Reset before showing. Closing the ad then calls openNextActi, which raises the count
			// to 1, so the next two clicks skip the ad.
			whenadshow = 0;
			mInterstitialAd.show();
		}
	}
	
}
