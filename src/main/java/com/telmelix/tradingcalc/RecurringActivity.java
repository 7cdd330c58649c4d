/*
 * A recurring-deposit calculator screen: the user enters a monthly deposit, a number of months, an
 * annual percentage rate and a compounding frequency, and Calculate shows the interest earned and
 * the maturity amount. onCreate wires the views, switches the labels to Gujarati when the
 * launching intent carries "lang" = "g", scales widths, heights and margins to the screen, and
 * attaches listeners. Text watchers on the deposit and rate fields undo any edit that
 * ValidateInput.validateFloat rejects. The click handler passes the stripped field text and the
 * spinner's id to calculateInterest and shows two entries of the map it returns. Reset relaunches
 * the screen with the same language.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.MySpinnerAdapter;
import com.telmelix.tradingcalc.library.SpinerIDValue;
import com.telmelix.tradingcalc.library.ValidateInput;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RecurringActivity extends Activity {
	
	EditText principalText, periodText, rateText;
	Spinner compoundingSpinner;
	Button btnCalculate,btnReset;
	TextView interestAmtText, apyLable, maturityText,principalLable,periodLable,rateLable,compoundingLable,interestAmtLable,maturityLable,apyText;
	/**
	 * Reference screen size in dp. Each scaled dimension below is multiplied by the ratio of this
	 * device's dp size to it, so a widget keeps the same share of the screen on every device.
	 */
	float baseDeviceHeight=811.8095f;
	float baseDeviceWidth=411.42856f;
	/**
	 * Language code from the launching intent. It is forwarded by Reset so the relaunched screen
	 * keeps the same labels.
	 */
	String lang="e";
	/**
	 * Font from the assets folder, set on the six labels so the Gujarati label text can be drawn.
	 */
	Typeface tf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recuuringint);
		
		 AdView adViewRecurring = (AdView)findViewById(R.id.adViewRecurring);
		    AdRequest adRequestRecurrring = new AdRequest.Builder().build();
	        adViewRecurring.loadAd(adRequestRecurrring);
		
		final ValidateInput vi=new ValidateInput();
		
		tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
		
		DisplayMetrics metrics = new DisplayMetrics();
	    WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    display.getMetrics(metrics);
	    float logicalDensity = metrics.density;
	    // Pixels divided by density give the screen size in dp. For example, 1080 px at density 3
	    // is 360 dp wide.
	    final float tempDeviceWidth=metrics.widthPixels/logicalDensity;
	    final float tempDeviceHeight= metrics.heightPixels/logicalDensity;

		principalText = (EditText) findViewById(R.id.principalText);
		periodText = (EditText)findViewById(R.id.periodText);
		rateText = (EditText)findViewById(R.id.rateText);
		compoundingSpinner = (Spinner)findViewById(R.id.compoundingSpinner);
		interestAmtText = (TextView)findViewById(R.id.interestAmt);
		maturityText = (TextView)findViewById(R.id.maturityAmt);
		principalLable =  (TextView)findViewById(R.id.principalLable);
		periodLable = (TextView)findViewById(R.id.periodLable);
		rateLable = (TextView)findViewById(R.id.rateLable);
		compoundingLable = (TextView)findViewById(R.id.compoundingLable);
		interestAmtLable = (TextView)findViewById(R.id.interestAmtLable);
		maturityLable = (TextView)findViewById(R.id.maturityLable);
		
		principalLable.setTypeface(tf);
		periodLable.setTypeface(tf);
		rateLable.setTypeface(tf);
		compoundingLable.setTypeface(tf);
		interestAmtLable.setTypeface(tf);
		maturityLable.setTypeface(tf);
		
		btnCalculate = (Button)findViewById(R.id.btnCalculate);
		btnReset=(Button)findViewById(R.id.btnReset);
		
		// Any exception inside this block ends the rest of the setup at that point, and the empty
		// catch at the end does nothing with it.
		try{
			if (getIntent().getExtras() != null) {
		           lang = getIntent().getExtras().getString("lang");
		           if(lang.equals("g")){
		        	   //Gujarati labels
		        	   principalLable.setText("માસિક રોકાણ");
		        	   periodLable.setText("અવધી(મહિનામાં)");
		        	   rateLable.setText("વ્યાજનો દર(%-વાર્ષિક)");
		        	   compoundingLable.setText("વ્યાજ ઉમેરવાનો સમય");
		        	   interestAmtLable.setText("વ્યાજની રકમ");
		        	   maturityLable.setText("પાકતી રકમ");
		           }
			}
			// The phone keypad offers a decimal point. The watchers below reject any text
			// validateFloat refuses.
			principalText.setInputType(InputType.TYPE_CLASS_PHONE);
			rateText.setInputType(InputType.TYPE_CLASS_PHONE);
			// Only digits are accepted, so the period is a whole number of months and parses as an
			// int in calculateInterest.
			periodText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
			
			
			//spinner
			SpinerIDValue[] spinnerArray = new SpinerIDValue[4];
	
	        final SpinerIDValue m = new SpinerIDValue("m", "Monthly");
	        final SpinerIDValue q = new SpinerIDValue("q", "Quarterly");
	        final SpinerIDValue h = new SpinerIDValue("h", "Half-Yearly");
	        final SpinerIDValue y = new SpinerIDValue("y", "Yearly");
	        spinnerArray[0] = m;
	        spinnerArray[1] = q;
	        spinnerArray[2] = h;
	        spinnerArray[3] = y;

	        MySpinnerAdapter adapter =
	            new MySpinnerAdapter(
	            RecurringActivity.this,
	            android.R.layout.simple_spinner_item,
	            spinnerArray );

	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        compoundingSpinner.setAdapter(adapter);
			
	        //principalLable
			LayoutParams parms = principalLable.getLayoutParams();
			// For a 360 dp wide screen at density 3, this is 150 * 3 * 360 / 411.43 = 393.75,
			// which truncates to 393 px.
			parms.width = (int) (150f * logicalDensity * tempDeviceWidth / baseDeviceWidth);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)principalText.getLayoutParams();
			// Computed once and reused as the left margin of every input and result view.
			float fieldMargin = 10f * logicalDensity * tempDeviceWidth / baseDeviceWidth;
			layoutParams.setMargins((int) fieldMargin, 0, 0, 0);
			principalText.setLayoutParams(layoutParams);
			//principalText1
			LayoutParams parms1 = principalText.getLayoutParams();
			float fieldWidth = 120f * logicalDensity * tempDeviceWidth / baseDeviceWidth;
			parms1.width = (int) fieldWidth;
    		
    		//periodLable
			LayoutParams periodLableLayoutParams = periodLable.getLayoutParams();
			float labelWidth = 150f * logicalDensity * tempDeviceWidth / baseDeviceWidth;
			periodLableLayoutParams.width = (int) labelWidth;
			
			LinearLayout.LayoutParams periodLayoutParams = (LinearLayout.LayoutParams)periodText.getLayoutParams();
			periodLayoutParams.setMargins((int) fieldMargin, 0, 0, 0);
			periodText.setLayoutParams(periodLayoutParams);
			//periodText1
			LayoutParams parms3 = periodText.getLayoutParams();
			parms3.width = (int) fieldWidth;
    		
    		//rateLable
			LayoutParams rateLableLayoutParams = rateLable.getLayoutParams();
			rateLableLayoutParams.width = (int) labelWidth;
			
			LinearLayout.LayoutParams rateLayoutParams = (LinearLayout.LayoutParams)rateText.getLayoutParams();
			rateLayoutParams.setMargins((int) fieldMargin, 0, 0, 0);
			rateText.setLayoutParams(rateLayoutParams);
			//rateText1
			LayoutParams parms5 = rateText.getLayoutParams();
			parms5.width = (int) fieldWidth;
			
			//compoundingLable
			LayoutParams compoundingLableLayoutParams = compoundingLable.getLayoutParams();
			compoundingLableLayoutParams.width = (int) labelWidth;
			
			LinearLayout.LayoutParams compoundingLayoutParams = (LinearLayout.LayoutParams)compoundingSpinner.getLayoutParams();
			// The top margin scales with height rather than width, using the same ratio method as
			// the button height.
			compoundingLayoutParams.setMargins((int) fieldMargin, (int) (5f * logicalDensity * tempDeviceHeight / baseDeviceHeight), 0, 0);
			compoundingSpinner.setLayoutParams(compoundingLayoutParams);
			//compoundingSpinner1
			LayoutParams parms7 = compoundingSpinner.getLayoutParams();
			parms7.width = (int) (125f * logicalDensity * tempDeviceWidth / baseDeviceWidth);
			
			//btnCalculate
			LinearLayout.LayoutParams btnCalculateLayoutParams = (LinearLayout.LayoutParams)btnCalculate.getLayoutParams();
			btnCalculateLayoutParams.setMargins(0, 0, 0, 0);
			btnCalculate.setLayoutParams(btnCalculateLayoutParams);
			//btnCalculate1
			LayoutParams parms9 = btnCalculate.getLayoutParams();
			float buttonWidth = 130f * logicalDensity * tempDeviceWidth / baseDeviceWidth;
			parms9.width = (int) buttonWidth;
			//btnCalculate2
			LayoutParams parms10 = btnCalculate.getLayoutParams();
			float buttonHeight = 60f * logicalDensity * tempDeviceHeight / baseDeviceHeight;
			parms10.height = (int) buttonHeight;
			
			//btnReset
			LinearLayout.LayoutParams btnResetLayoutParams = (LinearLayout.LayoutParams)btnReset.getLayoutParams();
			btnResetLayoutParams.setMargins((int) (55f * logicalDensity * tempDeviceWidth / baseDeviceWidth), 0, 0, 0);
			btnReset.setLayoutParams(btnResetLayoutParams);
			//btnReset1
			LayoutParams parms11 = btnReset.getLayoutParams();
			parms11.width = (int) buttonWidth;
			//btnReset2
			LayoutParams parms12 = btnReset.getLayoutParams();
			parms12.height = (int) buttonHeight;
			
			//interestAmtLable
			LayoutParams interestAmtLableLayoutParams = interestAmtLable.getLayoutParams();
			interestAmtLableLayoutParams.width = (int) labelWidth;
			
			LinearLayout.LayoutParams interestAmtLayoutParams = (LinearLayout.LayoutParams)interestAmtText.getLayoutParams();
			interestAmtLayoutParams.setMargins((int) fieldMargin, 0, 0, 0);
			interestAmtText.setLayoutParams(interestAmtLayoutParams);
			//interestAmtText1
			LayoutParams parms15 = interestAmtText.getLayoutParams();
			// The result views take the label width, not the narrower input-field width.
			parms15.width = (int) labelWidth;
			
			//maturityLable
			LayoutParams maturityLableLayoutParams = maturityLable.getLayoutParams();
			maturityLableLayoutParams.width = (int) labelWidth;
			
			LinearLayout.LayoutParams maturityLayoutParams = (LinearLayout.LayoutParams)maturityText.getLayoutParams();
			maturityLayoutParams.setMargins((int) fieldMargin, 0, 0, 0);
			maturityText.setLayoutParams(maturityLayoutParams);
			//maturityText1
			LayoutParams parms17 = maturityText.getLayoutParams();
			parms17.width = (int) labelWidth;
			
			
			// Reads the three fields with all whitespace removed, plus the id of the selected
			// compounding item, and shows the formatted interest and maturity.
			btnCalculate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					
					MainActivity.whenadshow+=1;// for ad
					
					String principal=principalText.getText().toString().replaceAll("\\s+", "");
					String rate=rateText.getText().toString().replaceAll("\\s+", "");
					String period=periodText.getText().toString().replaceAll("\\s+", "");
					SpinerIDValue selectedOrigFCValue= (SpinerIDValue)compoundingSpinner.getSelectedItem();
					String compounding=selectedOrigFCValue.getId();
					
					Map<String, String> valueMap;
					try {
						valueMap=calculateInterest(principal, rate, period, compounding);
					} catch (NumberFormatException e) {
						// A period too long for an int, or a maturity too large for a number, has
						// no answer, so the last one is cleared rather than left showing.
						interestAmtText.setText("");
						maturityText.setText("");
						return;
					}
					interestAmtText.setText(valueMap.get("interest").toString());
					maturityText.setText(valueMap.get("maturity").toString());
				}
			});

			// Clears the form by launching a fresh instance. With CLEAR_TOP and this activity
			// already on top, the old instance is finished and recreated, so every field starts
			// empty.
			btnReset.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					MainActivity.whenadshow+=1;// for ad
					
					Intent i = new Intent(getApplicationContext(), RecurringActivity.class);
					i.putExtra("lang",lang);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(i);
					
				}
			});
			
				principalText.addTextChangedListener(new TextWatcher() {
					// Text as it was before each edit, kept so that an edit failing validation can
					// be reverted.
					String beforeChange="";
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {				
					}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange = s.toString();
						
					}

					public void afterTextChanged(Editable s) {
						boolean isvalid=vi.validateFloat(s.toString());
						if(!isvalid){
							// Putting the old text back fires this watcher again with that text.
							// The cursor is then placed before the last character, or at 0 when
							// the field is empty.
							principalText.setText(beforeChange);
							principalText.setSelection(Math.max(0, principalText.length()-1));
						}				
						
					}
				});
				
				// The same undo-on-invalid guard as the deposit field, applied to the rate.
				rateText.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {				
					}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange = s.toString();
						
					}

					public void afterTextChanged(Editable s) {
						boolean isvalid=vi.validateFloat(s.toString());
						if(!isvalid){
							rateText.setText(beforeChange);
							rateText.setSelection(Math.max(0, rateText.length()-1));
						}				
						
					}
				});
		}catch(Exception ex){
			
		}
	}

	/**
	 * Computes the maturity of a fixed deposit paid at the start of each of n months. Every branch
	 * computes P * ((1+j)^n - 1) / (1 - (1+j)^-1), where j is the monthly rate equivalent to the
	 * chosen compounding. The divisor equals j/(1+j), so each deposit earns one extra month of
	 * growth. Monthly example: P=1000, r=12, n=12 gives j=0.01, maturity 12809.33, interest 809.33
	 * and apy 12.68. Unparseable text, or an infinite or NaN result passed to BigDecimal, throws
	 * NumberFormatException. An id other than m, q, h or y leaves all three values at zero.
	 */
	public Map<String, String> calculateInterest(String principal, String rate,
			String period, String compounding) {	
		// Blank fields count as zero. A period of 0 makes (1+j)^0 - 1 zero, so maturity and
		// interest both come out as 0.
		if(principal==null || principal.length()==0) principal="0";
		if(rate==null || rate.length()==0) rate="0";
		if(period==null || period.length()==0) period="0";
		Map<String, String> map = new HashMap<String, String>();
		double maturity=0, interest=0; 
		double apy=0;
		double amt=Double.parseDouble(principal);
		double r=Double.parseDouble(rate);
		// A period beyond int range throws NumberFormatException here, and the click handler
		// catches it.
		int n=Integer.parseInt(period);
		
		if(compounding.equals("m")){
			double P=amt;
			// r is an annual percentage, so dividing by 1200 gives the monthly fraction: 12
			// becomes 0.01.
			double interestRatePerPeriod = r/1200; 
			double nMonthly = n;
		    double onePlusR =  1 + interestRatePerPeriod;
		    double onePlusRMonthsMinusOne = Math.pow(onePlusR,nMonthly)-1;
		 
		    double temp = 1 - Math.pow(onePlusR, -1);
		    double P1 = 0;
		    
		    // temp is zero only when the rate is zero. This guard avoids dividing by it, and with no
		    // interest the deposit matures at what was paid in.
		    if(temp==0) P1 = P*n;
		    else P1 = (P*onePlusRMonthsMinusOne/temp);
		    
		    // Rounded half-up to two decimals. Interest is the rounded maturity minus total
		    // deposits, amt * n, so maturity minus interest matches what was paid in.
		    maturity =  new BigDecimal(P1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    interest=  new BigDecimal(maturity-(amt*n)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		   
		    // Effective annual rate of twelve monthly compoundings, as a percentage. For 12% this
		    // is 12.68.
		    apy = ((Math.pow(onePlusR, 12)-1)*100);
		    apy=  new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			
		}else if(compounding.equals("q")){
			// The quarterly rate i = r/400 applied over n/3 quarters equals (1+j)^n for the
			// monthly equivalent j = (1+i)^(1/3) - 1. A period such as 4 months therefore still
			// works.
			float nQuats = (float) n/3;
			double P=amt;
			double interestRatePerPeriod = r/400; 
		    double onePlusR =  1 + interestRatePerPeriod;
		    double onePlusRQuatonsMinusOne = Math.pow(onePlusR,nQuats)-1;
		  
		    // The exponent is about -1/3, which makes this 1 - (1+j)^-1 for the monthly-equivalent
		    // j. It is zero only when the rate is zero.
		    double temp = 1 - Math.pow(onePlusR, -0.333333333f);
		    BigDecimal temp2 = new BigDecimal(temp);
		    double P1 = 0;
		    
		    
		    // The BigDecimal holds the exact double, so doubleValue returns temp unchanged and the
		    // zero test matches the other branches.
		    if(temp2.doubleValue()==0) P1 = P*n;
		    else P1 = (P*onePlusRQuatonsMinusOne/temp2.doubleValue());
		    
		    maturity=  new BigDecimal(P1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    interest =  new BigDecimal(maturity-(amt*n)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    apy = ((Math.pow(onePlusR, 4)-1)*100);
		    apy=  new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		} 
		else if(compounding.equals("h")){
			// Half-yearly case: rate r/200 over n/6 half-years, with an exponent of about -1/6 for
			// the monthly equivalent.
			float nHalfs = (float) n/6;
			double P=amt;
			double interestRatePerPeriod = r/200; 
		    double onePlusR =  1 + interestRatePerPeriod;
		    double onePlusRHalfsMinusOne = Math.pow(onePlusR,nHalfs)-1;
		  
		    double temp = 1 - Math.pow(onePlusR, -0.166666667f);
		    double P1 = 0;
		    
		    if(temp==0) P1 = P*n;
		    else P1 = (P*onePlusRHalfsMinusOne/temp);
		    
		    maturity=  new BigDecimal(P1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    interest =  new BigDecimal(maturity-(amt*n)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    apy = ((Math.pow(onePlusR, 2)-1)*100);
		    apy=  new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		else if(compounding.equals("y")){
			// Yearly case: rate r/100 over n/12 years, with an exponent of about -1/12 for the
			// monthly equivalent.
			float nYears = (float) n/12;
			double P=amt;
			double interestRatePerPeriod = r/100; 
		    double onePlusR =  1 + interestRatePerPeriod;
		    double onePlusRYearsMinusOne = Math.pow(onePlusR,nYears)-1;
		    double temp = 1 - Math.pow(onePlusR, -0.083333336f);
		    double P1 = 0;
		    
		    if(temp==0) P1 = P*n;
		    else P1 = (P *onePlusRYearsMinusOne/temp);
		    
		    maturity=  new BigDecimal(P1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    interest =  new BigDecimal(maturity-(amt*n)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		    // With one compounding per year, (1+i) - 1 is just r/100, so apy is the entered rate
		    // rounded to two decimals.
		    apy = ((Math.pow(onePlusR, 1)-1)*100);
		    apy=  new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	    
		// Plain decimal text, so ten million or more is written out in full rather than in E
		// notation.
		map.put("interest", BigDecimal.valueOf(interest).toPlainString());
		map.put("maturity", BigDecimal.valueOf(maturity).toPlainString());
		// apy uses Double's own string form, not toPlainString like the other two values.
		map.put("apy", apy+"");
		
		// The keys are "interest", "maturity" and "apy". The Calculate handler reads the first
		// two.
		return map;
	}
}
