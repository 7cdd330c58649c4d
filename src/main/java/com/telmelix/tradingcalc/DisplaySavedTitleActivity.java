/*
 * Shows a saved calculation as a table built in code inside displaySaveLay, and loads a banner ad.
 * onCreate reads the screen kind, title, date and language from the intent extras, then passes
 * date and title to getWeightData or getQuantityData. Each of these fetches the saved entries from
 * DatabaseHandler as a list of string maps. It reads the language and net totals (and, for
 * weights, the unit) from the first entry, then adds a header row, one row per entry and the
 * footer lines, in that order. Every width and margin is scaled by the screen width in dp over
 * baseDeviceWidth, so column proportions stay the same on any screen.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Map;

/**
 * Holds the language code, screen kind, title and date taken from the launching intent, plus the
 * container and font that both builders share. lang starts at e, and each builder later replaces
 * it with the value stored with the record.
 */
public class DisplaySavedTitleActivity extends Activity {
	float baseDeviceHeight = 811.8095F;
	/**
	 * Reference screen width in dp, so a screen exactly this wide gets the dp values unchanged.
	 * Example: 1080 px at density 2.625 is 411.43 dp, giving a ratio of 1. The 5f margin then
	 * becomes 5 × 2.625 = 13.125, cast to 13 px.
	 */
	float baseDeviceWidth = 411.42856F;
	String lang = "e";
	/**
	 * onCreate uses this to pick a builder. Without extras it stays empty, so neither builder
	 * runs.
	 */
	String screen = "";
	String title = "";
	String date = "";
	LinearLayout displaySaveLay;
	Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the findViewById calls below, or they find neither
		// the ad view nor the container.
		setContentView(R.layout.displaysavedtitle);

