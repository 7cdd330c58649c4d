/*
 * Runs a weight-and-price calculator screen. Each row takes a whole count of a big unit (kg,
 * quintal, tonne, or in the Gujarati screen also man), a remainder in the smaller unit and a price
 * per big unit, and shows that row's cost. onCreate builds the unit spinner, two summary lines and
 * six rows, and gives every input field a text watcher: each edit is validated, the row is priced
 * with multiplyWP, and then the grand totals are rebuilt with calculateTotalPrice and, except
 * after price edits, calculateTotalWeight. Rows are found again by numeric view ids derived from
 * the row number, and noOfItem, one more than the number of rows built, bounds every loop over
 * them. The unit field set by the spinner drives validation, length caps, conversion divisors and
 * labels, and changing it clears all rows through resetOnUnitChange; the buttons add three rows,
 * restart the screen, or hand the rows to TitleSaveActivity.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.MySpinnerAdapter;
import com.telmelix.tradingcalc.library.SpinerIDValue;
import com.telmelix.tradingcalc.library.ValidateInput;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class WeightActivity extends Activity{
	
	/**
	 * Reference screen size in dp. Each size in this class is written as dp for such a screen and
	 * multiplied by the ratio of the real screen's dp width (or height) to it, so margins and
	 * widths grow and shrink with the screen.
	 */
	float baseDeviceHeight = 811.8095f;
	float baseDeviceWidth = 411.42856f;
	/**
	 * Column headers from the layout; bigWLable and priceLable are rewritten whenever the unit
	 * changes, the others depend only on lang.
	 */
	TextView itemLable,bigWLable,smallWLable,priceLable,totalLable;
	Button btnAddMore,btnReset,btnSave,btnSearch;
	/**
	 * Last grand price, already rounded to two places, written each time calculateTotalPrice runs.
	 */
	double totalPrice = 0;
	/**
	 * One more than the number of rows built, so rows are numbered 1 to noOfItem-1 and every loop
	 * over rows runs while k < noOfItem. It is set to 1 just before the first row is made and
	 * grows by one after each row is added.
	 */
	int noOfItem = 0;
	/**
	 * Code of the selected unit: "kg", "q", "t" or "m", empty until the spinner reports a
	 * selection. With an empty code multiplyWP returns 0.0, calculateTotalWeight returns an empty
	 * map and the remainder field is not validated.
	 */
	String unit = "";
	LinearLayout quantityLayout,totalLayout;
	Spinner unitSpinner;
	TextView unitLable;
	/**
	 * Screen language; "g" selects Gujarati texts and the extra man unit, any other value the
	 * English texts. It keeps "e" when the intent carries no extras.
	 */
	String lang = "e";
	
	Typeface tf;
	/**
	 * Pixel widths passed to setWidth on new row fields; each field then also gets a scaled layout
	 * width.
	 */
	int bigWEditTextSize = 130;
	int smallWEditTextSize = 120;
	int priceEditTextSize = 150;
	/**
	 * Builds the screen once: ad, typeface, scale factors, unit spinner, summary lines, six rows
	 * and button handlers. Everything after the view lookups sits in one try block whose catch is
	 * empty, so any exception stops setup at that step and the screen stays as far as it got, with
	 * no message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight);
		//Ad Added in Weight Activity
		AdRequest adRequest=new AdRequest.Builder().build();
		// The ad view is looked up in the weight layout, so this depends on setContentView having
		// run first.
		AdView ad=(AdView)findViewById(R.id.adViewWeight);
		ad.loadAd(adRequest);
		
		// The font is loaded from the app's assets and set on the labels and summary lines, which
		// may show Gujarati text; row fields keep the default font.
		tf = Typeface.createFromAsset(getAssets(),"Lohit-Gujarati.ttf");

		@SuppressWarnings("deprecation")
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();  
		DisplayMetrics metrics = new DisplayMetrics();  
		display.getMetrics(metrics); 
		// dpWidth and dpHeight are the screen size in dp. A size of N dp becomes density * N *
		// dpWidth / baseDeviceWidth pixels: at density 2 on a 360 dp wide screen, 130 dp gives
		// 2*130*360/411.43 ≈ 227.5, which the int cast turns into 227 px.
		float logicalDensity = metrics.density;  
		float dpHeight = metrics.heightPixels / logicalDensity;  
		float dpWidth = metrics.widthPixels / logicalDensity;  
		
		itemLable = (TextView)findViewById(R.id.itemLable);
		bigWLable = (TextView) findViewById(R.id.bigWLable);
		priceLable = (TextView) findViewById(R.id.priceLable);
		totalLable = (TextView) findViewById(R.id.totalLable);
		unitSpinner = (Spinner) findViewById(R.id.unitSpinner);
		quantityLayout = (LinearLayout) findViewById(R.id.quantityLayout);
		totalLayout = (LinearLayout) findViewById(R.id.totalLayout);
		unitLable = (TextView)findViewById(R.id.unitLable);
		btnAddMore = (Button) findViewById(R.id.btnAddMore);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		
		bigWLable.setTypeface(tf);
		priceLable.setTypeface(tf);
		totalLable.setTypeface(tf);
		unitLable.setTypeface(tf);
		
		try{
			
			// Without extras lang keeps its default; with extras the "lang" value replaces it.
			if(this.getIntent().getExtras()!= null)
				lang = this.getIntent().getExtras().getString("lang");
			SpinerIDValue[] spinnerValues;
			// Gujarati offers four units including man; English lists only kg, quintal and tonne,
			// so unit can become "m" only in the Gujarati screen.
			if(lang.equals("g")) {
				totalLable.setText("ટોટલ");//total
				unitLable.setText("વજન એકમ");
				
				spinnerValues = new SpinerIDValue[4];
				spinnerValues[0] = new SpinerIDValue("kg","કિલોગ્રામ");//(kg+grams) kilogram
				spinnerValues[1] = new SpinerIDValue("q","ક્વિન્ટલ");//(100kg) metric quintal
				spinnerValues[2] = new SpinerIDValue("t","ટન");//(1000kg) metric tons(tonnes)
				spinnerValues[3] = new SpinerIDValue("m","મણ(20 કિલો)");//(20kg) man
				
				
			} else {
				spinnerValues = new SpinerIDValue[3];
				spinnerValues[0] = new SpinerIDValue("kg","kilogram(kg)");//(kg+grams) kilogram
				spinnerValues[1] = new SpinerIDValue("q","metric quintal");//(100kg) metric quintal
				spinnerValues[2] = new SpinerIDValue("t","metric tons(tonnes)");//(1000kg) metric tons(tonnes)
			} 
			// Each SpinerIDValue pairs the unit code that getId returns with the text shown in the
			// list.
			MySpinnerAdapter areaAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, spinnerValues);
			areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			unitSpinner.setAdapter(areaAdapter);
			// On a new selection the unit code is stored first and resetOnUnitChange runs last, so
			// the reset applies the new unit's length cap and the watchers fired by clearing the
			// fields already compute with the new unit.
			unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        	    // The id rather than the label is kept, so the same unit codes work in both
	        	    // languages.
	        	    SpinerIDValue selectedoption = (SpinerIDValue) unitSpinner.getSelectedItem();
	        	    unit = selectedoption.getId();
	            	// Header texts name the big and small unit and the price basis; an unknown
	            	// code leaves the previous texts in place.
	            	if (lang.equals("g")) {
	            		if(unit.equals("kg")){
	            			bigWLable.setText("કિલોગ્રામ+ગ્રામ");
	            			priceLable.setText("કિંમત(1 કિલો)");
	            		}else if(unit.equals("t")){
	            			bigWLable.setText("ટન+કિલો");
	            			priceLable.setText("કિંમત(1 ટન)");
	            		}else if(unit.equals("q")){
	            			bigWLable.setText("ક્વિન્ટલ+કિલો");
	            			priceLable.setText("કિંમત(1 ક્વિન્ટલ)");
	            		}else if(unit.equals("m")){
	            			bigWLable.setText("મણ+કિલો");
	            			priceLable.setText("કિંમત(1 મણ)");
	            		}
					} else {
						if(unit.equals("kg")){
	            			bigWLable.setText("kilogram+grams");
	            			priceLable.setText("Price(per kg)");
	            		}else if(unit.equals("t")){
	            			bigWLable.setText("tonnes+kg");
	            			priceLable.setText("Price(per tonnes)");
	            		}else if(unit.equals("q")){
	            			bigWLable.setText("quintal+kg");
	            			priceLable.setText("Price(per quintal)");
	            		}
					}
	                
	            	resetOnUnitChange();
	                
	            }

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	        });
			
			// One validator and the two summary views made here are shared by the watchers of the
			// first six rows; addMoreItems makes its own validator but receives these same two
			// summary views.
			final ValidateInput validator = new ValidateInput();
			final TextView totalPriceText = new TextView(this);
			totalPriceText.setGravity(Gravity.CENTER);
			// Ids 3000 and 3001 let the save handler find the summary lines again; row ids stop at
			// 2163, so they never clash.
			totalPriceText.setId(3000);
			if (lang.equals("g")) {
				totalPriceText.setText("ટોટલ કિંમત(All Items)" + " : 0");
			} else {
				totalPriceText.setText("Total Price(All Items)" + " : 0");
			}
			
			totalPriceText.setBackgroundColor(Color.parseColor("#81072E"));
			totalPriceText.setTextColor(Color.WHITE);
			totalPriceText.setTextSize(18);
			totalPriceText.setTypeface(tf);
			totalLayout.addView(totalPriceText);

			final TextView totalWeightText = new TextView(this);
			totalWeightText.setGravity(Gravity.CENTER);
			totalWeightText.setId(3001);
				
			if (lang.equals("g")) {
				totalWeightText.setText("ટોટલ વજન" + " : 0");
			} else {
				totalWeightText.setText("Total Weight" + ": 0");
			}
			totalWeightText.setBackgroundColor(Color.parseColor("#81072E"));
			totalWeightText.setTextColor(Color.WHITE);
			totalWeightText.setTextSize(14);
			totalWeightText.setTypeface(tf);
			totalLayout.addView(totalWeightText);
			
			//Resize the widgets
			LayoutParams layoutParams4 = (LayoutParams) unitLable.getLayoutParams();
			// The top margin term multiplies by 0 and so is always 0; only the left margin is
			// scaled.
			layoutParams4.setMargins((int) (logicalDensity * 60 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			unitLable.setLayoutParams(layoutParams4);
			
			LayoutParams layoutParams3 = (LayoutParams) unitSpinner.getLayoutParams();
			layoutParams3.setMargins((int) (logicalDensity * 20 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 5 * dpHeight / baseDeviceHeight), 0, 0);
			unitSpinner.setLayoutParams(layoutParams3);
			
			LayoutParams layoutParams2 = (LayoutParams) itemLable.getLayoutParams();
			layoutParams2.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			itemLable.setLayoutParams(layoutParams2);
			
			// getLayoutParams returns the same object that was just passed to setLayoutParams, so
			// setting width afterwards still reaches the view before its first layout pass.
			ViewGroup.LayoutParams layoutParams5 = itemLable.getLayoutParams();
			layoutParams5.width = (int) (logicalDensity * 40 * dpWidth / baseDeviceWidth);
			
			LayoutParams layoutParams6 = (LayoutParams) bigWLable.getLayoutParams();
			layoutParams6.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			bigWLable.setLayoutParams(layoutParams6);
			
			ViewGroup.LayoutParams layoutParams5bigWLable = bigWLable.getLayoutParams();
			layoutParams5bigWLable.width = (int) (logicalDensity * 130 * dpWidth / baseDeviceWidth);
			
			LayoutParams layoutParams7 = (LayoutParams) priceLable.getLayoutParams();
			layoutParams7.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			priceLable.setLayoutParams(layoutParams7);
			
			ViewGroup.LayoutParams layoutParams5priceLable = priceLable.getLayoutParams();
			layoutParams5priceLable.width = (int) (logicalDensity * 110 * dpWidth / baseDeviceWidth);
			
			LayoutParams layoutParams8 = (LayoutParams) totalLable.getLayoutParams();
			layoutParams8.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			totalLable.setLayoutParams(layoutParams8);
			
			ViewGroup.LayoutParams layoutParams5totalLable = totalLable.getLayoutParams();
			layoutParams5totalLable.width = (int) (logicalDensity * 100 * dpWidth / baseDeviceWidth);
			
			LayoutParams layoutParams0 = (LayoutParams) quantityLayout.getLayoutParams();
			layoutParams0.setMargins(0, (int) (logicalDensity * 5 * dpHeight / baseDeviceHeight), 0, 0);
			quantityLayout.setLayoutParams(layoutParams0);

			LayoutParams layoutParams9 = (LayoutParams) totalLayout.getLayoutParams();
			layoutParams9.setMargins(0, (int) (logicalDensity * 3 * dpHeight / baseDeviceHeight), 0, 0);
			totalLayout.setLayoutParams(layoutParams9);

			LayoutParams layoutParams10 = (LayoutParams) btnAddMore.getLayoutParams();
			layoutParams10.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			btnAddMore.setLayoutParams(layoutParams10);
			
			ViewGroup.LayoutParams layoutParams5btnAddMore = btnAddMore.getLayoutParams();
			layoutParams5btnAddMore.width = (int) (logicalDensity * 130 * dpWidth / baseDeviceWidth);
			// Again the same params object as the line before, so width and height are both
			// applied to the button.
			ViewGroup.LayoutParams layoutParams5btnAddMore2 = btnAddMore.getLayoutParams();
			layoutParams5btnAddMore2.height = (int) (logicalDensity * 60 * dpHeight / baseDeviceHeight);
			
			LayoutParams layoutParams11 = (LayoutParams) btnSave.getLayoutParams();
			layoutParams11.setMargins((int) (logicalDensity * 1 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			btnSave.setLayoutParams(layoutParams11);
			
			ViewGroup.LayoutParams layoutParams5btnSave = btnSave.getLayoutParams();
			layoutParams5btnSave.width = (int) (logicalDensity * 130 * dpWidth / baseDeviceWidth);
			
			ViewGroup.LayoutParams layoutParams5btnSave2 = btnSave.getLayoutParams();
			layoutParams5btnSave2.height = (int) (logicalDensity * 60 * dpHeight / baseDeviceHeight);
			
			LayoutParams layoutParams12 = (LayoutParams) btnReset.getLayoutParams();
			layoutParams12.setMargins((int) (logicalDensity * 1 * dpWidth / baseDeviceWidth), (int) (logicalDensity * 0 * dpHeight / baseDeviceHeight), 0, 0);
			btnReset.setLayoutParams(layoutParams12);
			
			ViewGroup.LayoutParams layoutParams5btnReset = btnReset.getLayoutParams();
			layoutParams5btnReset.width = (int) (logicalDensity * 130 * dpWidth / baseDeviceWidth);
			
			ViewGroup.LayoutParams layoutParams5btnReset2 = btnReset.getLayoutParams();
			layoutParams5btnReset2.height = (int) (logicalDensity * 60 * dpHeight / baseDeviceHeight);
			
			// btnSearch gets only a scaled width and height; its margins stay as set in the
			// layout.
			ViewGroup.LayoutParams layoutParams5btnSearch = btnSearch.getLayoutParams();
			layoutParams5btnSearch.width = (int) (logicalDensity * 130 * dpWidth / baseDeviceWidth);
			
			ViewGroup.LayoutParams layoutParams5btnSearch2 = btnSearch.getLayoutParams();
			layoutParams5btnSearch2.height = (int) (logicalDensity * 60 * dpHeight / baseDeviceHeight);
		
			//Rows for the first six items
			noOfItem = 1;
			// Builds rows 1 to 6. Each row has a number label, a whole-unit field, a remainder
			// field, a price field and a row total, with ids row+1000, row+1100, row+2000 and
			// row+2100. With at most 63 rows the four id ranges never overlap, and
			// calculateTotalPrice, calculateTotalWeight, resetOnUnitChange and the save handler
			// find fields by these ids alone.
			for (int j = 1; j < 7; j++) {
				final LinearLayout ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setWeightSum(2);
				
				final TextView itemLabletext = new TextView(this);
				itemLabletext.setText(""+j);
				LayoutParams lP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), 0,0,0);
				itemLabletext.setLayoutParams(lP);
				ViewGroup.LayoutParams resizeLP = itemLabletext.getLayoutParams();
				resizeLP.width = (int) (logicalDensity * 40 * dpWidth / baseDeviceWidth);
				itemLabletext.setTextColor(Color.WHITE);
				itemLabletext.setTextSize(15);
				ll.addView(itemLabletext);
		
				final EditText editQuantity = new EditText(this);
				LayoutParams lP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP1.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), 0,0,0);
				editQuantity.setLayoutParams(lP1);
				editQuantity.setWidth(bigWEditTextSize);
				editQuantity.setTextSize(13);
				editQuantity.setId(j + 1000);
				// The phone keypad is only an input hint; the watcher still checks every change.
				editQuantity.setInputType(InputType.TYPE_CLASS_PHONE);
				ViewGroup.LayoutParams resizeLP11 = editQuantity.getLayoutParams();
				resizeLP11.width = (int) (logicalDensity * 64 * dpWidth / baseDeviceWidth);
				editQuantity.setTextColor(Color.WHITE);
				ll.addView(editQuantity);
				
				final EditText editSmallWeight = new EditText(this);
				LayoutParams lP2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP2.setMargins((int) (logicalDensity * 2 * dpWidth / baseDeviceWidth), 0,0,0);
				editSmallWeight.setLayoutParams(lP2);
				editSmallWeight.setWidth(smallWEditTextSize);
				editSmallWeight.setTextSize(13);
				editSmallWeight.setId(j + 1100);
				// This 3-character cap suits kg and tonne remainders, up to 999; resetOnUnitChange
				// replaces it whenever the unit changes.
				editSmallWeight.setFilters(new InputFilter[] {
					    new InputFilter.LengthFilter(3)});
				ViewGroup.LayoutParams resizeLP1 = editSmallWeight.getLayoutParams();
				resizeLP1.width = (int) (logicalDensity * 64 * dpWidth / baseDeviceWidth);
				editSmallWeight.setTextColor(Color.WHITE);
				editSmallWeight.setInputType(InputType.TYPE_CLASS_PHONE);
				ll.addView(editSmallWeight);
				
				final EditText priceQuantity = new EditText(this);
				LayoutParams lP3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP3.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth),0,0,0);
				priceQuantity.setLayoutParams(lP3);
				priceQuantity.setWidth(priceEditTextSize);
				priceQuantity.setTextSize(13);
				priceQuantity.setId(j + 2000);
				ViewGroup.LayoutParams resizeLP2 = priceQuantity.getLayoutParams();
				resizeLP2.width = (int) (logicalDensity * 110 * dpWidth / baseDeviceWidth);
				priceQuantity.setTextColor(Color.WHITE);
				priceQuantity.setInputType(InputType.TYPE_CLASS_PHONE);
				ll.addView(priceQuantity);
				
				final TextView totalText = new TextView(this);
				totalText.setId(j + 2100);
				// Row totals start at "0" rather than empty because calculateTotalPrice parses
				// every row total as a double.
				totalText.setText("0");
				LayoutParams lP4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP4.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth),0,0,0);
				totalText.setLayoutParams(lP4);
				totalText.setTextColor(Color.WHITE);
				ViewGroup.LayoutParams resizeLP3 = totalText.getLayoutParams();
				resizeLP3.width = (int) (logicalDensity * 100 * dpWidth / baseDeviceWidth);
				totalText.setTextSize(14);
				ll.addView(totalText);
				
				// beforeTextChanged keeps the text as it was before the edit, so afterTextChanged
				// can put it back when the validator rejects the new text.
				editQuantity.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	// Restoring with setText runs this watcher again on the old text, which
			        	// repeats the checks and totals before this call continues. Math.max keeps
			        	// the cursor index at 0 for empty text, where length-1 would be -1 and
			        	// setSelection would throw.
			        	if(!validator.validateInteger(s.toString())){
			        		editQuantity.setText(beforeChange);
			        		editQuantity.setSelection(Math.max(0, editQuantity.length()-1));
			        	}	
			        	
			            // Order matters: the row total has to be written before
			            // calculateTotalPrice, which reads every row total from its view, this one
			            // included.
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = calculateTotalPrice();
				        String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
						
						String tWStr = lang.equals("g") ? "ટોટલ વજન" + " : " : "Total Weight : " ;
						// calculateTotalWeight fills its map only for kg, t, q and m, and the
						// chain below reads the map only for those same units, so with no unit
						// just the prefix is shown.
						Map<String,String> totalWeight = calculateTotalWeight();
						
						if (lang.equals("g")) {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"કિલો "+ totalWeight.get("minWeight")+"ગ્રામ"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ટન "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ક્વિન્ટલ "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"મણ "+ totalWeight.get("minWeight")+"કિલો"));
							else
								totalWeightText.setText(tWStr);
						} else {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"kg "+ totalWeight.get("minWeight")+"gram"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"tonnes "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"quintal "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"man "+ totalWeight.get("minWeight")+"kg"));
							else
								totalWeightText.setText(tWStr);
						}
			        }
			    });
				
				// A price change alters money but not weight, so only the row total and the price
				// summary are refreshed.
				priceQuantity.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	if(!validator.validateFloat(s.toString())){
			        		priceQuantity.setText(beforeChange);
			        		priceQuantity.setSelection(Math.max(0, priceQuantity.length()-1));
			        	}	
			        	
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = WeightActivity.this.calculateTotalPrice();
						String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
			        }
			    });
				editSmallWeight.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	// The check depends on unit: a man remainder goes through validateFloat
			        	// and must stay under 20, kg, t and q remainders go through
			        	// validateInteger, and with no unit the text is not checked at all.
			        	if (!unit.equals("kg") && !unit.equals("t") && !unit.equals("q")) {
			        		
			        		if(unit.equals("m")){
			        			if(!validator.validateFloat(s.toString())) {
			        				editSmallWeight.setText(beforeChange);
					        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				            	}
			        			
			        			// Example: with "2" already entered, typing "5" makes "25", which
			        			// is 20 or more, so "2" is put back.
			        			if(s != null && editSmallWeight.length() != 0 && Float.parseFloat(editSmallWeight.getText().toString()) >= 20) {
			        				editSmallWeight.setText(beforeChange);
					        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				            	} 
			        		}
			        		
					    }else {
			        		
			        		// No upper bound is checked here; for these rows the size comes only
			        		// from the length cap, 3 characters for kg and t and 2 for q.
			        		if(!validator.validateInteger(s.toString())){
				        		editSmallWeight.setText(beforeChange);
				        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				        	}
			        	
			        	}
			        	
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = WeightActivity.this.calculateTotalPrice();
						String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
						
						String tWStr = lang.equals("g") ? "ટોટલ વજન" + " : " : "Total Weight : " ;
						Map<String,String> totalWeight = calculateTotalWeight();
						
						if (lang.equals("g")) {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"કિલો "+ totalWeight.get("minWeight")+"ગ્રામ"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ટન "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ક્વિન્ટલ "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"મણ "+ totalWeight.get("minWeight")+"કિલો"));
							else
								totalWeightText.setText(tWStr);
						} else {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"kg "+ totalWeight.get("minWeight")+"gram"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"tonnes "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"quintal "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"man "+ totalWeight.get("minWeight")+"kg"));
							else
								totalWeightText.setText(tWStr);
						}
			        }
			    });
			
				
				// The row is shown before noOfItem grows, so loops bounded by noOfItem only reach
				// rows that exist.
				quantityLayout.addView(ll); 
				noOfItem++;
			}
			
			// Each tap adds up to three rows and passes the shared summary views, so the new rows'
			// watchers update the same totals. It also increments MainActivity.whenadshow, as the
			// other buttons do.
			btnAddMore.setOnClickListener(new View.OnClickListener()   {
				public void onClick(View v)  {         
					//call add more items
					MainActivity.whenadshow++;
					addMoreItems(totalPriceText,totalWeightText);
				}
			});
	
			btnReset.setOnClickListener(new View.OnClickListener()  {
				public void onClick(View v)  {         
					MainActivity.whenadshow++;
					// Starts a new WeightActivity with the same lang; its onCreate builds six
					// empty rows and zero totals again.
					Intent intent =new Intent(getApplicationContext(),WeightActivity.class);
					intent.putExtra("lang",lang);
			        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(intent);
					
				}
			});
			
			btnSave.setOnClickListener(new View.OnClickListener()  {  
				public void onClick(View v)  {         
			        Intent intent;
			        MainActivity.whenadshow++;
					intent =new Intent(getApplicationContext(),TitleSaveActivity.class);
					intent.putExtra("lang",lang);
					// noOfItem goes as a string and is one more than the row count, so the
					// receiver's rows run from 1 to noOfItem-1.
					intent.putExtra("noOfItem",""+noOfItem);
					intent.putExtra("screen","weight");//screen for which activity called this activity
					intent.putExtra("button","save");
					intent.putExtra("unit",unit);//spinner unit
					
					// Row extras are keyed by row number plus a name; row 3 gives "3item",
					// "3maxWeigh" (whole units), "3minWeigh" (remainder), "3price" and
					// "3totalPrice". Both summary texts, label prefix included, are copied into
					// every row as "netTotalP" and "netTotalW".
					for(int k = 1; k < noOfItem; k++){
						TextView itemQuantity = (TextView)findViewById(k+1000);
						TextView bigwQuantity = (TextView)findViewById(k+1100);
						TextView priceQuantity = (TextView)findViewById(k+2000);
						TextView totalPrQuantity = (TextView)findViewById(k+2100);
						TextView finalPrQuantity = (TextView)findViewById(3000);
						TextView finalWeQuantity = (TextView)findViewById(3001);
						
						intent.putExtra(k+"item",""+k);
						// An empty field is sent as an empty string; the "0" default is used only
						// when getText returns null.
						String gitemQuantity = "0";
						if(itemQuantity.getText() != null)
							gitemQuantity = itemQuantity.getText().toString();
						
						String gbigwQuantity = "0";
						if(bigwQuantity.getText() != null)
							gbigwQuantity = bigwQuantity.getText().toString();
						
						String gpriceQuantity = "0";
						if(priceQuantity.getText() != null)
							gpriceQuantity = priceQuantity.getText().toString();
						
						intent.putExtra(k+"maxWeigh",gitemQuantity);
						intent.putExtra(k+"minWeigh",gbigwQuantity);
						intent.putExtra(k+"price",gpriceQuantity);
						intent.putExtra(k+"totalPrice",""+totalPrQuantity.getText());
						intent.putExtra(k+"netTotalP",""+finalPrQuantity.getText());
						intent.putExtra(k+"netTotalW",""+finalWeQuantity.getText());
						
					}
			        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(intent);
				}
			});
			
			// Opens the same TitleSaveActivity with button "search" and no row data.
			btnSearch.setOnClickListener(new View.OnClickListener()  {  
				public void onClick(View v)  {         
			        MainActivity.whenadshow++;
					Intent intent =new Intent(getApplicationContext(),TitleSaveActivity.class);
					intent.putExtra("lang",lang);
					intent.putExtra("screen","weight");//screen for which activity called this activity
					intent.putExtra("button","search");
			        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(intent);
				}
			});
			
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Prices one row: whole units times price, plus the remainder turned into a fraction of a unit
	 * times price. Empty or null inputs count as 0. The divisor is the number of small units in
	 * one big unit: 1000 for kg (grams) and t (kg), 100 for q and 20 for m. Quantity must parse as
	 * an int and the others as doubles; otherwise NumberFormatException reaches the calling
	 * watcher.
	 */
	public String multiplyWP(String Quantity, String smallWeight, String unitPrice) {
		double total = 0;
		if(Quantity == null || Quantity.length() == 0)
			Quantity = "0";
		if(smallWeight == null || smallWeight.length() == 0)
			smallWeight = "0";
		if(unitPrice == null || unitPrice.length() == 0)
			unitPrice = "0";

		if(unit.equals("kg")||unit.equals("t")) {
			int Q = Integer.parseInt(Quantity); //Quantity
			double SW = Double.parseDouble(smallWeight); //small weight like 5g
			double price = Double.parseDouble(unitPrice); //price of one unit
			// Example for kg: 2 kg 500 g at 40 per kg gives 2*40 + 500*40/1000 = 80 + 20 = 100.0.
			total = (((Q * price) + ((SW * price)/1000)));
			
			// new BigDecimal(double) keeps the double's exact binary value. Rounding HALF_UP to 2
			// places happens on that value, and the result goes back to double, so the returned
			// string can read "100.0" rather than "100.00".
			BigDecimal bigDtotal = new BigDecimal(total);
			total = bigDtotal.setScale(2, RoundingMode.HALF_UP).doubleValue();
			
		} else if(unit.equals("q")) {
			int Q = Integer.parseInt(Quantity); //Quantity
			double SW = Double.parseDouble(smallWeight); //small weight in kg
		    double price = Double.parseDouble(unitPrice); //price of one unit
		    // Example: 3 quintal 50 kg at 2000 per quintal gives 6000 + 50*2000/100 = 7000.0.
		    total = (((Q * price) + ((SW * price)/(100))));
		    
		    BigDecimal bigDtotal = new BigDecimal(total);
			total = bigDtotal.setScale(2, RoundingMode.HALF_UP).doubleValue();
		} else if(unit.equals("m")) {
			int Q = Integer.parseInt(Quantity); //Quantity
			double SW = Double.parseDouble(smallWeight); //small weight in kg
		    double price = Double.parseDouble(unitPrice); //price of one unit
		    // Example: 2 man 10 kg at 300 per man gives 600 + 10*300/20 = 750.0. This remainder
		    // may be fractional, so 2.5 kg would add 37.5.
		    total = (((Q * price) + ((SW * price)/(20))));
		    
		    BigDecimal bigDtotal = new BigDecimal(total);
			total = bigDtotal.setScale(2, RoundingMode.HALF_UP).doubleValue();
		}
		
		// For any unit other than kg, t, q or m, total stays 0 and the result is "0.0". Ten million
		// or more is written out in full rather than in E notation.
		return BigDecimal.valueOf(total).toPlainString();
	}
	
	/**
	 * Sums every row total and also stores it in totalPrice. Each row-total text must always parse
	 * as a double, which is why rows start at "0" and resetOnUnitChange writes "0" instead of "".
	 */
	public String calculateTotalPrice() {
		double cal = 0;
		for(int i = 1; i<noOfItem; i++) {
			// Rows added by addMoreItems are counted too, since they use the same id scheme.
			TextView currentTotal = (TextView)findViewById(i +2100); 
			String cTotal = currentTotal.getText().toString();
			double ctotalPrice = Double.parseDouble(cTotal);
			cal = ctotalPrice + cal;
		}
		
		// With row totals 100.0 and 7000.0 the result is "7100.0".
		totalPrice = cal;
		BigDecimal bigDtotalPrice = new BigDecimal(totalPrice);
		totalPrice = bigDtotalPrice.setScale(2, RoundingMode.HALF_UP).doubleValue();
		return BigDecimal.valueOf(totalPrice).toPlainString();
	}
	
	/**
	 * Adds up the whole-unit fields and the remainder fields of all rows separately, with empty
	 * fields counting as 0, then carries full units out of the remainder. It returns both parts as
	 * strings under "maxWeight" and "minWeight"; the map stays empty when unit is none of kg, t, q
	 * or m.
	 */
	public Map<String,String> calculateTotalWeight() {
		float maxW = 0;
		float minW = 0;
		for(int i = 1; i<noOfItem; i++) {
			TextView currentQTotal = (TextView)findViewById(i +1000);
			maxW += currentQTotal.getText() != null && currentQTotal.length() != 0 ? Float.parseFloat(currentQTotal.getText().toString()) : 0;
			TextView currentWTotal = (TextView)findViewById(i +1100);
			minW += currentWTotal.getText() != null && currentWTotal.length() != 0 ? Float.parseFloat(currentWTotal.getText().toString()) : 0;
		}
		Map<String,String> totalWeight = new HashMap<String,String>();
		if (unit.equals("kg") || unit.equals("t")) {
			// Carry for kg and t, where 1000 small units make one big unit: 3 kg plus remainders
			// 700 g and 500 g gives 1200 g, so the result is 4 kg 200 g. The remainder is cast to
			// int first, so the carry is a whole number.
			if(minW >= 1000) {
				int minTemp = (int)minW; 
				maxW += minTemp / 1000;
				minW = minTemp % 1000;
			}
			
			// Both parts are shown as whole numbers; the int cast drops any fraction.
			totalWeight.put("maxWeight", ""+(int)maxW);
			totalWeight.put("minWeight", ""+(int)minW);
		} else if (unit.equals("q")) {
			// Quintal: remainders of 50 and 70 kg sum to 120, giving one more quintal and 20 kg.
			if(minW >= 100) {
				int minTemp = (int)minW; 
				maxW += minTemp / 100;
				minW = minTemp % 100;
			}
			totalWeight.put("maxWeight", ""+(int)maxW);
			totalWeight.put("minWeight", ""+(int)minW);
		} else if (unit.equals("m")) {
			// Man: remainders can be fractional, so the modulo works on the float; 12.5 + 9 = 21.5
			// kg adds one man and leaves 1.5 kg.
			if(minW >= 20) {
				maxW += (int)minW / 20; 
				minW = minW % 20;
			}
			// The man remainder is rounded HALF_UP to two places and shown as a float, giving text
			// such as "1.5".
			BigDecimal bigDtotalPrice = new BigDecimal(minW);
			
			totalWeight.put("maxWeight", ""+(int)maxW);
			totalWeight.put("minWeight", ""+bigDtotalPrice.setScale(2, RoundingMode.HALF_UP).floatValue());
		}
		
		return totalWeight;
	}
	
	/**
	 * Empties every row and sets its total to "0". Each setText("") fires that field's watcher,
	 * which recomputes totals with the new unit already in place. The remainder field then gets a
	 * length cap for the new unit, replacing any earlier one: 3 characters for kg and t, 2 for q,
	 * 4 for m so that values such as "12.5" fit; any other unit keeps the current cap.
	 */
	public void resetOnUnitChange() {
		for(int k = 1; k < noOfItem; k++){
			EditText itemQuantity = (EditText)findViewById(k+1000);
			EditText bigwQuantity = (EditText)findViewById(k+1100);
			EditText priceQuantity = (EditText)findViewById(k+2000);
			TextView totalPrQuantity = (TextView)findViewById(k+2100);
			
			itemQuantity.setText("");
			bigwQuantity.setText("");
			priceQuantity.setText("");
			totalPrQuantity.setText("0");
			
			if (unit.equals("kg") || unit.equals("t")) {
				bigwQuantity.setFilters(new InputFilter[] {
					    new InputFilter.LengthFilter(3)});
			} else if(unit.equals("q")) {
				bigwQuantity.setFilters(new InputFilter[] {
					    new InputFilter.LengthFilter(2)});
			} else if(unit.equals("m")) {
				bigwQuantity.setFilters(new InputFilter[] {
					    new InputFilter.LengthFilter(4)});
			}
		}
	}
	
	
	/**
	 * Appends up to three rows numbered from noOfItem, built like the first six and wired to the
	 * summary views passed in.
	 */
	public void addMoreItems(final TextView totalPriceText,final TextView totalWeightText){
		
		final ValidateInput validator = new ValidateInput();
		
		int maxItem = noOfItem + 3;
		
		// Scale factors are worked out again exactly as in onCreate.
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
		Display display = wm.getDefaultDisplay();  
		DisplayMetrics metrics = new DisplayMetrics();  
		display.getMetrics(metrics); 
		
		//layout resize code
		float logicalDensity = metrics.density;  
		float dpHeight = metrics.heightPixels / logicalDensity;  
		float dpWidth = metrics.widthPixels / logicalDensity;  
		
		//Resize the widgets of add more item
		if (maxItem <= 65){
			for (int j = noOfItem; j < maxItem; j++) {
				
				final LinearLayout ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setWeightSum(2);
				
				final TextView itemLabletext = new TextView(this);
				itemLabletext.setText(""+j);
				LayoutParams lP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), 0,0,0);
				itemLabletext.setLayoutParams(lP);
				itemLabletext.setTextColor(Color.WHITE);
				itemLabletext.setTextSize(15);
				ViewGroup.LayoutParams resizeLP = itemLabletext.getLayoutParams();
				resizeLP.width = (int) (logicalDensity * 40 * dpWidth / baseDeviceWidth);
				itemLabletext.setTextColor(Color.WHITE);
				ll.addView(itemLabletext);
		
				final EditText editQuantity = new EditText(this);
				LayoutParams lP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (noOfItem < 10)
					lP1.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), 0,0,0);
				else 
					lP1.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth), 0,0,0);
				editQuantity.setLayoutParams(lP1);
				editQuantity.setWidth(bigWEditTextSize);
				editQuantity.setTextSize(13);
				editQuantity.setId(j + 1000);
				ViewGroup.LayoutParams resizeLP11 = editQuantity.getLayoutParams();
				resizeLP11.width = (int) (logicalDensity * 64 * dpWidth / baseDeviceWidth);
				editQuantity.setTextColor(Color.WHITE);
				editQuantity.setInputType(InputType.TYPE_CLASS_PHONE);
				ll.addView(editQuantity);
				
				final EditText editSmallWeight = new EditText(this);
				LayoutParams lP2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP2.setMargins((int) (logicalDensity * 2 * dpWidth / baseDeviceWidth), 0,0,0);
				editSmallWeight.setLayoutParams(lP2);
				editSmallWeight.setWidth(smallWEditTextSize);
				editSmallWeight.setTextSize(13);
				ViewGroup.LayoutParams resizeLP1 = editSmallWeight.getLayoutParams();
				resizeLP1.width = (int) (logicalDensity * 64 * dpWidth / baseDeviceWidth);
				editSmallWeight.setTextColor(Color.WHITE);
				editSmallWeight.setId(j + 1100);
				
				// New rows take the cap for the current unit directly, because resetOnUnitChange
				// only changes rows that already exist; with no unit no cap is set.
				if (unit.equals("kg") || unit.equals("t")) {
					editSmallWeight.setFilters(new InputFilter[] {
						    new InputFilter.LengthFilter(3)});
				} else if(unit.equals("q")) {
					editSmallWeight.setFilters(new InputFilter[] {
						    new InputFilter.LengthFilter(2)});
				} else if(unit.equals("m")) {
					editSmallWeight.setFilters(new InputFilter[] {
						    new InputFilter.LengthFilter(4)});
				}
				
				editSmallWeight.setInputType(InputType.TYPE_CLASS_PHONE);
				ll.addView(editSmallWeight);
				
				final EditText priceQuantity = new EditText(this);
				LayoutParams lP3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP3.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth),0, 0, 0);
				priceQuantity.setLayoutParams(lP3);
				priceQuantity.setWidth(priceEditTextSize);
				priceQuantity.setTextSize(13);
				ViewGroup.LayoutParams resizeLP2 = priceQuantity.getLayoutParams();
				resizeLP2.width = (int) (logicalDensity * 110 * dpWidth / baseDeviceWidth);
				priceQuantity.setTextColor(Color.WHITE);
				priceQuantity.setId(j + 2000);
				priceQuantity.setInputType(InputType.TYPE_CLASS_PHONE);
				ll.addView(priceQuantity);
				
				final TextView totalText = new TextView(this);
				totalText.setId(j + 2100);
				totalText.setText("0");
				LayoutParams lP4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lP4.setMargins((int) (logicalDensity * 5 * dpWidth / baseDeviceWidth),0, 0, 0);
				totalText.setLayoutParams(lP4);
				totalText.setTextColor(Color.WHITE);
				ViewGroup.LayoutParams resizeLP3 = totalText.getLayoutParams();
				resizeLP3.width = (int) (logicalDensity * 100 * dpWidth / baseDeviceWidth);
				totalText.setTextSize(14);
				ll.addView(totalText);
				
				// Same steps as the first six rows: restore the old text on invalid input, then
				// the row total, the price summary and the weight summary, in that order.
				editQuantity.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	if(!validator.validateInteger(s.toString())){
			        		editQuantity.setText(beforeChange);
			        		editQuantity.setSelection(Math.max(0, editQuantity.length()-1));
			        	}	
			        	
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = calculateTotalPrice();
				        String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
						
						String tWStr = lang.equals("g") ? "ટોટલ વજન" + " : " : "Total Weight : " ;
						Map<String,String> totalWeight = calculateTotalWeight();
						
						if (lang.equals("g")) {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"કિલો "+ totalWeight.get("minWeight")+"ગ્રામ"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ટન "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ક્વિન્ટલ "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"મણ "+ totalWeight.get("minWeight")+"કિલો"));
							else
								totalWeightText.setText(tWStr);
						} else {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"kg "+ totalWeight.get("minWeight")+"gram"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"tonnes "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"quintal "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"man "+ totalWeight.get("minWeight")+"kg"));
							else
								totalWeightText.setText(tWStr);
						}
			        }
			    });
				
				// Only the row total and the price summary change on a price edit.
				priceQuantity.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	if(!validator.validateFloat(s.toString())){
			        		priceQuantity.setText(beforeChange);
			        		priceQuantity.setSelection(Math.max(0, priceQuantity.length()-1));
			        	}	
			        	
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = WeightActivity.this.calculateTotalPrice();
						String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
			        }
			    });
				
				// Remainder watcher for added rows; it follows the same unit-based checks as in
				// onCreate plus the quintal bound below.
				editSmallWeight.addTextChangedListener(new TextWatcher(){
					String beforeChange="";
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			        	beforeChange = s.toString();
			        }

			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) {
			           
			        }

			        @Override
			        public void afterTextChanged(Editable s) {
			        	
			        	if (!unit.equals("kg") && !unit.equals("t") && !unit.equals("q")) {
			        		
			        		if(unit.equals("m")){
			        			if(!validator.validateFloat(s.toString())) {
			        				editSmallWeight.setText(beforeChange);
					        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				            	}
			        			
			        			if(s != null && editSmallWeight.length() != 0 && Float.parseFloat(editSmallWeight.getText().toString()) >= 20) {
			        				editSmallWeight.setText(beforeChange);
					        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				            	} 
			        		}
			        		
					    } else {
			        		
			        		if(!validator.validateInteger(s.toString())){
				        		editSmallWeight.setText(beforeChange);
				        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				        	}
			        		
			        		// In rows added here, a quintal remainder of 100 or more is also
			        		// turned back to the previous text.
			        		if(s != null && editSmallWeight.length() != 0 && unit.equals("q") && Float.parseFloat(editSmallWeight.getText().toString()) >= 100) {
			        			editSmallWeight.setText(beforeChange);
				        		editSmallWeight.setSelection(Math.max(0, editSmallWeight.length()-1));
				        	} 
			        		
			        	}
			        	
			            String total = WeightActivity.this.multiplyWP(editQuantity.getText().toString(),editSmallWeight.getText().toString(), priceQuantity.getText().toString());
						totalText.setText(total);
				        String tP = WeightActivity.this.calculateTotalPrice();
						String totalPrStr = lang.equals("g") ? "ટોટલ કિંમત(All Items) : " + tP : "Total Price(All Items) : " + tP;
						totalPriceText.setText(totalPrStr);
						
						String tWStr = lang.equals("g") ? "ટોટલ વજન" + " : " : "Total Weight : " ;
						Map<String,String> totalWeight = calculateTotalWeight();
						
						if (lang.equals("g")) {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"કિલો "+ totalWeight.get("minWeight")+"ગ્રામ"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ટન "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"ક્વિન્ટલ "+ totalWeight.get("minWeight")+"કિલો"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"મણ "+ totalWeight.get("minWeight")+"કિલો"));
							else
								totalWeightText.setText(tWStr);
						} else {
							if(unit.equals("kg"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"kg "+ totalWeight.get("minWeight")+"gram"));
							else if(unit.equals("t"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"tonnes "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("q"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"quintal "+ totalWeight.get("minWeight")+"kg"));
							else if(unit.equals("m"))
								totalWeightText.setText(tWStr + (totalWeight.get("maxWeight") +"man "+ totalWeight.get("minWeight")+"kg"));
							else
								totalWeightText.setText(tWStr);
						}
			        }
			    });
				
				
				// As in onCreate, the row is shown before noOfItem counts it.
				quantityLayout.addView(ll); 
				noOfItem++;
			}
			
		}
		
	}
	 
}
