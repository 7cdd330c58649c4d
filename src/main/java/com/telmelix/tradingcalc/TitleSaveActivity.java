/*
 * Lets a user either save the rows of a weight or quantity calculation under a title, or browse
 * and delete titles already saved for a chosen day, building its controls in code inside the
 * titleSaveLay container. onCreate reads lang, screen and button from the launching Intent; a
 * "save" button shows the title form from titleSaveMethod, while "search" goes straight to
 * displayTitleList for today. Saving reads numbered row extras from that same Intent and writes
 * them through DatabaseHandler under today's yyyy-MM-dd date, then swaps the form for the list.
 * Each listed title gets a button that opens DisplaySavedTitleActivity and a Delete label that
 * removes its rows and redraws the whole screen.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TitleSaveActivity extends Activity{

	static final int DATE_DIALOG_ID = 100;
	
	/**
	 * Parsed from the "noOfItem" extra in save mode; the save loop reads row extras indexed from 1
	 * up to noOfItem minus 1.
	 */
	int noOfItem;
	/**
	 * lang defaults to "e" and only "g" switches labels and messages to Gujarati; screen picks the
	 * weight or quantity tables, and button picks the save form or the search list.
	 */
	String lang="e",button,screen;	
	/**
	 * Read only for the weight screen and stored with every weight row that gets saved.
	 */
	String unit;
	float baseDeviceHeight=811.8095f;
	/**
	 * Reference screen width in dp: widths are scaled by actual width over this value, so a 200
	 * unit width fills the same share of any screen.
	 */
	float baseDeviceWidth=411.42856f;
	LinearLayout titleSaveLay;	
	/**
	 * Loaded once in onCreate from the bundled font asset and applied to the views that can show
	 * Gujarati text.
	 */
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titlesave);
		AdView mAdView = (AdView) findViewById(R.id.adViewtitle);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
	   
		if(getIntent().getExtras()!=null){			
			lang = getIntent().getExtras().getString("lang");
			screen = getIntent().getExtras().getString("screen");
			button = getIntent().getExtras().getString("button");
			// noOfItem and unit are only read in save mode; the search path never uses them.
			if(screen.equals("weight") && button.equals("save")){
				// The count arrives as a String, so it is parsed here; a non-numeric value makes
				// parseInt throw.
				noOfItem = Integer.parseInt(getIntent().getExtras().getString("noOfItem"));
				unit = getIntent().getExtras().getString("unit");
			}
			else if(screen.equals("quantity") && button.equals("save")){
				noOfItem = Integer.parseInt(getIntent().getExtras().getString("noOfItem"));			
			}			
		}					
		titleSaveLay = (LinearLayout)findViewById(R.id.titleSaveLay);
		// Any screen other than "titlesave" combined with the "save" button shows the form;
		// "search" shows today's list; any other combination adds nothing to the inflated layout.
		if(!screen.equals("titlesave") && button.equals("save")){
			titleSaveMethod();
		}
		else if(button.equals("search")){
			final Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, and displayTitleList adds 1 when it formats the date.
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			displayTitleList(year,month,day);
		}
	}
	
	/**
	 * Builds the save form (hint line, error line, title row, Save button) and wires the button to
	 * validate the title and write all rows for today's date.
	 */
	public void titleSaveMethod(){
		TextView textsuggestion = new TextView(TitleSaveActivity.this);
		textsuggestion.setText("");
		LinearLayout.LayoutParams layoutParamsSugg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsSugg.setMargins(20, 10,0,0);
		textsuggestion.setLayoutParams(layoutParamsSugg);
		textsuggestion.setTextColor(Color.parseColor("#FFFF00"));
		textsuggestion.setTextSize(18);
		textsuggestion.setTypeface(tf);
		titleSaveLay.addView(textsuggestion);
		
		// Starts empty and is filled only when the title is missing or already used today.
		final TextView textError = new TextView(TitleSaveActivity.this);
		textError.setText("");
		LinearLayout.LayoutParams layoutParamsError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsError.setMargins(20, 10,0,0);
		textError.setLayoutParams(layoutParamsError);
		textError.setTextColor(Color.parseColor("#FF69B4"));
		textError.setTextSize(18);
		textError.setTypeface(tf);
		titleSaveLay.addView(textError);
		
		LinearLayout linearLayout = new LinearLayout(TitleSaveActivity.this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setWeightSum(2f);
		
		TextView textView = new TextView(TitleSaveActivity.this);
		textView.setTypeface(tf);
		if (lang.equals("g")){ 
			textView.setText("નામ");
			textsuggestion.setText("જે નામથી હિસાબ save કરવાનો હોય એ નામ એન્ટર કરો ");
		}
		else { 
			textView.setText("Title");
			textsuggestion.setText("Enter the title to save data");
		}
		LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsBtn.setMargins(20,0,0,0);
		textView.setLayoutParams(layoutParamsBtn);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		linearLayout.addView(textView);
		
		// widthPixels divided by density gives the width in dp, so density times dpWidth1 recovers
		// the pixel width used in the scaling below.
		DisplayMetrics dm1 = new DisplayMetrics();
		@SuppressWarnings("deprecation")
		WindowManager wm1 = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);			 
		wm1.getDefaultDisplay().getMetrics(dm1);
		float density1  = dm1.density;
		float dpWidth1  = dm1.widthPixels / density1;
		
		final EditText editTitle = new EditText(TitleSaveActivity.this);
		LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsText.setMargins(30, 0,0,0);
		editTitle.setLayoutParams(layoutParamsText);
		// Width is 200 times widthPixels over baseDeviceWidth: on a 1080 pixel wide screen, 1080 /
		// 411.42856 = 2.625, giving 525 pixels.
		editTitle.setWidth((int)((200*density1*dpWidth1)/baseDeviceWidth));
		editTitle.setTextSize(18);
		linearLayout.addView(editTitle);
		titleSaveLay.addView(linearLayout);
		
		final Button btn = new Button(TitleSaveActivity.this);
		LinearLayout.LayoutParams layoutParamsBtn2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsBtn2.setMargins(20,0,0,0);
		btn.setLayoutParams(layoutParamsBtn2);
		// Same scaling as the title field: 120 times 2.625 gives 315 pixels on a 1080 pixel wide
		// screen.
		btn.setWidth((int)((120*density1*dpWidth1)/baseDeviceWidth));
		btn.setText("Save");		
		btn.setTextSize(18);
		
		// One handler is created with the form and reused by every click on Save.
		final DatabaseHandler db = new DatabaseHandler(TitleSaveActivity.this);		
		btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {	
				// The date is taken when Save is clicked, not when the form was built, so rows are
				// filed under the day of the click.
				final Calendar calendar = Calendar.getInstance();
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int month = calendar.get(Calendar.MONTH);
				int year = calendar.get(Calendar.YEAR);
				// yyyy-MM-dd matches the string displayTitleList builds from the picker, so a
				// title saved today shows up in today's list.
				SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
				String currentDateFormat = currentDate.format(calendar.getTime());
				String title = editTitle.getText().toString();
				// An empty title shows a localized error and returns before any database call.
				if(title == null || title.length() == 0){
					if (lang.equals("g")){ textError.setText("નામ enter કરો પછી save થશે");}
					else{textError.setText("Please enter title to save the data");}
					return;
				}
				if(screen.equals("weight")){
					// A title may appear only once per day in each table; on a duplicate the form
					// stays in place with the error so the user can type another title.
					if(db.getWeightTitleCount(currentDateFormat,title) > 0){
						if (lang.equals("g")){ textError.setText("આજની તારીખ ઉપર આ નામ થી હિસાબ Save કરેલ છે, બીજા નામ થી Save કરો");}
						else {textError.setText("Title already exist for current date");}
					}
					else{	            
				        // Row extras use keys prefixed by the row number, such as "1price"; with
				        // noOfItem 4 the loop saves rows 1, 2 and 3.
				        for (int i = 1; i < noOfItem; i++) {
				    		String max = getIntent().getExtras().getString(i+"maxWeigh");
							String min = getIntent().getExtras().getString(i+"minWeigh");
							String basePrice = getIntent().getExtras().getString(i+"price");
							String totalPrice = getIntent().getExtras().getString(i+"totalPrice");
							String netPrice = getIntent().getExtras().getString(i+"netTotalP");
							String netWeight = getIntent().getExtras().getString(i+"netTotalW");
				        	// The row number is stored as a String, together with the language and
				        	// unit in effect when the row was saved.
				        	db.addWeightCalc(title, ""+i, max, min, basePrice, totalPrice, netPrice, netWeight,lang,unit);
				        } 
				        // The four form views are removed one by one, leaving the XML content, and
				        // the list for the click-time date is appended in their place.
				        titleSaveLay.removeView(linearLayout);
						titleSaveLay.removeView(textError);
						titleSaveLay.removeView(textsuggestion);
						titleSaveLay.removeView(btn);
						displayTitleList(year,month,day);
					}
				}else if(screen.equals("quantity")){
					// Same one-title-per-day rule, checked against the quantity table.
					if(db.getQuantityTitleCount(currentDateFormat,title) > 0){
						if (lang.equals("g")){ textError.setText("આજની તારીખ ઉપર આ નામ થી હિસાબ Save કરેલ છે, બીજા નામ થી Save કરો");}
						else {textError.setText("Title already exist for current date");}
					}
					else{	            
				        for (int i = 1; i < noOfItem; i++) {
				        	String quantity = getIntent().getExtras().getString(i+"quantity");
				        	String basePrice = getIntent().getExtras().getString(i+"price");
				        	String totalPrice = getIntent().getExtras().getString(i+"totalPrice");
							String netPrice = getIntent().getExtras().getString(i+"netTotalP");
				        	// Quantity rows carry no unit, unlike weight rows.
				        	db.addQuantityCalc(title, ""+i, quantity, basePrice, totalPrice,netPrice,lang);
				        } 
				        titleSaveLay.removeView(linearLayout);
						titleSaveLay.removeView(textError);
						titleSaveLay.removeView(textsuggestion);
						titleSaveLay.removeView(btn);
						displayTitleList(year,month,day);
					}
					
				}				
		}
			
		});	
		
		titleSaveLay.addView(btn);
	}
	
	/**
	 * Appends a date picker, a header and a title list to titleSaveLay without clearing it first,
	 * so callers must remove old views beforehand; month is zero-based as in Calendar.
	 */
	public void displayTitleList(int year,int month,int day){
		final DatabaseHandler db = new DatabaseHandler(this);
		DatePicker datePicker = new DatePicker(this);
		LinearLayout.LayoutParams layoutParamsDate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsDate.setMargins(20,0,0,0);
		datePicker.setLayoutParams(layoutParamsDate);
		// Keeps the picker's inner fields from taking focus, so the date is changed through the
		// picker controls rather than by typing.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		titleSaveLay.addView(datePicker);
		
		//Title List
		LinearLayout linearLayoutHeader = new LinearLayout(TitleSaveActivity.this);
		linearLayoutHeader.setOrientation(LinearLayout.VERTICAL);
		linearLayoutHeader.setBackgroundColor(Color.parseColor("#81072E"));
		TextView txtViewTitle = new TextView(TitleSaveActivity.this);
		txtViewTitle.setTypeface(tf);
		if (lang.equals("g")){ txtViewTitle.setText("નામ");}
		else { txtViewTitle.setText("Titles");}
		LinearLayout.LayoutParams layoutParamsTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTxt.setMargins(40, 0,0,0);
		txtViewTitle.setLayoutParams(layoutParamsTxt);
		txtViewTitle.setWidth(150);
		txtViewTitle.setTextColor(Color.parseColor("#FFFFFF"));
		txtViewTitle.setTextSize(20);		
		linearLayoutHeader.addView(txtViewTitle);
		titleSaveLay.addView(linearLayoutHeader);
		
		// A final alias lets the anonymous date listener reach the list container.
		final LinearLayout titleListLayoutRef;
		LinearLayout titleListLayout = new LinearLayout(TitleSaveActivity.this);
		titleListLayout.setOrientation(LinearLayout.VERTICAL);		
		titleSaveLay.addView(titleListLayout);
		titleListLayoutRef = titleListLayout;
		// init sets the starting date and the listener, but the listener fires only when the user
		// changes the date, so the list for the starting date is built separately after this call.
		datePicker.init(year, month,day,new DatePicker.OnDateChangedListener() {
	        @Override
	        public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
	    		// Rows from the previously shown date are cleared before the new date's titles are
	    		// added.
	    		titleListLayoutRef.removeAllViews();
	    		// Day and month are zero-padded to two digits to match the stored yyyy-MM-dd
	    		// format; monthOfYear 8 and dayOfMonth 7 give the suffix -09-07.
	    		String dayStr = "";
				if(dayOfMonth < 10){
					dayStr = "0" + dayOfMonth;
				}
				else{
					dayStr += dayOfMonth;
				}
				String monthStr = "";
				if(monthOfYear+1 < 10){
					monthStr = "0" + (monthOfYear+1);
				}
				else{
					monthStr += (monthOfYear+1);
				}		
				String date = year+"-"+monthStr+"-"+dayStr;
				// Stays empty when screen is neither "weight" nor "quantity", so no rows are
				// shown.
				List<String> title = new ArrayList<String>();
				if(screen.equals("weight")){
					title = db.getSavedWeightList(date);
				}
				else if(screen.equals("quantity")){
					title = db.getSavedQuanitytList(date);
				}
				for (int i = 0; i < title.size(); i++) {
					LinearLayout linearLayout = new LinearLayout(TitleSaveActivity.this);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);		
					linearLayout.setWeightSum(2f);
					final Button btnTitle = new Button(TitleSaveActivity.this);
					LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParamsBtn.setMargins(20,10,0,0);
					btnTitle.setLayoutParams(layoutParamsBtn);
					btnTitle.setWidth(200);
					btnTitle.setText(title.get(i).toString());
					btnTitle.setTextSize(18);
					linearLayout.addView(btnTitle);
					
					// Each row gets its own handler, used only by that row's Delete label.
					final DatabaseHandler dbHandler = new DatabaseHandler(TitleSaveActivity.this);
					btnTitle.setOnClickListener(new View.OnClickListener() {					
						@Override
						public void onClick(View v) {
							Intent displaySavedTitle = new Intent(getApplicationContext(),DisplaySavedTitleActivity.class);
							displaySavedTitle.putExtra("lang",lang);
							displaySavedTitle.putExtra("screen",screen);
							displaySavedTitle.putExtra("title",btnTitle.getText().toString());
							displaySavedTitle.putExtra("date",date);
							// If DisplaySavedTitleActivity is already in the task, the activities
							// above it are cleared and that instance is brought forward.
							displaySavedTitle.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(displaySavedTitle);
						}
					});		
					
					final TextView deleteTxt = new TextView(TitleSaveActivity.this);
					deleteTxt.setText("Delete");
					LinearLayout.LayoutParams layoutParamsTxt1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParamsTxt1.setMargins(50, 10,0,0);
					deleteTxt.setLayoutParams(layoutParamsTxt1);
					deleteTxt.setWidth(150);
					deleteTxt.setTextColor(Color.parseColor("#FFFF00"));
					deleteTxt.setTextSize(16);
					linearLayout.addView(deleteTxt);					
					titleListLayoutRef.addView(linearLayout);
					deleteTxt.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View arg0) {
							// Deletes every row stored under this title and date in the table
							// matching the screen.
							if(screen.equals("weight")){								
								dbHandler.deleteWeight(date,btnTitle.getText().toString());								
							}
							else if(screen.equals("quantity")){
								dbHandler.deleteQuantity(date,btnTitle.getText().toString());
							}
							// The whole container is wiped and rebuilt, with the picker set back
							// to the date the user had selected.
							titleSaveLay.removeAllViews();
							displayTitleList(year,monthOfYear,dayOfMonth);
						}
					});
				}	
	        }
	    });
				
		// This container was just created, so clearing it finds nothing to remove.
		titleListLayout.removeAllViews();
		// Same two-digit padding as in the date listener; day 5 becomes "05".
		String dayStr = "";
		if(day < 10){
			dayStr = "0" + day;
		}
		else{
			dayStr += day;
		}
		String monthStr = "";
		if(month+1 < 10){
			monthStr = "0" + (month+1);
		}
		else{
			monthStr += (month+1);
		}		
		// Declared final so the click handlers below can capture it.
		final String date = year+"-"+monthStr+"-"+dayStr;
		List<String> title = new ArrayList<String>();
		if(screen.equals("weight")){
			title = db.getSavedWeightList(date);
		}
		else if(screen.equals("quantity")){
			title = db.getSavedQuanitytList(date);
		}
		for (int i = 0; i < title.size(); i++) {
			LinearLayout linearLayout = new LinearLayout(TitleSaveActivity.this);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);		
			linearLayout.setWeightSum(2f);
			final Button btnTitle = new Button(TitleSaveActivity.this);
			LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsBtn.setMargins(20,10,0,0);
			btnTitle.setLayoutParams(layoutParamsBtn);
			btnTitle.setWidth(200);
			// The button text doubles as the title key used for opening and deleting.
			btnTitle.setText(title.get(i).toString());
			btnTitle.setTextSize(18);
			linearLayout.addView(btnTitle);
			
			btnTitle.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent displaySavedTitle = new Intent(getApplicationContext(),DisplaySavedTitleActivity.class);
					displaySavedTitle.putExtra("lang",lang);
					displaySavedTitle.putExtra("screen",screen);
					displaySavedTitle.putExtra("title",btnTitle.getText().toString());
					displaySavedTitle.putExtra("date",date);
					displaySavedTitle.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(displaySavedTitle);
				}
			});
			
			final TextView deleteTxt = new TextView(TitleSaveActivity.this);
			deleteTxt.setText("Delete");
			LinearLayout.LayoutParams layoutParamsTxt1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsTxt1.setMargins(50, 10,0,0);
			deleteTxt.setLayoutParams(layoutParamsTxt1);
			deleteTxt.setTextColor(Color.parseColor("#FFFF00"));
			deleteTxt.setTextSize(20);
			linearLayout.addView(deleteTxt);
			
			titleListLayout.addView(linearLayout);
			// Deleting here redraws using this call's own year, month and day, which is the date
			// the list was first opened for.
			deleteTxt.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					if(screen.equals("weight")){
						db.deleteWeight(date,btnTitle.getText().toString());
					}
					else if(screen.equals("quantity")){
						db.deleteQuantity(date,btnTitle.getText().toString());
					}
					// Clearing everything first stops the rebuilt picker, header and list from
					// stacking under the old ones.
					titleSaveLay.removeAllViews();
					displayTitleList(year,month,day);
				}
			});		
		}		
	}
}