		AdView mAdView = (AdView) findViewById(R.id.adViewDis);
		// The request is built with default settings. loadAd returns at once and fills the banner
		// when the response arrives.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		displaySaveLay = (LinearLayout) findViewById(R.id.displaySaveLay);
		// Created once per activity creation and shared by both builders for the heading cells and
		// footer lines. Data rows keep the default font.
		tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
		// Without extras all four fields keep their defaults. With extras each getString
		// overwrites its field, and a key missing from the bundle yields null.
		if (getIntent().getExtras() != null) {
			lang = getIntent().getExtras().getString("lang");
			screen = getIntent().getExtras().getString("screen");
			title = getIntent().getExtras().getString("title");
			date = getIntent().getExtras().getString("date");
		}
		// Only the values weight and quantity build a table. Any other value leaves the container
		// with just what the layout declares.
		if(screen.equals("weight")){
			getWeightData(date, title);
		}else if(screen.equals("quantity")){
			getQuantityData(date, title);
		}
	}

	/**
	 * Builds the weight table: a header row whose labels depend on the stored language and unit,
	 * one five-cell row per saved entry, then net price and net weight footers. Everything is
	 * appended to displaySaveLay in call order, so a second call would add a second table below
	 * the first.
	 */
	public void getWeightData(String date,String title){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		float scaleFactor = metrics.density;
		// scaleFactor times widthDp equals widthPixels, so each size below works out to dp value ×
		// widthPixels / baseDeviceWidth. On a 720 px wide screen, a 100f width gives 100 × 720 /
		// 411.43, about 175 px.
		float widthDp = metrics.widthPixels / scaleFactor;

		DatabaseHandler db = new DatabaseHandler(this);
		// The list must hold at least one entry, because get(0) supplies the unit, the language
		// and both footer totals. These come from the first entry only.
		List<Map<String, String>> weightsms = db.getSavedWeight(date,title);
		Map<String, String> mapWeight = weightsms.get(0);
		String unit = mapWeight.get("unit").toString();
		// Replaces the language passed in the intent, so the labels follow the language the record
		// was saved with.
		lang = mapWeight.get("lang").toString();
		// Linear layout for item,Quantity and rate
		LinearLayout linearLayout1 = new LinearLayout( 
				DisplaySavedTitleActivity.this); 
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL); 
		// The same dark red background marks the header row and the footer lines. Data rows have
		// no background set.
		linearLayout1.setBackgroundColor(Color.parseColor("#81072E"));
		//heading item
		TextView tvItem = new TextView(
				DisplaySavedTitleActivity.this);
		tvItem.setText("Items");
		LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpItem.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvItem.setLayoutParams(lpItem);
		tvItem.setTextColor(Color.WHITE);
		tvItem.setTextSize(14);
		// Setting the width through getLayoutParams() relies on setLayoutParams having run just
		// above. A fresh TextView has no layout params until then.
		tvItem.getLayoutParams().width=(int)(40f * scaleFactor*widthDp/baseDeviceWidth);
		linearLayout1.addView(tvItem);
		//heading quantity
		TextView tvQuantity = new TextView(
				DisplaySavedTitleActivity.this);
		tvQuantity.setText("Big");
		LinearLayout.LayoutParams lpQuantity = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpQuantity.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvQuantity.setLayoutParams(lpQuantity);
		tvQuantity.setTypeface (tf);
		// This heading is 130 wide because each row puts two 64-wide weight cells beneath it. With
		// margins, those cells take 138 against the heading's 135.
		tvQuantity.setWidth((int)(130f * scaleFactor*widthDp/baseDeviceWidth));
		tvQuantity.setTextColor(Color.WHITE);
		tvQuantity.setTextSize(14);
		linearLayout1.addView(tvQuantity);
		//heading price
		TextView tvPrice = new TextView(
				DisplaySavedTitleActivity.this);
		tvPrice.setText("");
		LinearLayout.LayoutParams lpPrice = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpPrice.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvPrice.setLayoutParams(lpPrice);
		tvPrice.setTextColor(Color.WHITE);
		tvPrice.setTextSize(14);
		tvPrice.setTypeface (tf);
		tvPrice.setWidth((int)(110f * scaleFactor*widthDp/baseDeviceWidth));
		linearLayout1.addView(tvPrice);
		//heading total 
		TextView tvTotal = new TextView(
				DisplaySavedTitleActivity.this);
		tvTotal.setText("Big");
		LinearLayout.LayoutParams lpTotal = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpTotal.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvTotal.setLayoutParams(lpTotal);
		tvTotal.setTextColor(Color.WHITE);
		tvTotal.setTypeface (tf);
		tvTotal.setTextSize(14);
		tvTotal.getLayoutParams().width=(int)(100f * scaleFactor*widthDp/baseDeviceWidth);
		linearLayout1.addView(tvTotal);
		// The header row is attached before its labels are final. The setText calls below still
		// change what is shown, because they act on the same view objects.
		displaySaveLay.addView(linearLayout1);
		// Only the code g selects Gujarati-script labels; any other code, including the default e,
		// gets English ones. Each unit code picks matching quantity and price headings. A unit
		// with no branch in the chosen language leaves both headings at the texts set when the
		// cells were created.
		if(lang.equals("g")){
			tvTotal.setText("ટોટલ");
			if(unit.equals("kg")){
				tvQuantity.setText("કિલોગ્રામ+ગ્રામ");
				tvPrice.setText("કિંમત(1 કિલો)");
			}else if(unit.equals("t")){
				tvQuantity.setText("ટન+કિલો");
				tvPrice.setText("કિંમત(1 ટન)");
			}else if(unit.equals("q")){
				tvQuantity.setText("ક્વિન્ટલ+કિલો");
				tvPrice.setText("કિંમત(1 ક્વિન્ટલ)");
			}else if(unit.equals("m")){
				tvQuantity.setText("મણ+કિલો");
				tvPrice.setText("કિંમત(1 મણ)");
			}
		}else{
			tvTotal.setText("Total Price");
			if(unit.equals("kg")){
				tvQuantity.setText("kilogram+gram");
				tvPrice.setText("Price(per kg)");
			}else if(unit.equals("t")){
				tvQuantity.setText("tonnes+kg");
				tvPrice.setText("Price(per tonnes)");
			}else if(unit.equals("q")){
				tvQuantity.setText("quintal+kg");
				tvPrice.setText("Price(per quintal)");
			}
		}
		// Adds one row per saved entry, in list order, with cells for the item, maxWeight,
		// minWeight, price and totalPrice map values. Cell widths of 40, 64, 64, 110 and 100 line
		// up under the four header cells.
		for (int i=0; i<weightsms.size(); i++)  { 
			Map<String, String> map = weightsms.get(i);
			// Linear layout for item,Quantity and rate
			LinearLayout linearLayout2 = new LinearLayout( 
					DisplaySavedTitleActivity.this); 
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL); 
			TextView tvItems=new TextView(DisplaySavedTitleActivity.this);
			tvItems.setText(map.get("item").toString());
			LinearLayout.LayoutParams lpItems = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpItems.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvItems.setLayoutParams(lpItems);
			tvItems.setTextColor(Color.WHITE);
			tvItems.getLayoutParams().width=(int)(40f * scaleFactor*widthDp/baseDeviceWidth);
			tvItems.setTextSize(14);
			linearLayout2.addView(tvItems);
			TextView tvMax=new TextView(DisplaySavedTitleActivity.this);
			tvMax.setText(map.get("maxWeight").toString());
			LinearLayout.LayoutParams lpMax = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			if(i<9){
				lpMax.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			}else{
				lpMax.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			}
			tvMax.setLayoutParams(lpMax);
			tvMax.setTextColor(Color.WHITE);
			tvMax.setWidth((int)(64f * scaleFactor*widthDp/baseDeviceWidth));
			tvMax.setTextSize(14);
			linearLayout2.addView(tvMax);
			TextView tvMin=new TextView(DisplaySavedTitleActivity.this);
			tvMin.setText(map.get("minWeight").toString());
			LinearLayout.LayoutParams lpMin = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpMin.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvMin.setLayoutParams(lpMin);
			tvMin.setTextColor(Color.WHITE);
			tvMin.setWidth((int)(64f * scaleFactor*widthDp/baseDeviceWidth));
			tvMin.setTextSize(14);
			linearLayout2.addView(tvMin);
			TextView tvPrices=new TextView(DisplaySavedTitleActivity.this);
			tvPrices.setText(map.get("price").toString());
			LinearLayout.LayoutParams lpPrices = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpPrices.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvPrices.setLayoutParams(lpPrices);
			tvPrices.setTextColor(Color.WHITE);
			tvPrices.setTextSize(14);
			tvPrices.setWidth((int)(110f * scaleFactor*widthDp/baseDeviceWidth));
			linearLayout2.addView(tvPrices);
			TextView tvTotalRate=new TextView(DisplaySavedTitleActivity.this);
			tvTotalRate.setText(map.get("totalPrice").toString());
			LinearLayout.LayoutParams lpTotalRate = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpTotalRate.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvTotalRate.setLayoutParams(lpTotalRate);
			tvTotalRate.setTextColor(Color.WHITE);
			tvTotalRate.setTextSize(14);
			tvTotalRate.getLayoutParams().width=(int)(100f * scaleFactor*widthDp/baseDeviceWidth);
			linearLayout2.addView(tvTotalRate);
			displaySaveLay.addView(linearLayout2);
		} 
		// The footers are added after the loop so they sit below the last row. The fixed ids 3000
		// and 3001 give them known ids, and the quantity builder reuses 3000 for its own net price
		// line.
		TextView tvNetRate=new TextView(DisplaySavedTitleActivity.this);
		tvNetRate.setGravity(Gravity.CENTER);
		tvNetRate.setId(3000);
		tvNetRate.setText(mapWeight.get("netPrice").toString());
		tvNetRate.setBackgroundColor(Color.parseColor("#81072E"));
		tvNetRate.setTextColor(Color.WHITE);
		tvNetRate.setTextSize(18);
		tvNetRate.setTypeface (tf);
		displaySaveLay.addView(tvNetRate);
		TextView tvNetWt=new TextView(DisplaySavedTitleActivity.this);
		tvNetWt.setGravity(Gravity.CENTER);
		tvNetWt.setId(3001);
		tvNetWt.setText(mapWeight.get("netWeight").toString());
		tvNetWt.setBackgroundColor(Color.parseColor("#81072E"));
		tvNetWt.setTextColor(Color.WHITE);
		tvNetWt.setTextSize(14);
		tvNetWt.setTypeface (tf);
		displaySaveLay.addView(tvNetWt);
	}

	/**
	 * Builds the quantity table the same way as the weight one, but with four columns (item,
	 * quantity, price, total price) and a single net price footer. The header labels depend only
	 * on the stored language, since no unit is read.
	 */
	public void getQuantityData(String date,String title){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		float scaleFactor = metrics.density;
		float widthDp = metrics.widthPixels / scaleFactor;
		DatabaseHandler db = new DatabaseHandler(this);
		List<Map<String, String>> quantitysms = db.getSavedQuantity(date,title);
		// As in the weight builder, a first entry must exist. It supplies the stored language and
		// the net price shown in the footer.
		Map<String, String> mapQuantity = quantitysms.get(0);
		lang = mapQuantity.get("lang").toString();
		// Linear layout for item,Quantity and rate
		LinearLayout linearLayout1 = new LinearLayout( 
				DisplaySavedTitleActivity.this); 
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL); 
		linearLayout1.setBackgroundColor(Color.parseColor("#81072E"));
		//heading item
		TextView tvItem = new TextView(
				DisplaySavedTitleActivity.this);
		tvItem.setText("Items");

		LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpItem.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvItem.setLayoutParams(lpItem);
		tvItem.setTextColor(Color.WHITE);
		// The item column is 60 wide, matching the row cells in the same position. The other three
		// columns are 100 each, in both the header and the rows.
		tvItem.getLayoutParams().width=(int)(60f * scaleFactor*widthDp/baseDeviceWidth);
		tvItem.setTextSize(14);
		linearLayout1.addView(tvItem);
		//heading quantity
		TextView tvQuantity = new TextView(
				DisplaySavedTitleActivity.this);
		tvQuantity.setText("Quantity");
		LinearLayout.LayoutParams lpQuantity = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpQuantity.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvQuantity.setLayoutParams(lpQuantity);
		tvQuantity.setTypeface (tf);
		tvQuantity.setWidth((int)(100f * scaleFactor*widthDp/baseDeviceWidth));
		tvQuantity.setTextColor(Color.WHITE);
		tvQuantity.setTextSize(14);
		linearLayout1.addView(tvQuantity);
		//heading price
		TextView tvPrice = new TextView(
				DisplaySavedTitleActivity.this);
		tvPrice.setText("Price");
		LinearLayout.LayoutParams lpPrice = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpPrice.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvPrice.setLayoutParams(lpPrice);
		tvPrice.setTextColor(Color.WHITE);
		tvPrice.setTextSize(14);
		tvPrice.setTypeface (tf);
		tvPrice.setWidth((int)(100f * scaleFactor*widthDp/baseDeviceWidth));
		linearLayout1.addView(tvPrice);
		//heading total 
		TextView tvTotal = new TextView(
				DisplaySavedTitleActivity.this);
		tvTotal.setText("Total Price");
		LinearLayout.LayoutParams lpTotal = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT,  
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		lpTotal.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
		tvTotal.setLayoutParams(lpTotal);
		tvTotal.setTextColor(Color.WHITE);
		tvTotal.setTypeface (tf);
		tvTotal.setTextSize(14);
		tvTotal.getLayoutParams().width=(int)(100f * scaleFactor*widthDp/baseDeviceWidth);
		linearLayout1.addView(tvTotal);
		displaySaveLay.addView(linearLayout1);
		// Overwrites every label set at creation. In English, the last heading therefore reads
		// Total rather than the Total Price set above.
		if(lang.equals("g")){
			tvQuantity.setText("સંખ્યા(નંગ)");
			tvPrice.setText("કિંમત");
			tvTotal.setText("ટોટલ");
		}else{
			tvQuantity.setText("Quantity");
			tvPrice.setText("Price");
			tvTotal.setText("Total");
		}
		// In each row, tvMax carries the quantity and tvMin the price. Every cell width matches
		// the header cell above it, and both scale by the same ratio, so columns stay aligned on
		// any screen width.
		for (int i=0; i<quantitysms.size(); i++)  { 
			Map<String, String> map = quantitysms.get(i);
			// Linear layout for item,Quantity and rate
			LinearLayout linearLayout2 = new LinearLayout( 
					DisplaySavedTitleActivity.this); 
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL); 
			TextView tvItems=new TextView(DisplaySavedTitleActivity.this);
			tvItems.setText(map.get("item").toString());
			LinearLayout.LayoutParams lpItems = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpItems.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvItems.setLayoutParams(lpItems);
			tvItems.setTextColor(Color.WHITE);
			tvItems.setTextSize(14);
			tvItems.getLayoutParams().width=(int)(60f * scaleFactor*widthDp/baseDeviceWidth);
			linearLayout2.addView(tvItems);
			TextView tvMax=new TextView(DisplaySavedTitleActivity.this);
			tvMax.setText(map.get("quantity").toString());
			LinearLayout.LayoutParams lpMax = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			if(i<9){
				lpMax.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			}else{
				lpMax.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			}
			tvMax.setLayoutParams(lpMax);
			tvMax.setTextColor(Color.WHITE);
			tvMax.setWidth((int)(100f * scaleFactor*widthDp/baseDeviceWidth));
			tvMax.setTextSize(14);
			linearLayout2.addView(tvMax);
			TextView tvMin=new TextView(DisplaySavedTitleActivity.this);
			tvMin.setText(map.get("price").toString());
			LinearLayout.LayoutParams lpMin = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpMin.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvMin.setLayoutParams(lpMin);
			tvMin.setTextColor(Color.WHITE);
			tvMin.setTextSize(14);
			tvMin.setWidth((int)(100f * scaleFactor*widthDp/baseDeviceWidth));
			linearLayout2.addView(tvMin);
			TextView tvTotalRate=new TextView(DisplaySavedTitleActivity.this);
			tvTotalRate.setText(map.get("totalPrice").toString());
			LinearLayout.LayoutParams lpTotalRate = new LinearLayout.LayoutParams( 
					LinearLayout.LayoutParams.WRAP_CONTENT,  
					LinearLayout.LayoutParams.WRAP_CONTENT); 
			lpTotalRate.setMargins((int)(5f*scaleFactor*widthDp/baseDeviceWidth), 0, 0, 0);
			tvTotalRate.setLayoutParams(lpTotalRate);
			tvTotalRate.setTextColor(Color.WHITE);
			tvTotalRate.setTextSize(14);
			tvTotalRate.getLayoutParams().width=(int)(100f * scaleFactor*widthDp/baseDeviceWidth);
			linearLayout2.addView(tvTotalRate);
			displaySaveLay.addView(linearLayout2);
		} 
		// This table has a single footer, holding only the netPrice value read from the first
		// entry. It uses id 3000, the same id as the weight table's net price line.
		TextView tvNetRate=new TextView(DisplaySavedTitleActivity.this);
		tvNetRate.setGravity(Gravity.CENTER);
		tvNetRate.setId(3000);
		tvNetRate.setText(mapQuantity.get("netPrice").toString());
		tvNetRate.setBackgroundColor(Color.parseColor("#81072E"));
		tvNetRate.setTextColor(Color.WHITE);
		tvNetRate.setTextSize(18);
		tvNetRate.setTypeface (tf);
		displaySaveLay.addView(tvNetRate);
	}
}
