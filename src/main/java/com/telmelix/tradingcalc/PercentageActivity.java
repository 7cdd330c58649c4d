/*
 * Builds a screen of three percentage calculators whose rows are created in code, with one of two
 * label sets chosen by the "lang" extra, and loads a banner ad. Each calculator has two numeric
 * fields and an answer label. A TextWatcher on each field restores the previous text when
 * ValidateInput.validateFloat rejects an edit, then passes both fields' current text to perCalc1,
 * perCalc2 or perCalc3 and shows the returned string. The calc methods treat blank input as zero,
 * compute in float and round to two decimals with BigDecimal. Margins and widths are scaled from
 * the display metrics against a fixed reference screen size.
 */
package com.telmelix.tradingcalc;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmelix.tradingcalc.library.ValidateInput;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

/**
 * The only fields are the shared root container, the typeface, the language code and the reference
 * sizes; every row view and watcher is a local created in onCreate and kept reachable through the
 * watcher closures and the view tree.
 */
public class PercentageActivity extends Activity {
	// reference screen size in dp that margins and widths are scaled against
	float baseDeviceHeight=811.8095f, baseDeviceWidth=411.42856f;
	/**
	 * Vertical container from the percentage layout; rows are appended in the order built, a
	 * question row and then its answer row for each calculator.
	 */
	LinearLayout perLayout;
	/**
	 * Loaded in onCreate from the app assets and set only on labels built in the "g" branch;
	 * labels in the "e" branch keep the default typeface.
	 */
	Typeface tf;
	/**
	 * Defaults to "e" and is replaced by the "lang" extra when the starting intent carries extras;
	 * only "e" and "g" build rows, so any other value adds none.
	 */
	String lang="e";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set first, because the findViewById calls below look up the
		// ad view and perLayout inside this layout.
		setContentView(R.layout.percentage);
		AdView mAdView = (AdView) findViewById(R.id.adViewPer);
		// A default request with no extra targeting options; loadAd starts loading asynchronously
		// and does not hold up the rest of onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The display comes from the window service of the application context; its metrics give
		// both the pixel size and the density used for scaling below.
		Display dispaly = ((WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			
		dispaly.getMetrics(displaymetrics);
		// Density is pixels per dp, so dividing pixel sizes by it gives the screen in dp; for
		// example, 1080 px wide at density 2.625 gives about 411.43 dp, which matches
		// baseDeviceWidth.
		float scaleVal= displaymetrics.density;
		float dpWidth  = displaymetrics.widthPixels / scaleVal;
		float dpHeight = displaymetrics.heightPixels / scaleVal;
		
		perLayout=(LinearLayout)findViewById(R.id.perLayout);
	    // One validator instance is captured by all six watchers of whichever branch runs; it is
	    // never reassigned, which lets the anonymous classes refer to it.
	    ValidateInput validateInput=new ValidateInput();
	    if(getIntent().getExtras()!= null)
	    	lang=getIntent().getExtras().getString("lang");
	    if(lang.equals("e")){
		// Everything up to the end of this branch runs inside one try; if a call throws, rows
		// already added stay on screen, the remaining rows are skipped, and the empty catch shows
		// nothing.
		try{
			LinearLayout ln=new LinearLayout(this);
			ln.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// The top margin is 20 dp scaled by dpHeight / baseDeviceHeight and truncated to int;
			// for example, density 2 and dpHeight 640 give 20*2*640/811.81 ≈ 31.5, so 31 px.
			laypar.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln.setLayoutParams(laypar);
			ln.setWeightSum(2);
			
			TextView txtVw=new TextView(this);
			txtVw.setText("What is ");
			LinearLayout.LayoutParams laypar2=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// The left indent is width-scaled in the same way as the top margin, so rows line up
			// at the same scaled offset on every screen.
			laypar2.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			txtVw.setLayoutParams(laypar2);
			ln.addView(txtVw);
			txtVw.setTextColor(Color.WHITE);
			txtVw.setTextSize(24);
			// Declared final so the watchers below can read and reset it after onCreate returns.
			final EditText edtTxt=new EditText(this);
			LinearLayout.LayoutParams laypar7=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar7.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxt.setLayoutParams(laypar7);
			
			// Field width is 60 dp scaled by dpWidth / baseDeviceWidth; at density 3 and dpWidth
			// 360 that is 64800/411.43 ≈ 157.5, so 157 px.
			edtTxt.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxt.setTextSize(20);
			// With a fixed id, the framework can save and restore this field's text when the
			// activity is recreated. The second calculator's fields get no id.
			edtTxt.setId(100001);
			ln.addView(edtTxt);
			TextView txtVw2=new TextView(this);
			txtVw2.setText(" % of ");
			LinearLayout.LayoutParams laypar3=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar3.setMargins(0, 0, 0, 0);
			txtVw2.setLayoutParams(laypar3);
			ln.addView(txtVw2);
			txtVw2.setTextColor(Color.WHITE);
			txtVw2.setTextSize(24);
			
			final EditText edtTxt2=new EditText(this);
			LinearLayout.LayoutParams laypar4=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar4.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxt2.setLayoutParams(laypar4);
			edtTxt2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxt2.setTextSize(20);
			edtTxt2.setId(100002);
			ln.addView(edtTxt2);
			TextView txtVw3=new TextView(this);
			txtVw3.setText("?");
			LinearLayout.LayoutParams laypar5=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar5.setMargins(0, 0, 0, 0);
			txtVw3.setLayoutParams(laypar5);
			ln.addView(txtVw3);
			txtVw3.setTextColor(Color.WHITE);
			txtVw3.setTextSize(24);
			// The question row is added before its answer row is built, so the answer appears
			// beneath it in perLayout.
			perLayout.addView(ln);
			
			LinearLayout ln2=new LinearLayout(this);
			ln2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar8=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar8.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln2.setLayoutParams(laypar8);
			ln2.setWeightSum(2);
			
			TextView txtVw4=new TextView(this);
			txtVw4.setText("Answer = ");
			LinearLayout.LayoutParams laypar9=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar9.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			txtVw4.setLayoutParams(laypar9);
			ln2.addView(txtVw4);
			txtVw4.setTextColor(Color.parseColor("#FFFF00"));
			txtVw4.setTextSize(25);
			// Final and shared by both watchers of this calculator; each of them overwrites it
			// with perCalc1's latest result.
			final TextView AnsText=new TextView(this);
			AnsText.setText("");
			LinearLayout.LayoutParams laypar10=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar10.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			AnsText.setLayoutParams(laypar10);
			AnsText.setTextColor(Color.parseColor("#FFFF00"));
			AnsText.setTextSize(25);
			ln2.addView(AnsText);
			
			perLayout.addView(ln2);
			// The phone input type brings up a dial-pad keyboard, which also offers symbols such
			// as + and #, so the watchers still filter every edit.
			edtTxt.setInputType(InputType.TYPE_CLASS_PHONE);
			edtTxt2.setInputType(InputType.TYPE_CLASS_PHONE);
			edtTxt.addTextChangedListener(new TextWatcher() {
				// Each watcher instance keeps its own copy of its field's text as it stood just
				// before the most recent change.
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					// Runs before every change, including the programmatic setText in
					// afterTextChanged, so it holds the text that the next change replaces.
					beforeChange=s.toString();
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// revert to the previous text when the new input is not a valid number
					if(!validateInput.validateFloat(s.toString())){
						// setText re-enters this watcher synchronously, so the nested call
						// validates the restored text and recomputes the answer before this outer
						// call resumes.
						edtTxt.setText(beforeChange);
						// Puts the cursor one place before the end of the restored text; for
						// example, after restoring "12.5" it sits at index 3, between "." and "5".
						// Math.max keeps it at 0 when the text is empty.
						edtTxt.setSelection(Math.max(0, edtTxt.length()-1));
					}
					// Both fields are read fresh rather than using s, so the result reflects the
					// partner field and, after a revert, the restored text.
					String res=perCalc1(edtTxt.getText().toString(), edtTxt2.getText().toString());
					AnsText.setText(res);
				}
			});
			// Mirrors the first field's watcher but guards edtTxt2. Both watchers pass the fields
			// to perCalc1 in the same order, so the answer is the same whichever field changed.
			edtTxt2.addTextChangedListener(new TextWatcher() {
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeChange=s.toString();

				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!validateInput.validateFloat(s.toString())){
						edtTxt2.setText(beforeChange);
						edtTxt2.setSelection(Math.max(0, edtTxt2.length()-1));
					}
					String res=perCalc1(edtTxt.getText().toString(), edtTxt2.getText().toString());
					AnsText.setText(res);
				}
			});
			
			// The second calculator's question row: the first field's value as a percentage of the
			// second, answered by perCalc2.
			LinearLayout ln3=new LinearLayout(this);
			ln3.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar12=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar12.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln3.setLayoutParams(laypar12);
			ln3.setWeightSum(2);
			// Left without an id, unlike the fields of the first and third calculators.
			final EditText edtTxtCal2=new EditText(this);
			LinearLayout.LayoutParams laypar14=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar14.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxtCal2.setLayoutParams(laypar14);
			
			edtTxtCal2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxtCal2.setTextSize(20);
			ln3.addView(edtTxtCal2);
			TextView txtVwCal2=new TextView(this);
			txtVwCal2.setText(" is what percent of ");
			LinearLayout.LayoutParams laypar16=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar16.setMargins(0, 0, 0, 0);
			txtVwCal2.setLayoutParams(laypar16);
			ln3.addView(txtVwCal2);
			txtVwCal2.setTextColor(Color.WHITE);
			txtVwCal2.setTextSize(24);
			
			final EditText edtTxt2Cal2=new EditText(this);
			LinearLayout.LayoutParams laypar18=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar18.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxt2Cal2.setLayoutParams(laypar18);
			edtTxt2Cal2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxt2Cal2.setTextSize(20);
			ln3.addView(edtTxt2Cal2);
			TextView txtVw3Cal2=new TextView(this);
			txtVw3Cal2.setText(" ?");
			LinearLayout.LayoutParams laypar20=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar20.setMargins(0, 0, 0, 0);
			txtVw3Cal2.setLayoutParams(laypar20);
			ln3.addView(txtVw3Cal2);
			txtVw3Cal2.setTextColor(Color.WHITE);
			txtVw3Cal2.setTextSize(24);
			perLayout.addView(ln3);
			
			
			
			LinearLayout ln4=new LinearLayout(this);
			ln4.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar22=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar22.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln4.setLayoutParams(laypar22);
			ln4.setWeightSum(2);
			
			TextView txtVw4Cal2=new TextView(this);
			txtVw4Cal2.setText("Answer = ");
			LinearLayout.LayoutParams laypar24=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar24.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			txtVw4Cal2.setLayoutParams(laypar24);
			ln4.addView(txtVw4Cal2);
			txtVw4Cal2.setTextColor(Color.parseColor("#FFFF00"));
			txtVw4Cal2.setTextSize(25);
			// Receives perCalc2's result, which ends in "%".
			final TextView AnsTextCal2=new TextView(this);
			AnsTextCal2.setText("");
			LinearLayout.LayoutParams laypar26=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar26.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			AnsTextCal2.setLayoutParams(laypar26);
			AnsTextCal2.setTextColor(Color.parseColor("#FFFF00"));
			AnsTextCal2.setTextSize(25);
			ln4.addView(AnsTextCal2);
			
			perLayout.addView(ln4);
			edtTxtCal2.setInputType(InputType.TYPE_CLASS_PHONE);
			edtTxt2Cal2.setInputType(InputType.TYPE_CLASS_PHONE);
			// Same revert-then-recompute pattern as the first calculator, but it restores
			// edtTxtCal2 and calls perCalc2.
			edtTxtCal2.addTextChangedListener(new TextWatcher() {
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeChange=s.toString();
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!validateInput.validateFloat(s.toString())){
						edtTxtCal2.setText(beforeChange);
						edtTxtCal2.setSelection(Math.max(0, edtTxtCal2.length()-1));
					}
					// The first field is the part and the second is the whole; for example, 25 and
					// 200 give 100*25/200 = 12.5, shown as "12.5%".
					String res=perCalc2(edtTxtCal2.getText().toString(), edtTxt2Cal2.getText().toString());
					AnsTextCal2.setText(res);
				}
			});
			// Guards the second field of the second calculator; an edit here changes the divisor
			// of perCalc2.
			edtTxt2Cal2.addTextChangedListener(new TextWatcher() {
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeChange=s.toString();
					
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!validateInput.validateFloat(s.toString())){
						edtTxt2Cal2.setText(beforeChange);
						edtTxt2Cal2.setSelection(Math.max(0, edtTxt2Cal2.length()-1));
					}
					String res=perCalc2(edtTxtCal2.getText().toString(), edtTxt2Cal2.getText().toString());
					AnsTextCal2.setText(res);
				}
			});
			
			// The third calculator's question row: given a value and the percent it represents,
			// find the whole with perCalc3.
			LinearLayout ln5=new LinearLayout(this);
			ln5.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar28=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar28.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln5.setLayoutParams(laypar28);
			ln5.setWeightSum(2);
			final EditText edtTxtCal3=new EditText(this);
			LinearLayout.LayoutParams laypar30=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar30.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxtCal3.setLayoutParams(laypar30);
			edtTxtCal3.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxtCal3.setTextSize(20);
			// Fixed ids 100003 and 100004 continue the numbering of the first calculator's fields.
			edtTxtCal3.setId(100003);
			ln5.addView(edtTxtCal3);
			TextView txtVwCal3=new TextView(this);
			txtVwCal3.setText(" is ");
			LinearLayout.LayoutParams laypar32=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar32.setMargins(0, 0, 0, 0);
			txtVwCal3.setLayoutParams(laypar32);
			ln5.addView(txtVwCal3);
			txtVwCal3.setTextColor(Color.WHITE);
			txtVwCal3.setTextSize(24);
			final EditText edtTxt2Cal3=new EditText(this);
			LinearLayout.LayoutParams laypar34=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar34.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			edtTxt2Cal3.setLayoutParams(laypar34);
			edtTxt2Cal3.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
			edtTxt2Cal3.setTextSize(20);
			edtTxt2Cal3.setId(100004);
			ln5.addView(edtTxt2Cal3);
			TextView txtVw3Cal3=new TextView(this);
			txtVw3Cal3.setText(" % of what?");
			LinearLayout.LayoutParams laypar36=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar36.setMargins(0, 0, 0, 0);
			txtVw3Cal3.setLayoutParams(laypar5);
			ln5.addView(txtVw3Cal3);
			txtVw3Cal3.setTextColor(Color.WHITE);
			txtVw3Cal3.setTextSize(24);
			perLayout.addView(ln5);
			
			LinearLayout ln6=new LinearLayout(this);
			ln6.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams laypar38=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar38.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
			ln6.setLayoutParams(laypar38);
			ln6.setWeightSum(2);
			TextView txtVw4Cal3=new TextView(this);
			txtVw4Cal3.setText("Answer = ");
			LinearLayout.LayoutParams laypar40=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar40.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			txtVw4Cal3.setLayoutParams(laypar40);
			ln6.addView(txtVw4Cal3);
			txtVw4Cal3.setTextColor(Color.parseColor("#FFFF00"));
			txtVw4Cal3.setTextSize(25);
			final TextView AnsTextCal3=new TextView(this);
			AnsTextCal3.setText("");
			LinearLayout.LayoutParams laypar42=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			laypar42.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
			AnsTextCal3.setLayoutParams(laypar42);
			AnsTextCal3.setTextColor(Color.parseColor("#FFFF00"));
			AnsTextCal3.setTextSize(25);
			ln6.addView(AnsTextCal3);
			
			perLayout.addView(ln6);
			// Both fields of the third calculator get the dial-pad keyboard before their watchers
			// are attached.
			edtTxtCal3.setInputType(InputType.TYPE_CLASS_PHONE);
			edtTxt2Cal3.setInputType(InputType.TYPE_CLASS_PHONE);
			// Recomputes the third answer whenever the value field changes, after reverting any
			// text the validator rejects.
			edtTxtCal3.addTextChangedListener(new TextWatcher() {
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeChange=s.toString();
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!validateInput.validateFloat(s.toString())){
						edtTxtCal3.setText(beforeChange);
						edtTxtCal3.setSelection(Math.max(0, edtTxtCal3.length()-1));
					}
					// Value first, percent second: 30 and 15 give 100*30/15 = 200, shown as
					// "200.0".
					String res=perCalc3(edtTxtCal3.getText().toString(), edtTxt2Cal3.getText().toString());
					AnsTextCal3.setText(res);
				}
			});
			// Guards the percent field; a blank or zero percent makes perCalc3 return "0.0"
			// instead of dividing.
			edtTxt2Cal3.addTextChangedListener(new TextWatcher() {
				String beforeChange="";
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					beforeChange=s.toString();

				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!validateInput.validateFloat(s.toString())){
						edtTxt2Cal3.setText(beforeChange);
						edtTxt2Cal3.setSelection(Math.max(0, edtTxt2Cal3.length()-1));
					}
					String res=perCalc3(edtTxtCal3.getText().toString(), edtTxt2Cal3.getText().toString());
					AnsTextCal3.setText(res);
				}
			});
			
			
		}catch(Exception exc){
			
		}
	    }else if(lang.equals("g")){
	    	// Builds the same three calculators, field ids and watcher wiring as the "e" branch,
	    	// but the labels use the escaped strings drawn in tf. The first question row starts
	    	// with a field rather than a label.
	    	try{
	    		LinearLayout ln=new LinearLayout(this);
				ln.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln.setLayoutParams(laypar);
				ln.setWeightSum(2);
				// This field opens the row. Its id 100001 and its place as perCalc1's first
				// argument match the "e" branch.
				final EditText edtTxt=new EditText(this);
				LinearLayout.LayoutParams laypar2=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar2.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxt.setLayoutParams(laypar2);
				
				edtTxt.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxt.setTextSize(20);
				edtTxt.setId(100001);
				ln.addView(edtTxt);
				TextView txtVw=new TextView(this);
				txtVw.setText(" \u0AA8\u0abe ");
				LinearLayout.LayoutParams laypar3=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar3.setMargins(0, 0, 0, 0);
				txtVw.setLayoutParams(laypar3);
				txtVw.setTextColor(Color.WHITE);
				txtVw.setTextSize(22);
				// The escaped label text is drawn with the asset typeface tf and a slightly
				// smaller size than the English labels.
				txtVw.setTypeface(tf);
				ln.addView(txtVw);
				final EditText edtTxt2=new EditText(this);
				LinearLayout.LayoutParams laypar4=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar4.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxt2.setLayoutParams(laypar4);
				edtTxt2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxt2.setTextSize(20);
				edtTxt2.setId(100002);
				ln.addView(edtTxt2);
				TextView txtVw2=new TextView(this);
				txtVw2.setText("% \u0aac\u0ab0\u0abe\u0aac\u0ab0 \u0a95\u0ac7\u0a9f\u0ab2\u0abe \u0aa5\u0abe\u0aaf?");
				LinearLayout.LayoutParams laypar5=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar5.setMargins(0, 0, 0, 0);
				txtVw2.setLayoutParams(laypar5);
				ln.addView(txtVw2);
				txtVw2.setTextColor(Color.WHITE);
				txtVw2.setTextSize(22);
				txtVw2.setTypeface(tf);
				// The first question row is complete; its answer row follows, as in the "e"
				// branch.
				perLayout.addView(ln);
				
				LinearLayout ln2=new LinearLayout(this);
				ln2.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar6=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar6.setMargins( 0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln2.setLayoutParams(laypar6);
				ln2.setWeightSum(2);
				TextView txtVw3=new TextView(this);
				txtVw3.setText("\u0A9C\u0AB5\u0ABE\u0AAC = ");
				LinearLayout.LayoutParams laypar7=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar7.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				txtVw3.setLayoutParams(laypar7);
				ln2.addView(txtVw3);
				txtVw3.setTextColor(Color.parseColor("#FFFF00"));
				txtVw3.setTextSize(24);
				txtVw3.setTypeface(tf);
				// Final so both watchers of the first calculator can write perCalc1's result into
				// it.
				final TextView AnsText=new TextView(this);
				AnsText.setText("");
				LinearLayout.LayoutParams laypar8=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar8.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				AnsText.setLayoutParams(laypar8);
				AnsText.setTextColor(Color.parseColor("#FFFF00"));
				AnsText.setTextSize(24);
				ln2.addView(AnsText);
				perLayout.addView(ln2);
				
				
				// The input types are set here as well, before the watchers are attached, just as
				// in the "e" branch.
				edtTxt.setInputType(InputType.TYPE_CLASS_PHONE);
				edtTxt2.setInputType(InputType.TYPE_CLASS_PHONE);
				// Same validation and recompute sequence as the "e" branch's first watcher; only
				// the views it captures differ.
				edtTxt.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxt.setText(beforeChange);
							edtTxt.setSelection(Math.max(0, edtTxt.length()-1));
						}
						// The argument order matches the "e" branch, so the same two numbers give
						// the same answer in either language.
						String res=perCalc1(edtTxt.getText().toString(), edtTxt2.getText().toString());
						AnsText.setText(res);
					}
				});
				// Guards edtTxt2, then recomputes perCalc1 from both fields.
				edtTxt2.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();

					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxt2.setText(beforeChange);
							edtTxt2.setSelection(Math.max(0, edtTxt2.length()-1));
						}
						String res=perCalc1(edtTxt.getText().toString(), edtTxt2.getText().toString());
						AnsText.setText(res);
					}
				});
				
				// The second calculator's question row, where the field order again feeds perCalc2
				// as part and then whole.
				LinearLayout ln3=new LinearLayout(this);
				ln3.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar12=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar12.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln3.setLayoutParams(laypar12);
				ln3.setWeightSum(2);
				// Like its "e" counterpart, this field has no id.
				final EditText edtTxtCal2=new EditText(this);
				LinearLayout.LayoutParams laypar14=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar14.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxtCal2.setLayoutParams(laypar14);
				
				edtTxtCal2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxtCal2.setTextSize(20);
				ln3.addView(edtTxtCal2);
				TextView txtVwCal2=new TextView(this);
				txtVwCal2.setText(" \u0a8f ");
				LinearLayout.LayoutParams laypar16=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar16.setMargins(0, 0, 0, 0);
				txtVwCal2.setLayoutParams(laypar16);
				ln3.addView(txtVwCal2);
				txtVwCal2.setTextColor(Color.WHITE);
				txtVwCal2.setTypeface(tf);
				txtVwCal2.setTextSize(22);
				
				// The second field is the divisor for perCalc2; leaving it blank yields "0.0%".
				final EditText edtTxt2Cal2=new EditText(this);
				LinearLayout.LayoutParams laypar18=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar18.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxt2Cal2.setLayoutParams(laypar18);
				edtTxt2Cal2.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxt2Cal2.setTextSize(20);
				ln3.addView(edtTxt2Cal2);
				TextView txtVw3Cal2=new TextView(this);
				txtVw3Cal2.setText(" \u0AA8\u0abe \u0a95\u0ac7\u0a9f\u0ab2\u0abe \u0a9f\u0a95\u0abe \u0aa5\u0abe\u0aaf?");
				LinearLayout.LayoutParams laypar20=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar20.setMargins(0, 0, 0, 0);
				txtVw3Cal2.setLayoutParams(laypar20);
				ln3.addView(txtVw3Cal2);
				txtVw3Cal2.setTextColor(Color.WHITE);
				txtVw3Cal2.setTypeface(tf);
				txtVw3Cal2.setTextSize(22);
				perLayout.addView(ln3);
				
				
				
				// The answer row of the second calculator.
				LinearLayout ln4=new LinearLayout(this);
				ln4.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar22=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar22.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln4.setLayoutParams(laypar22);
				ln4.setWeightSum(2);
				
				TextView txtVw4Cal2=new TextView(this);
				txtVw4Cal2.setText("\u0a9c\u0ab5\u0abe\u0aac = ");
				LinearLayout.LayoutParams laypar24=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar24.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				txtVw4Cal2.setLayoutParams(laypar24);
				ln4.addView(txtVw4Cal2);
				txtVw4Cal2.setTextColor(Color.parseColor("#FFFF00"));
				txtVw4Cal2.setTypeface(tf);
				txtVw4Cal2.setTextSize(24);
				// Shows perCalc2's string, including its "%" suffix.
				final TextView AnsTextCal2=new TextView(this);
				AnsTextCal2.setText("");
				LinearLayout.LayoutParams laypar26=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar26.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				AnsTextCal2.setLayoutParams(laypar8);
				AnsTextCal2.setTextColor(Color.parseColor("#FFFF00"));
				AnsTextCal2.setTextSize(24);
				ln4.addView(AnsTextCal2);
				
				perLayout.addView(ln4);
				// Dial-pad keyboards for the second calculator's two fields.
				edtTxtCal2.setInputType(InputType.TYPE_CLASS_PHONE);
				edtTxt2Cal2.setInputType(InputType.TYPE_CLASS_PHONE);
				// Reverts a rejected edit in edtTxtCal2, then recomputes perCalc2.
				edtTxtCal2.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxtCal2.setText(beforeChange);
							edtTxtCal2.setSelection(Math.max(0, edtTxtCal2.length()-1));
						}
						// Reads both fields after any revert, so the answer matches what is on
						// screen.
						String res=perCalc2(edtTxtCal2.getText().toString(), edtTxt2Cal2.getText().toString());
						AnsTextCal2.setText(res);
					}
				});
				// Guards edtTxt2Cal2; the nested watcher call that setText triggers refreshes the
				// answer before this call recomputes it again.
				edtTxt2Cal2.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();
						
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxt2Cal2.setText(beforeChange);
							edtTxt2Cal2.setSelection(Math.max(0, edtTxt2Cal2.length()-1));
						}
						String res=perCalc2(edtTxtCal2.getText().toString(), edtTxt2Cal2.getText().toString());
						AnsTextCal2.setText(res);
					}
				});
				
				// The third calculator's question row.
				LinearLayout ln5=new LinearLayout(this);
				ln5.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar28=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar28.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln5.setLayoutParams(laypar28);
				ln5.setWeightSum(2);
				// The value field of the third calculator, with id 100003 as in the "e" branch.
				final EditText edtTxtCal3=new EditText(this);
				LinearLayout.LayoutParams laypar30=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar30.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxtCal3.setLayoutParams(laypar30);
				edtTxtCal3.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxtCal3.setTextSize(20);
				edtTxtCal3.setId(100003);
				ln5.addView(edtTxtCal3);
				TextView txtVwCal3=new TextView(this);
				// The escaped label is set here and drawn with tf a few lines below.
				txtVwCal3.setText(" \u0A8F \u0a95\u0ac7\u0a9f\u0ab2\u0abe\u0aa8\u0abe");
				LinearLayout.LayoutParams laypar32=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar32.setMargins(0, 0, 0, 0);
				txtVwCal3.setLayoutParams(laypar32);
				ln5.addView(txtVwCal3);
				txtVwCal3.setTextColor(Color.WHITE);
				txtVwCal3.setTypeface(tf);
				txtVwCal3.setTextSize(22);
				// The percent field, with id 100004; it supplies perCalc3's divisor.
				final EditText edtTxt2Cal3=new EditText(this);
				LinearLayout.LayoutParams laypar34=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar34.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				edtTxt2Cal3.setLayoutParams(laypar34);
				edtTxt2Cal3.setWidth((int)((60*scaleVal*dpWidth)/baseDeviceWidth));
				edtTxt2Cal3.setTextSize(20);
				edtTxt2Cal3.setId(100004);
				ln5.addView(edtTxt2Cal3);
				TextView txtVw3Cal3=new TextView(this);
				txtVw3Cal3.setText("\u0a9f\u0a95\u0abe(%) \u0aa5\u0abe\u0aaf?");
				LinearLayout.LayoutParams laypar36=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar36.setMargins(0, 0, 0, 0);
				txtVw3Cal3.setLayoutParams(laypar5);
				ln5.addView(txtVw3Cal3);
				txtVw3Cal3.setTextColor(Color.WHITE);
				txtVw3Cal3.setTypeface(tf);
				txtVw3Cal3.setTextSize(22);
				perLayout.addView(ln5);
				
				// The final answer row, appended last to perLayout.
				LinearLayout ln6=new LinearLayout(this);
				ln6.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams laypar38=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar38.setMargins(0, (int)((20*scaleVal*dpHeight)/baseDeviceHeight), 0, 0);
				ln6.setLayoutParams(laypar38);
				ln6.setWeightSum(2);
				TextView txtVw4Cal3=new TextView(this);
				txtVw4Cal3.setText("\u0A9C\u0AB5\u0ABE\u0AAC = ");
				LinearLayout.LayoutParams laypar40=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar40.setMargins((int)((20*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				txtVw4Cal3.setLayoutParams(laypar40);
				ln6.addView(txtVw4Cal3);
				txtVw4Cal3.setTextColor(Color.parseColor("#FFFF00"));
				txtVw4Cal3.setTypeface(tf);
				txtVw4Cal3.setTextSize(24);
				// Shows perCalc3's result, which carries no "%" suffix.
				final TextView AnsTextCal3=new TextView(this);
				AnsTextCal3.setText("");
				LinearLayout.LayoutParams laypar42=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				laypar42.setMargins((int)((5*scaleVal*dpWidth)/baseDeviceWidth), 0, 0, 0);
				AnsTextCal3.setLayoutParams(laypar42);
				AnsTextCal3.setTextColor(Color.parseColor("#FFFF00"));
				AnsTextCal3.setTextSize(24);
				ln6.addView(AnsTextCal3);
				
				perLayout.addView(ln6);
				// Dial-pad keyboards for the third calculator's two fields.
				edtTxtCal3.setInputType(InputType.TYPE_CLASS_PHONE);
				edtTxt2Cal3.setInputType(InputType.TYPE_CLASS_PHONE);
				// Reverts a rejected edit in edtTxtCal3, then recomputes perCalc3.
				edtTxtCal3.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxtCal3.setText(beforeChange);
							edtTxtCal3.setSelection(Math.max(0, edtTxtCal3.length()-1));
						}
						// Value first, percent second, the same order as in the "e" branch.
						String res=perCalc3(edtTxtCal3.getText().toString(), edtTxt2Cal3.getText().toString());
						AnsTextCal3.setText(res);
					}
				});
				// Guards edtTxt2Cal3, then recomputes the third answer from both fields.
				edtTxt2Cal3.addTextChangedListener(new TextWatcher() {
					String beforeChange="";
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						beforeChange=s.toString();

					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}
					
					@Override
					public void afterTextChanged(Editable s) {
						if(!validateInput.validateFloat(s.toString())){
							edtTxt2Cal3.setText(beforeChange);
							edtTxt2Cal3.setSelection(Math.max(0, edtTxt2Cal3.length()-1));
						}
						// Both fields are read after any revert, so a rejected keystroke leaves
						// the answer computed from the restored text.
						String res=perCalc3(edtTxtCal3.getText().toString(), edtTxt2Cal3.getText().toString());
						AnsTextCal3.setText(res);
					}
				});
				
				
			}catch(Exception exc){
				
			}
	    }
	}
	/**
	 * Returns text1 percent of text2. Null or blank text becomes "0", both values are parsed as
	 * float, multiplied and divided by 100, then rounded to two places; for example, "15" and
	 * "200" give 3000/100 = 30, shown as "30.0".
	 */
	public String perCalc1(String text1,String text2)
	{
		// Blank fields count as zero, so a half-filled calculator shows "0.0" rather than failing
		// to parse.
		if(text1==null || text1.length()==0)
			text1="0";
		if(text2==null || text2.length()==0)
			text2="0";
		// Text the parser cannot read makes Float.parseFloat throw NumberFormatException, which
		// this method does not catch.
		float a=Float.parseFloat(text1);				
		float b=Float.parseFloat(text2);
		
		// Multiplies first and then divides by 100, all in float, which keeps about seven
		// significant digits.
		float res=(a*b)/100;
		// new BigDecimal(float) widens to double and keeps its exact binary value; setScale then
		// rounds that value to two places, half up.
		BigDecimal rd=(new BigDecimal(res)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// floatValue drops trailing zeros in the printed text, so 30.00 shows as "30.0" and 12.50
		// as "12.5".
		return rd.floatValue()+"";
	}
	/**
	 * Returns what percent text1 is of text2, as 100*a/b rounded to two places with "%" appended;
	 * for example, "1" and "3" give about 33.333, shown as "33.33%".
	 */
	public String perCalc2(String text1,String text2)
	{
		if(text1==null || text1.length()==0)
			text1="0";
		if(text2==null || text2.length()==0)
			text2="0";
		float a=Float.parseFloat(text1);				
		float b=Float.parseFloat(text2);
		float res=0f;
		// A zero or blank divisor yields 0 instead. Float division by zero would give Infinity or
		// NaN, and new BigDecimal rejects those with NumberFormatException.
		if(b!=0){
			res=(100*a)/b;
		}else
			res=0f;
		BigDecimal rd=(new BigDecimal(res)).setScale(2, BigDecimal.ROUND_HALF_UP);
		// The "%" is appended after the rounded float is turned into text, so a zero divisor shows
		// "0.0%".
		return rd.floatValue()+"%";
	}
	/**
	 * Finds the whole of which text1 is text2 percent, as 100*a/b. It handles blanks, zero and
	 * rounding as perCalc2 does, but adds no "%"; for example, "30" and "15" give "200.0".
	 */
	public String perCalc3(String text1,String text2)
	{
		if(text1==null || text1.length()==0)
			text1="0";
		if(text2==null || text2.length()==0)
			text2="0";
		float a=Float.parseFloat(text1);				
		float b=Float.parseFloat(text2);
		float res=0f;
		// A percent of zero gives "0.0" rather than a division by zero.
		if(b!=0)
			res=(100*a)/b;
		else
			res=0f;
		// Rounds half up to two places, so 100*10/3 ≈ 333.333 becomes 333.33.
		BigDecimal rd=(new BigDecimal(res)).setScale(2, BigDecimal.ROUND_HALF_UP);
		return rd.floatValue()+"";
	}
}
