/*
 * Simple-interest calculator screen that takes a principal, a period and an annual rate, with
 * labels in English or, when started with lang "g", in Gujarati. onCreate inflates the layout,
 * requests a banner ad, sets the label text and font, and resizes each widget against a reference
 * screen. It also fills the period-unit spinner and wires the listeners, all inside one try block.
 * Calculate strips whitespace from the three inputs and passes them, with the spinner's unit id,
 * to calculateInterest, which returns interest and maturity as plain decimal strings. Reset
 * relaunches this activity with the same lang, and text watchers on principal and rate roll back
 * any edit that ValidateInput.validateFloat rejects.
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
import android.view.View;
import android.view.ViewGroup;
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

    public class SimpleActivity extends Activity {
        EditText principalText, rateText;
        TextView interestAmtText,maturityText, principalLable,periodLable,rateLable,interestAmtLable,maturityLable;
        Button btnCalculate, btnReset;
        Spinner periodSpinner;
        EditText periodText;
        // Reference screen size in dp that the layout sizes are scaled from
        float baseDeviceHeight = 811.80950f;
        float baseDeviceWidth = 411.42856f;
        /**
         * Language code from the launching intent. Only "g" switches the labels; any other value
         * leaves the layout's own text. Reset passes it on, so the relaunched screen keeps the
         * same language.
         */
        String lang="e";
        /**
         * Loaded from the assets in onCreate and set on the five label views, so the Gujarati
         * strings render in that font.
         */
        Typeface tf;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.simpleint);
            // The banner ad is requested with a default AdRequest as soon as the layout is set.
            AdView mAdView = (AdView) findViewById(R.id.adViewSimple);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
            DisplayMetrics metrics= new DisplayMetrics();
            WindowManager wm =(WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            float logicalDensity = metrics.density;
            // Screen size in dp is pixels divided by density. For example, 1080 px at density
            // 2.625 gives 411.43 dp, equal to baseDeviceWidth, so every width factor below is 1.
            float actualDeviceWidth = metrics.widthPixels/logicalDensity;
            float actualDeviceHeight = metrics.heightPixels/logicalDensity;

            principalText  = (EditText) findViewById(R.id.principalText);
            periodText  = (EditText) findViewById(R.id.periodText);
            rateText = (EditText) findViewById(R.id.rateText);
            periodSpinner = (Spinner) findViewById(R.id.periodSpinner);
            interestAmtText = (TextView) findViewById(R.id.interestAmt);
            maturityText = (TextView) findViewById(R.id.maturityAmt);
            principalLable = (TextView) findViewById(R.id.principalLable);
            periodLable = (TextView) findViewById(R.id.periodLable);
            rateLable = (TextView) findViewById(R.id.rateLable);
            interestAmtLable = (TextView) findViewById(R.id.interestAmtLable);
            maturityLable = (TextView) findViewById(R.id.maturityLable);
            btnCalculate = (Button) findViewById(R.id.btnCalculate);
            btnReset = (Button) findViewById(R.id.btnReset);
            principalLable.setTypeface(tf);
            periodLable.setTypeface(tf);
            rateLable.setTypeface(tf);
            interestAmtLable.setTypeface(tf);
            maturityLable.setTypeface(tf);

            final ValidateInput vi = new ValidateInput();

            try{


                // Without extras, lang keeps its default "e" and the English layout text stays.
                if(getIntent().getExtras() != null) {
                    lang = getIntent().getExtras().getString("lang");
                    if (lang.equals("g")) {
                        principalLable.setText("મૂળ રકમ");
                        periodLable.setText("અવધી");
                        rateLable.setText("વ્યાજનો દર(%-વાર્ષિક)");
                        interestAmtLable.setText("વ્યાજની રકમ");
                        maturityLable.setText("પાકતી રકમ");

                    }


                }



                //Setting input type for Edittext
                principalText.setInputType(InputType.TYPE_CLASS_PHONE);
                rateText.setInputType(InputType.TYPE_CLASS_PHONE);
                // Only 0–9 are accepted, so the period is a whole number of units with no sign or
                // decimal point, which suits Integer.parseInt in calculateInterest.
                periodText.setKeyListener( DigitsKeyListener.getInstance("0123456789"));
                // The ids "y", "m" and "d" are the values calculateInterest branches on, and this
                // array order puts Years first.
                SpinerIDValue[] items = new SpinerIDValue[3];
                SpinerIDValue valueY = new SpinerIDValue("y","Years");
                SpinerIDValue valueM = new SpinerIDValue("m","Months");
                SpinerIDValue valueD = new SpinerIDValue("d","Days");
                items[0] = valueY;
                items[1] = valueM;
                items[2] = valueD;

                //Adding Data to Spinner

                MySpinnerAdapter<SpinerIDValue> adapter = new MySpinnerAdapter<SpinerIDValue>(this,
                        android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                periodSpinner.setAdapter(adapter);

                //Resize for Label

                ViewGroup.LayoutParams lprincipalLable = principalLable.getLayoutParams();
                // Each size is a dp value multiplied by density and by the ratio of this screen to
                // the reference one. For example, 150 dp on a 360 dp wide screen at density 3
                // gives 150 × 3 × 360 / 411.43 = 393.75, and the int cast truncates it to 393 px.
                lprincipalLable.width= (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);


                //Resize for PrincipalText
                LinearLayout.LayoutParams lprincipalText = (LinearLayout.LayoutParams)principalText.getLayoutParams();
                // The cast holds only if the field's parent is a LinearLayout. The vertical factor
                // is 0.0, so only the left margin, 10 dp scaled, is non-zero.
                lprincipalText.setMargins((int) (10.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                principalText.setLayoutParams(lprincipalText);
                // getLayoutParams hands back the same params object just set, so this width write
                // changes that object too.
                ViewGroup.LayoutParams lprincipalText1 = principalText.getLayoutParams();
                lprincipalText1.width = (int) (120.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Period Label
                ViewGroup.LayoutParams lperiodLable = periodLable.getLayoutParams();
                lperiodLable.width= (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Period text
                LinearLayout.LayoutParams lperiodText = (LinearLayout.LayoutParams)periodText.getLayoutParams();
                lperiodText.setMargins((int) (10.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                periodText.setLayoutParams(lperiodText);

                // Same pattern as the principal field: the margins go on the LinearLayout params,
                // then the width on the same object.
                ViewGroup.LayoutParams lperiodText1 = periodText.getLayoutParams();
                lperiodText1.width = (int) (120.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Period spinner
                ViewGroup.LayoutParams lperiodSpinner= periodSpinner.getLayoutParams();
                // The spinner gets 125 dp scaled, next to the 120 dp used for the input fields.
                lperiodSpinner.width = (int) (125.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Rate Label
                ViewGroup.LayoutParams lrateLable = rateLable.getLayoutParams();
                lrateLable.width= (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Rate Text
                LinearLayout.LayoutParams lrateText = (LinearLayout.LayoutParams)rateText.getLayoutParams();
                lrateText.setMargins((int) (10.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                rateText.setLayoutParams(lrateText);

                ViewGroup.LayoutParams lrateText1 = rateText.getLayoutParams();
                lrateText1.width = (int) (120.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize Button Calculate
                LinearLayout.LayoutParams lbtnCalculate= (LinearLayout.LayoutParams)btnCalculate.getLayoutParams();
                lbtnCalculate.setMargins((int) (0.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                btnCalculate.setLayoutParams(lbtnCalculate);

                ViewGroup.LayoutParams lbtnCalculate1 = btnCalculate.getLayoutParams();
                // Button width scales with the width ratio but height with the height ratio, so on
                // a screen shorter than 811.81 dp the buttons are under 60 dp tall.
                lbtnCalculate1.width = (int) (130.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);
                ViewGroup.LayoutParams lbtnCalculate2 = btnCalculate.getLayoutParams();
                lbtnCalculate2.height = (int) (60.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight);

                //Resize Button Reset
                LinearLayout.LayoutParams lbtnReset= (LinearLayout.LayoutParams)btnReset.getLayoutParams();
                // Only Reset gets a non-zero left margin, 55 dp scaled; all of Calculate's margins
                // are 0.
                lbtnReset.setMargins((int) (55.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                btnReset.setLayoutParams(lbtnReset);

                ViewGroup.LayoutParams lbtnReset1 = btnReset.getLayoutParams();
                lbtnReset1.width= (int) (130.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);
                ViewGroup.LayoutParams lbtnReset2 = btnReset.getLayoutParams();
                lbtnReset2.height= (int) (60.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight);

                //Resize for Interest Amount Label
                ViewGroup.LayoutParams linterestAmtLable = interestAmtLable.getLayoutParams();
                linterestAmtLable.width= (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Interest Amount text
                LinearLayout.LayoutParams linterestAmtText = (LinearLayout.LayoutParams)interestAmtText.getLayoutParams();
                linterestAmtText.setMargins((int) (10.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                interestAmtText.setLayoutParams(linterestAmtText);
                ViewGroup.LayoutParams linterestAmtText1 = interestAmtText.getLayoutParams();
                // The result fields are 150 dp scaled, wider than the 120 dp input fields.
                linterestAmtText1.width = (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Maturity Amount Label
                ViewGroup.LayoutParams lmaturityLable = maturityLable.getLayoutParams();
                lmaturityLable.width= (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                //Resize for Maturity Amount text
                LinearLayout.LayoutParams lmaturityText = (LinearLayout.LayoutParams)maturityText.getLayoutParams();
                lmaturityText.setMargins((int) (10.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth), (int) (0.0f*logicalDensity*actualDeviceHeight/baseDeviceHeight),0,0);
                maturityText.setLayoutParams(lmaturityText);
                ViewGroup.LayoutParams lmaturityText1 = maturityText.getLayoutParams();
                lmaturityText1.width = (int) (150.0f*logicalDensity*actualDeviceWidth/baseDeviceWidth);

                // Button Listeners

                btnCalculate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // The static counter MainActivity.whenadshow goes up on every Calculate
                        // press, before any input is read, so presses that fail to parse are
                        // counted too.
                        MainActivity.whenadshow++;
                        // All whitespace is removed, so "1 000" is parsed as 1000. A field holding
                        // only spaces becomes empty, which calculateInterest treats as 0.
                        String principal = principalText.getText().toString().replaceAll("\\s+","");
                        String rate = rateText.getText().toString().replaceAll("\\s+","");
                        String period = periodText.getText().toString().replaceAll("\\s+","");

                        // The adapter holds only SpinerIDValue items, so the cast matches. Its id
                        // picks the unit the period is counted in.
                        SpinerIDValue selectedItem =(SpinerIDValue) periodSpinner.getSelectedItem();
                        String selectedId= selectedItem.getId();

                        Map<String, String> results;
                        try {
                            results=calculateInterest(principal, rate, period, selectedId);
                        } catch (NumberFormatException e) {
                            // A period too long for an int, or a result too large for a number,
                            // has no answer, so the last one is cleared rather than left showing.
                            interestAmtText.setText("");
                            maturityText.setText("");
                            return;
                        }
                        // The results are written only after a successful calculation; on failure,
                        // the early return above leaves the fields cleared.
                        interestAmtText.setText(results.get("interest").toString());
                        maturityText.setText(results.get("maturity").toString());


                    }
                });

                btnReset.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reset presses also count toward MainActivity.whenadshow.
                        MainActivity.whenadshow++;
                        // Rather than clearing each field, this starts the screen again with the
                        // current lang. CLEAR_TOP makes the system clear any activities above an
                        // existing instance of this activity in the task.
                        Intent myIntent = new Intent(getApplicationContext(),SimpleActivity.class);
                        myIntent.putExtra("lang",lang);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);

                    }

                });

                principalText.addTextChangedListener(new TextWatcher() {
                    // Holds the field's text from just before the current edit, so a rejected edit
                    // can be rolled back to it.
                    String beforeChange="";
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        beforeChange=s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // The setText call re-enters this watcher with the restored text. The
                        // cursor then goes one place before the end, and Math.max keeps it at 0
                        // when the text is empty.
                        if(!vi.validateFloat(s.toString())){
                            principalText.setText(beforeChange);
                            principalText.setSelection(Math.max(0, principalText.length()-1));
                        }
                    }
                });

                rateText.addTextChangedListener(new TextWatcher() {
                    String beforeChange="";
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        beforeChange=s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same roll-back as for the principal, using this watcher's own
                        // beforeChange.
                        if(!vi.validateFloat(s.toString())){
                            rateText.setText(beforeChange);
                            rateText.setSelection(Math.max(0, rateText.length()-1));
                        }
                    }
                });

            }catch(Exception e){

            }

        }

        /**
         * Computes simple interest: maturity = principal × (1 + rate/100 × years). A null or empty
         * input counts as "0". Non-empty inputs must parse as a double, and the period as an int,
         * or the parse throws.
         */
        public Map<String, String>  calculateInterest(String principalString, String rateString, String periodString, String selectedId){

            // Null or empty inputs become "0", so a blank form returns interest "0.0" and maturity
            // "0.0".
            if(principalString == null || principalString.length()==0){
                principalString = "0";
            }

            if(rateString == null || rateString.length()==0){
                rateString = "0";
            }

            if(periodString == null || periodString.length()==0){
                periodString = "0";
            }

            Map<String,String> result = new HashMap<String,String>();
            double principal = Double.parseDouble(principalString);
            double rate = Double.parseDouble(rateString);
            double period = 0;
            // Integer.parseInt throws NumberFormatException for values past 2147483647, and the
            // Calculate listener catches it.
            int periodInt = Integer.parseInt(periodString);

            // An id other than "y", "m" or "d" leaves period at 0, so maturity equals principal
            // and interest is 0.0.
            if(selectedId.equals("y")){
                // Dividing by 1 is integer division, so years pass through unchanged.
                period = periodInt/1;
            }else if(selectedId.equals("m")){
                // Months and days divide in floating point. For example, 73 days gives 73 / 365.0
                // = 0.2 years, so 1000 at 10% gives 1000 × (1 + 0.1 × 0.2) = 1020.00, with
                // interest 20.0.
                period = periodInt/12.0;
            }else if(selectedId.equals("d")){
                period = periodInt/365.0;
            }

            // For principal 1000, rate 10 and 6 months: period 0.5, so 1000 × (1 + 0.1 × 0.5) =
            // 1050.00. The math runs in double and is only rounded half-up to 2 places at the end.
            double maturity = new BigDecimal(principal*(1+(rate/100)*period)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            // Interest comes from the already-rounded maturity and is rounded again, so any
            // floating-point residue of the subtraction is cut back to 2 places.
            double interest = new BigDecimal((maturity-principal)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            // Plain decimal text with trailing zeros dropped, so 50.00 shows as "50.0", and ten
            // million or more is written out in full rather than in E notation.
            result.put("interest",BigDecimal.valueOf(interest).toPlainString());
            result.put("maturity",BigDecimal.valueOf(maturity).toPlainString());
            return result;
        }
    }
