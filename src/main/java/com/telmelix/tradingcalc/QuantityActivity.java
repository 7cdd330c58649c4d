/*
 * Builds a price calculator screen: a table of rows, each holding a quantity field, a price field
 * and a row total, with a grand total below them. onCreate scales the header views and buttons
 * from a reference screen size, builds seven rows and wires the buttons, and addMoreItems appends
 * three rows per call up to row 64. Each edit in a row field goes through a TextWatcher that
 * restores the previous text if validation fails, recomputes that row with multiplyQP, then
 * re-sums all rows with calculateTotalPrice and rewrites the grand total. Rows are found by view
 * id, and noOfItem, one past the last row number, bounds every loop over them. Save and Search
 * hand the language and, for Save, every row's values to TitleSaveActivity as string extras.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.ValidateInput;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class QuantityActivity extends Activity{
	/**
	 * Header labels from the layout; the three column labels get the custom typeface and, for lang
	 * "g", translated text.
	 */
	TextView PriceLable, QuantityLable, TotalLable, itemLable;
	/**
	 * Last grand total computed by calculateTotalPrice, rounded to two places; it is rebuilt from
	 * zero on each call, so it carries nothing between calls.
	 */
	double totalPrice = 0.0;
	/**
	 * Next row number to create, one past the last existing row: 8 after onCreate, then 11, 14 and
	 * so on up to 65. Loops over rows run i from 1 while i < noOfItem.
	 */
	int noOfItem = 0;
	Button btnAddMore , btnReset, btnSave,btnSearch;
	/**
	 * Language code; "g" selects the Gujarati-script texts and anything else the English ones. It
	 * is passed on to every activity this screen starts.
	 */
	String lang = "e";
	/**
	 * Pixel widths passed to setWidth; the quantity one is applied only to the seven rows built in
	 * onCreate, the price one to every price field.
	 */
	int qntyEditTextSize = 120, priceEditTextSize = 150;
	LinearLayout quantityLayout, topLayout, totalLayout;
	Typeface tf;
	/**
	 * Reference screen size in dp. A size s designed for it becomes s × density × (screen dp ÷
	 * base dp) pixels, so views keep the same share of the screen.
	 */
	float baseDeviceHeight = 811.8095f;
	float baseDeviceWidth = 411.42856f;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quantity);
		// Starts loading a banner into the layout's AdView with a default request.
		AdView mAdView = (AdView) findViewById(R.id.adViewQuantity);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Loaded from the app's assets and applied to the three column labels and the grand total;
		// itemLable and the row views keep the default face.
		tf = Typeface.createFromAsset(
				QuantityActivity.this.getAssets(), "Lohit-Gujarati.ttf");

		//Scale Start
		DisplayMetrics dm = new DisplayMetrics();
		// The same display measurement is taken again in addMoreItems.
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		float currentDensity = dm.density;
		// Screen size in dp, the unit the base sizes are compared against.
		float width = dm.widthPixels / currentDensity;
		float height = dm.heightPixels / currentDensity;
		
		//Scalling calc start
		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		itemLable = (TextView) findViewById(R.id.itemLable);
		QuantityLable = (TextView) findViewById(R.id.QuantityLable);
		PriceLable = (TextView) findViewById(R.id.PriceLable);
		TotalLable = (TextView) findViewById(R.id.TotalLable);		
		
		QuantityLable.setTypeface(tf);
		PriceLable.setTypeface(tf);
		TotalLable.setTypeface(tf);
		
		// Translated labels replace the layout text only when the extra equals "g"; lang also
		// picks the grand-total prefix everywhere below, and with no extras it stays "e".
		if(getIntent().getExtras() != null){
			lang = getIntent().getExtras().getString("lang");
			if(lang.equals("g")){
				QuantityLable.setText("સંખ્યા(નંગ)");
				PriceLable.setText("કિંમત");
				TotalLable.setText("ટોટલ");
			}
		}	
		btnAddMore = (Button) findViewById(R.id.btnAddMore);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		quantityLayout = (LinearLayout) findViewById(R.id.quantityLayout);
		totalLayout = (LinearLayout) findViewById(R.id.totalLayout);
		// One validator shared by all fourteen watchers built in the loop below.
		final ValidateInput vi = new ValidateInput();

		// Grand total of all rows; view ids: 1000+n quantity, 1100+n price, 2000+n row total, 3000 grand total
		final TextView totalPriceText = new TextView(this);
		totalPriceText.setGravity(Gravity.CENTER);
		// 3000 lies above every row id, since rows stop at 64 (ids up to 1064, 1164 and 2064), so
		// findViewById(3000) finds only this view.
		totalPriceText.setId(3000);
		if(lang.equals("g")){
			totalPriceText.setText("ટોટલ કિંમત(All Items) : 0");
		}else{
			totalPriceText.setText("Total Price(All Items) : 0");
		}
		totalPriceText.setBackgroundColor(Color.parseColor("#81072E"));
		totalPriceText.setTextColor(Color.WHITE);
		totalPriceText.setTextSize(18.0f);
		totalPriceText.setTypeface(tf);
		totalLayout.addView(totalPriceText);
		
		
		//Scalling Start
		/*
		 * Sizes are given for the base device (baseDeviceWidth x baseDeviceHeight dp)
		 * and scaled to the current screen.
		 */
		//topLayout start
		LinearLayout.LayoutParams llparams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
		// Top margin of 4 dp on the base screen, scaled by height: on a 360 × 740 dp screen at
		// density 3 it is (int)(4 × 3 × 740 ÷ 811.81) = 10 px.
		llparams.setMargins(0,(int) (4*currentDensity*height/baseDeviceHeight), 0, 0);
		topLayout.setLayoutParams(llparams);
		//topLayout End

		//Item Lable start
		llparams = (LinearLayout.LayoutParams) itemLable.getLayoutParams();
		// The vertical term is always 0; only the 5 dp left margin scales.
		llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		itemLable.setLayoutParams(llparams);
		
		ViewGroup.LayoutParams layoutParams = itemLable.getLayoutParams();
		// Edited in place on the params object just attached; onCreate runs before the first
		// layout pass, so the new width is picked up then.
		layoutParams.width = (int) (currentDensity*60*width/baseDeviceWidth);
		//Item Lable End
		
		//Quantity Lable start
		llparams = (LinearLayout.LayoutParams) QuantityLable.getLayoutParams();
		llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		QuantityLable.setLayoutParams(llparams);
		layoutParams = QuantityLable.getLayoutParams();
		// 100 dp on the base screen; on a 360 dp wide screen at density 3 that is (int)(3 × 100 ×
		// 360 ÷ 411.43) = 262 px, the same width the row fields use, so the columns line up.
		layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
		//Quantity Lable End

		//PriceLable start
		llparams = (LinearLayout.LayoutParams) PriceLable.getLayoutParams();
		llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		PriceLable.setLayoutParams(llparams);
		layoutParams = PriceLable.getLayoutParams();
		layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
		//PriceLable End

		//TotalLable start
		llparams = (LinearLayout.LayoutParams) TotalLable.getLayoutParams();
		llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		TotalLable.setLayoutParams(llparams);
		layoutParams = TotalLable.getLayoutParams();
		layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
		//TotalLable End

		//main layout start
		llparams = (LinearLayout.LayoutParams) quantityLayout.getLayoutParams();
		// Rows go into quantityLayout and the grand total into totalLayout, each pushed down by 10
		// dp scaled by height.
		llparams.setMargins(0, (int) (10*currentDensity*height/baseDeviceHeight), 0, 0);
		quantityLayout.setLayoutParams(llparams);
		//main layout End
		//totalLayout start
		llparams = (LinearLayout.LayoutParams) totalLayout.getLayoutParams();
		llparams.setMargins(0, (int) (10*currentDensity*height/baseDeviceHeight), 0, 0);
		totalLayout.setLayoutParams(llparams);
		//totalLayout End
		
		
		//Add More Button start
		llparams = (LinearLayout.LayoutParams) btnAddMore.getLayoutParams();
		llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		btnAddMore.setLayoutParams(llparams);
		layoutParams = btnAddMore.getLayoutParams();
		// Buttons are 130 dp wide and 60 dp high on the base screen, with width scaled by screen
		// width and height by screen height.
		layoutParams.width = (int) (currentDensity*130*width/baseDeviceWidth);
		layoutParams = btnAddMore.getLayoutParams();
		layoutParams.height = (int) (60*currentDensity*height/baseDeviceHeight);
		//AddMore Button End
		
		//Save Button start
		llparams = (LinearLayout.LayoutParams) btnSave.getLayoutParams();
		llparams.setMargins((int) (1*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		btnSave.setLayoutParams(llparams);
		layoutParams = btnSave.getLayoutParams();		
		layoutParams.width = (int) (currentDensity*130*width/baseDeviceWidth);
		layoutParams = btnSave.getLayoutParams();
		layoutParams.height = (int) (60*currentDensity*height/baseDeviceHeight);
		//Save Button end
		
		//Reset Button start
		llparams = (LinearLayout.LayoutParams) btnReset.getLayoutParams();
		llparams.setMargins((int) (1*currentDensity*width/baseDeviceWidth),(int) (0*currentDensity*height/baseDeviceHeight), 0, 0);
		btnReset.setLayoutParams(llparams);
		layoutParams = btnReset.getLayoutParams();		
		layoutParams.width = (int) (currentDensity*130*width/baseDeviceWidth);
		layoutParams = btnReset.getLayoutParams();
		layoutParams.height = (int) (60*currentDensity*height/baseDeviceHeight);
		//Reset Button end
		
		//Search Button start
		layoutParams = btnSearch.getLayoutParams();
		// btnSearch keeps its layout margins; only its size is scaled.
		layoutParams.width = (int) (currentDensity*130*width/baseDeviceWidth);
		layoutParams = btnSearch.getLayoutParams();
		layoutParams.height = (int) (60*currentDensity*height/baseDeviceHeight);
		//Search Button end
		//Dynamically Add More
		for(noOfItem = 1; noOfItem < 8; noOfItem++){
			// Creating a new LinearLayout
			LinearLayout layout = new LinearLayout(this);
			// Builds rows 1 to 7 the same way addMoreItems builds later rows; the loop leaves
			// noOfItem at 8, which calculateTotalPrice, Save and addMoreItems all rely on.
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setWeightSum(2);

			// Creating a new TextView
			TextView slNoOf = new TextView(this);
			// Row number shown in the first column.
			slNoOf.setText(""+noOfItem);

			/*
			 * for margin
			 * */
			llparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			slNoOf.setLayoutParams(llparams);

			slNoOf.setTextColor(Color.WHITE);
			slNoOf.setTextSize(16);
			// Set after setLayoutParams so it replaces the WRAP_CONTENT width; 60 dp matches
			// itemLable above.
			slNoOf.getLayoutParams().width = (int) (currentDensity*60*width/baseDeviceWidth);
			layout.addView(slNoOf);

			// Creating a new EditQuantity
			final EditText editQuantity = new EditText(this);
			/*
			 * for margin
			 * */
			llparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			editQuantity.setLayoutParams(llparams);

			editQuantity.setWidth(qntyEditTextSize);
			editQuantity.setTextSize(15);
			editQuantity.setTextColor(Color.WHITE);
			layoutParams = editQuantity.getLayoutParams();
			layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
			// Quantity id is 1000 + row and price id 1100 + row; the two ranges stay apart while
			// rows stay below 100, which the limit of 64 in addMoreItems keeps.
			editQuantity.setId(noOfItem+1000);
			// Shows the phone keypad; which characters are kept is decided by the watcher's
			// validation below.
			editQuantity.setInputType(InputType.TYPE_CLASS_PHONE);
			layout.addView(editQuantity);

			// // Creating a new priceEditText
			final EditText TextView_price = new EditText(this);
			/*
			 * for margin
			 * */
			llparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			TextView_price.setLayoutParams(llparams);

			TextView_price.setWidth(priceEditTextSize);
			TextView_price.setTextSize(15);
			TextView_price.setTextColor(Color.WHITE);
			TextView_price.setId(noOfItem+1100);
			layoutParams = TextView_price.getLayoutParams();
			layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
			TextView_price.setInputType(InputType.TYPE_CLASS_PHONE);
			layout.addView(TextView_price);
			
			// // Creating a new totalPriceText
			final TextView totalPriceText1 = new TextView(this);
			totalPriceText1.setId(noOfItem+2000);
			// Starts as "0" so calculateTotalPrice can parse every row total before anything is
			// typed.
			totalPriceText1.setText("0");
			/*
			 * for margin
			 * */
			llparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			llparams.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			totalPriceText1.setLayoutParams(llparams);
			layoutParams = totalPriceText1.getLayoutParams();
			layoutParams.width = (int) (currentDensity*100*width/baseDeviceWidth);
			totalPriceText1.setTextColor(Color.WHITE);
			totalPriceText1.setTextSize(16);
			layout.addView(totalPriceText1);

			// EditText Listner For Quantity
			editQuantity.addTextChangedListener(new TextWatcher() {
				// Text before the latest edit, kept per field so a rejected edit can be undone.
				String beforeChange = "";
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					beforeChange = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					//logic to check quantity value
					if( !vi.validateInteger(s.toString())){
						// setText fires this watcher again with the restored text, and that nested
						// call recomputes the totals; the code after this block then repeats the
						// same computation. Math.max keeps the cursor index at 0 when the restored
						// text is empty.
						editQuantity.setText(beforeChange);
						editQuantity.setSelection(Math.max(0, editQuantity.length()-1));
					}
					// Reads both fields of this row, so an edit to either one refreshes the row
					// total.
					String totalP = multiplyQP(editQuantity.getText().toString(),TextView_price.getText().toString());
					totalPriceText1.setText(totalP);
					//calculate total price 
					String totalP_all = calculateTotalPrice();
					// The grand total is rewritten on every edit because calculateTotalPrice reads
					// all rows, including ones changed earlier.
					if(lang.equals("g")){
						totalPriceText.setText("ટોટલ કિંમત(All Items) : "+totalP_all);
					}else{
						totalPriceText.setText("Total Price(All Items) : "+totalP_all);
					}
				}
			});
			// End
			// EditText Listner For Price
			TextView_price.addTextChangedListener(new TextWatcher() {
				String beforeChange = "";
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					beforeChange = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					//logic to check price value
					if(!vi.validateFloat(s.toString())){
						// Same undo as the quantity field, here driven by vi.validateFloat instead
						// of validateInteger.
						TextView_price.setText(beforeChange);
						TextView_price.setSelection(Math.max(0, TextView_price.length()-1));
					}
					String totalP = multiplyQP(editQuantity.getText().toString(),TextView_price.getText().toString());
					totalPriceText1.setText(totalP);
					//calculate total price 
					String totalP_all = calculateTotalPrice();
					if(lang.equals("g")){
						totalPriceText.setText("ટોટલ કિંમત(All Items) : "+totalP_all);
					}else{
						totalPriceText.setText("Total Price(All Items) : "+totalP_all);
					}
				}
			});
			// End
			quantityLayout.addView(layout);
		}
		
		//Add more, Reset, Save Bytton Start
		btnAddMore.setOnClickListener(new View.OnClickListener() {

			// Each tap adds three rows through addMoreItems, passing in the grand total view their
			// watchers must update, and bumps the static MainActivity.whenadshow counter, as every
			// button here does.
			@Override
			public void onClick(View v) {
				//Start
				/* increment the whenadshow*/
				MainActivity.whenadshow++;
				//End
				addMoreItems(totalPriceText);
			}
		});

		// Reset starts this activity again with the same lang and FLAG_ACTIVITY_CLEAR_TOP; a newly
		// created instance runs onCreate and so shows seven empty rows and a zero total.
		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/* increment the whenadshow*/
				MainActivity.whenadshow++;
				//End
				Intent myIntent = new Intent(getApplicationContext(), 
						QuantityActivity.class);
				myIntent.putExtra("lang", lang);				
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);				
			}
		});

		// Save sends every row's text to TitleSaveActivity with screen "quantity" and button
		// "save".
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/* increment the whenadshow*/
				MainActivity.whenadshow++;
				//End
				Intent myIntent = new Intent(getApplicationContext(), 
						TitleSaveActivity.class);
				myIntent.putExtra("lang", lang);
				// Sent as a string and, like the loop below, one past the last row: with 10 rows
				// it is "11".
				myIntent.putExtra("noOfItem", noOfItem+"");	
				myIntent.putExtra("screen", "quantity");
				myIntent.putExtra("button", "save");
				// Keys are the row number followed by a field name, so row 3 gives "3item",
				// "3quantity", "3price", "3totalPrice" and "3netTotalP".
				for(int i = 1; i < noOfItem; i++){
					TextView quantity_td = (TextView) findViewById(i+1000);
					TextView price_td = (TextView) findViewById(i+1100);
					TextView totalPrice_td = (TextView) findViewById(i+2000);
					// The same grand total view is read on every pass, so each row's netTotalP
					// carries the full label, prefix included, such as "Total Price(All Items) :
					// 12.5".
					TextView totalPrice_ntd = (TextView) findViewById(3000);
					myIntent.putExtra(i+"item", i+"");
					// Falls back to "0" only when getText returns null; an empty field is sent as
					// an empty string.
					String qntyinp = "0";
					if(quantity_td.getText() != null){
						qntyinp = quantity_td.getText().toString();
					}
					String priceinp = "0";
					if(price_td.getText() != null){
						priceinp = price_td.getText().toString();
					}
					myIntent.putExtra(i+"quantity", qntyinp);
					myIntent.putExtra(i+"price", priceinp);
					myIntent.putExtra(i+"totalPrice", ""+totalPrice_td.getText());
					myIntent.putExtra(i+"netTotalP", ""+totalPrice_ntd.getText());
				}
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
		});

		// Search opens TitleSaveActivity with button "search" and no row data.
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/* increment the whenadshow*/
				MainActivity.whenadshow++;
				//End
				Intent myIntent = new Intent(getApplicationContext(), 
						TitleSaveActivity.class);
				myIntent.putExtra("lang", lang);	
				myIntent.putExtra("screen", "quantity");
				myIntent.putExtra("button", "search");
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
		});
		//Add more, Reset, Save Bytton End
	}
	/**
	 * Returns quantity × price as plain decimal text rounded half-up to two places. Null or empty
	 * inputs count as 0, so an empty quantity gives 0 × price = 0.0, which comes back as "0.0"
	 * rather than the "0" a new row starts with.
	 */
	public String multiplyQP(String qnty, String prc){
		String quantity = qnty;
		String price = prc;
		if(quantity == null || quantity.length() == 0){
			quantity = "0";
		}
		
		if(price == null || price.length() == 0){
			price = "0";
		}
		// Quantity is parsed as an int and price as a double; text either parse cannot read makes
		// it throw NumberFormatException.
		double a = Integer.parseInt(quantity);
		double b = Double.parseDouble(price);
		double c= a * b;
		// BigDecimal(double) takes the exact binary value of c, so HALF_UP rounds that value rather
		// than the decimal the user typed. For example, 3 × 2.5 = 7.5 gives "7.5", a trailing
		// zero is not kept, and ten million or more is written out in full, not in E notation.
		BigDecimal bd = new BigDecimal(c);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		c = bd.doubleValue();
		return BigDecimal.valueOf(c).toPlainString();
	}
	/**
	 * Sums the row totals of rows 1 to noOfItem − 1, read back as text from views 2001 upward, and
	 * stores the result in totalPrice. For example, rows showing 7.5, 0 and 2.25 sum to 9.75,
	 * returned as "9.75".
	 */
	public String calculateTotalPrice(){
		totalPrice = 0.0;
		for(int i = 1; i < noOfItem; i++){			
			TextView totalPrice_d = (TextView) findViewById(i+2000);
			// Each row total is either the initial "0" or multiplyQP output, both numeric text, so
			// this parse has something to read.
			double temp = Double.parseDouble(totalPrice_d.getText().toString());
			totalPrice = totalPrice + temp;
		}
		// Rounds the sum half-up to two places, as multiplyQP does per row, and formats it the
		// same way.
		BigDecimal bd = new BigDecimal(totalPrice);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		totalPrice = bd.doubleValue();
		return BigDecimal.valueOf(totalPrice).toPlainString();
	}
	//addMoreItems
	public void addMoreItems(final TextView totalPriceText){
		/*
		 * for scalling
		 * */
		DisplayMetrics dm = new DisplayMetrics();
		// Appends three rows numbered from noOfItem, built like the seven in onCreate, and leaves
		// noOfItem one past the new last row.
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		float currentDensity = dm.density;
		// Only width is used for scaling here.
		float width = dm.widthPixels / currentDensity;
		//End
		final ValidateInput vi = new ValidateInput();
		// Rows added per call.
		int n = 3;
		int lastItem = noOfItem + n;
		// Refuses the whole batch rather than part of it: starting at 8 and adding 3 per call,
		// lastItem runs 11, 14, … 65, so the last row built is 64 and the next call, reaching 68,
		// does nothing.
		if(lastItem > 65){
			return;
		}
		// No initializer: building continues from the current noOfItem, which advances as each row
		// is added.
		for(; noOfItem < lastItem; noOfItem++){
			// Creating a new LinearLayout
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setWeightSum(2);

			// Creating a new TextView
			TextView textView = new TextView(this);
			textView.setText(""+noOfItem);

			/*
			 * for margin
			 * */
			LinearLayout.LayoutParams paramsColor = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			paramsColor.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			textView.setLayoutParams(paramsColor);

			textView.setTextColor(Color.WHITE);
			textView.getLayoutParams().width = (int) (currentDensity*60*width/baseDeviceWidth);
			textView.setTextSize(16);
			layout.addView(textView);

			// Creating a new EditText
			final EditText editQuantity1 = new EditText(this);
			/*
			 * for margin
			 * */
			LinearLayout.LayoutParams paramsColor1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			// Both branches set the same 5 dp left margin, whatever the row number.
			if(noOfItem < 10){
				paramsColor1.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			}else{
				paramsColor1.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			}
			editQuantity1.setLayoutParams(paramsColor1);
			editQuantity1.setTextSize(15);
			editQuantity1.setTextColor(Color.WHITE);
			ViewGroup.LayoutParams layoutParams1 = editQuantity1.getLayoutParams();
			layoutParams1.width = (int) (currentDensity*100*width/baseDeviceWidth);
			// Same id scheme as in onCreate, continuing from row 8.
			editQuantity1.setId(noOfItem+1000);
			editQuantity1.setInputType(InputType.TYPE_CLASS_PHONE);
			layout.addView(editQuantity1);

			// // Creating a new EditText
			final EditText quantityPrice1 = new EditText(this);
			/*
			 * for margin
			 * */
			LinearLayout.LayoutParams paramsquantityPrice1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			paramsquantityPrice1.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			quantityPrice1.setLayoutParams(paramsquantityPrice1);

			// The price field gets setWidth here, while this quantity field does not.
			quantityPrice1.setWidth(priceEditTextSize);
			quantityPrice1.setTextSize(15);
			quantityPrice1.setTextColor(Color.WHITE);
			quantityPrice1.setId(noOfItem+1100);
			layoutParams1 = quantityPrice1.getLayoutParams();
			layoutParams1.width = (int) (currentDensity*100*width/baseDeviceWidth);
			quantityPrice1.setInputType(InputType.TYPE_CLASS_PHONE);
			layout.addView(quantityPrice1);

			// // Creating a new TextView
			final TextView totalPriceText1 = new TextView(this);
			totalPriceText1.setId(noOfItem+2000);
			totalPriceText1.setText("0");
			/*
			 * for margin
			 * */
			LinearLayout.LayoutParams paramstotalPrice1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			paramstotalPrice1.setMargins((int) (5*currentDensity*width/baseDeviceWidth), 0, 0, 0);
			totalPriceText1.setLayoutParams(paramstotalPrice1);
			totalPriceText1.setTextColor(Color.WHITE);
			layoutParams1 = totalPriceText1.getLayoutParams();
			
			layoutParams1.width = (int) (currentDensity*100*width/baseDeviceWidth);
			totalPriceText1.setTextSize(16);
			layout.addView(totalPriceText1);

			// EditText Listner For Quntity
			editQuantity1.addTextChangedListener(new TextWatcher() {
				// Per-field copy of the text before the last edit.
				String beforeChange = "";
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					beforeChange = s.toString();					
				}

				@Override
				public void afterTextChanged(Editable s) {
					//logic to check quantity value
					if(!vi.validateInteger(s.toString())){
						// Restores the text from before the rejected edit, as in the first seven
						// rows.
						editQuantity1.setText(beforeChange);
						editQuantity1.setSelection(Math.max(0, editQuantity1.length()-1));
					}					
					// Uses this row's fields captured by the closure, not looked up by id.
					String totalP = multiplyQP(editQuantity1.getText().toString(),quantityPrice1.getText().toString());
					totalPriceText1.setText(totalP);
					//calculate total price 
					String totalP_all = calculateTotalPrice();
					if(lang.equals("g")){
						totalPriceText.setText("ટોટલ કિંમત(All Items) : "+totalP_all);
					}else{
						totalPriceText.setText("Total Price(All Items) : "+totalP_all);
					}
				}
			});
			// EditText Listner For Price
			quantityPrice1.addTextChangedListener(new TextWatcher() {
				String beforeChange = "";
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					beforeChange = s.toString();					
				}

				@Override
				public void afterTextChanged(Editable s) {
					//logic to check price value
					if(!vi.validateFloat(s.toString())){
						// Undo for the price field, driven by vi.validateFloat.
						quantityPrice1.setText(beforeChange);
						quantityPrice1.setSelection(Math.max(0, quantityPrice1.length()-1));
					}
					String totalP = multiplyQP(editQuantity1.getText().toString(),quantityPrice1.getText().toString());
					totalPriceText1.setText(totalP);
					//calculate total price 
					String totalP_all = calculateTotalPrice();
					// Writes into the grand total view passed from onCreate, the same view the
					// first seven rows update.
					if(lang.equals("g")){
						totalPriceText.setText("ટોટલ કિંમત(All Items) : "+totalP_all);
					}else{
						totalPriceText.setText("Total Price(All Items) : "+totalP_all);
					}
				}
			});
			// End
			quantityLayout.addView(layout);
		}
	}
	// dynamically add more end



}
