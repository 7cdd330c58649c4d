/*
 * Compound interest calculator screen. onCreate loads a banner ad, sizes each label, field and
 * button in proportion to the screen, and, for the "g" lang extra, replaces the label text with
 * fixed strings in a font loaded from assets. It then fills the compounding spinner and wires the
 * listeners. Calculate strips spaces from the three fields, passes them with the spinner's id to
 * calculateInterest, and shows the returned interest, maturity and apy strings. Text watchers undo
 * principal and rate edits that ValidateInput rejects, and Reset relaunches this activity with the
 * same lang.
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

public class CompoundActivity extends Activity {
    TextView principalLable;
    TextView periodLable;
    TextView rateLable;
    TextView compoundingLable;
    EditText principalText;
    LinearLayout principalLayout;
    EditText periodText;
    EditText rateText;
    Spinner compoundingSpinner;
    Button btnCalculate;
    Button btnReset;
    TextView interestAmtLable;
    TextView maturityLable;
    TextView interestAmtText;
    TextView maturityText;
    LinearLayout periodLableLay;
    TextView apyText;
    TextView apyLable;
    private com.google.android.gms.ads.AdView adView;
    Typeface tf;
    /**
     * Stays "e" unless the launching intent carries a "lang" extra; only "g" changes the label
     * text, and Reset passes the value on so the choice survives a relaunch.
     */
    String lang = "e";
    /**
     * Reference screen size in dp. Each size below is its dp value times density times the ratio
     * of this screen's dp size to the reference, so widths track screen width and heights track
     * screen height.
     */
    float baseDeviceHeight = 811.8095f;
    float baseDeviceWidth = 411.42856f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compundint);

        AdView adViewSetup = (AdView) findViewById(R.id.adViewCompound);
        AdRequest adRequestSetup = new AdRequest.Builder()
                .build();
        adViewSetup.loadAd(adRequestSetup);

        // The display metrics give pixel sizes and density; dividing gives the size in dp, e.g.
        // 720 px wide at density 2 is 360 dp.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        float scale = metrics.density;
        float dpWidth = metrics.widthPixels / scale;
        float dpHeight = metrics.heightPixels / scale;

        tf = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");

        final ValidateInput vi = new ValidateInput();
        principalText = findViewById(R.id.principalText);
        periodText = findViewById(R.id.periodText);
        rateText = findViewById(R.id.rateText);
        compoundingSpinner = findViewById(R.id.compoundingSpinner);
        interestAmtText = findViewById(R.id.interestAmt);
        maturityText = findViewById(R.id.maturityAmt);
        apyText = findViewById(R.id.apy);

        principalLable = findViewById(R.id.principalLable);
        periodLable = findViewById(R.id.periodLable);
        rateLable = findViewById(R.id.rateLable);
        compoundingLable = findViewById(R.id.compoundingLable);
        interestAmtLable = findViewById(R.id.interestAmtLable);
        maturityLable = findViewById(R.id.maturityLable);
        apyLable = findViewById(R.id.apyLable);

        principalLable.setTypeface(tf);
        periodLable.setTypeface(tf);
        rateLable.setTypeface(tf);
        compoundingLable.setTypeface(tf);
        interestAmtLable.setTypeface(tf);
        maturityLable.setTypeface(tf);
        apyLable.setTypeface(tf);

        btnCalculate = findViewById(R.id.btnCalculate);
        btnReset = findViewById(R.id.btnReset);

        LayoutParams principalLableLp = principalLable.getLayoutParams();
        // Example at density 2 and 360 dp wide: 150 * 2 * 360 / 411.42856 = 262.5, cast down to
        // 262 px. On a screen as wide as the reference, the label is exactly 150 dp.
        principalLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams principalTextMargins = (LinearLayout.LayoutParams) principalText.getLayoutParams();
        // Left margins use the width ratio and top margins the height ratio; a factor of 0 always
        // gives no margin whatever the screen.
        principalTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        principalText.setLayoutParams(principalTextMargins);
        LayoutParams principalTextLp = principalText.getLayoutParams();
        principalTextLp.width = (int) (120 * scale * dpWidth / baseDeviceWidth);

        LayoutParams periodLableLp = periodLable.getLayoutParams();
        periodLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams periodTextMargins = (LinearLayout.LayoutParams) periodText.getLayoutParams();
        periodTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        periodText.setLayoutParams(periodTextMargins);
        LayoutParams periodTextLp = periodText.getLayoutParams();
        periodTextLp.width = (int) (120 * scale * dpWidth / baseDeviceWidth);

        LayoutParams rateLableLp = rateLable.getLayoutParams();
        rateLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams rateTextMargins = (LinearLayout.LayoutParams) rateText.getLayoutParams();
        rateTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        rateText.setLayoutParams(rateTextMargins);
        LayoutParams rateTextLp = rateText.getLayoutParams();
        rateTextLp.width = (int) (120 * scale * dpWidth / baseDeviceWidth);

        LayoutParams compoundingLableLp = compoundingLable.getLayoutParams();
        compoundingLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams compoundingSpinnerMargins = (LinearLayout.LayoutParams) compoundingSpinner.getLayoutParams();
        // The spinner alone gets a 5 dp top offset and a 125 dp width, against 120 dp for the text
        // fields.
        compoundingSpinnerMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (5 * scale * dpHeight / baseDeviceHeight), 0, 0);
        compoundingSpinner.setLayoutParams(compoundingSpinnerMargins);
        LayoutParams compoundingSpinnerLp = compoundingSpinner.getLayoutParams();
        compoundingSpinnerLp.width = (int) (125 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams btnCalculateMargins = (LinearLayout.LayoutParams) btnCalculate.getLayoutParams();
        btnCalculateMargins.setMargins((int) (0 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        btnCalculate.setLayoutParams(btnCalculateMargins);
        LayoutParams btnCalculateLp = btnCalculate.getLayoutParams();
        btnCalculateLp.width = (int) (130 * scale * dpWidth / baseDeviceWidth);
        // Height uses the height ratio while width uses the width ratio, so button proportions
        // follow the screen's shape rather than staying fixed.
        btnCalculateLp.height  = (int) (60 * scale * dpHeight / baseDeviceHeight);

        LinearLayout.LayoutParams btnResetMargins = (LinearLayout.LayoutParams) btnReset.getLayoutParams();
        // The 55 dp left margin is what separates Reset from Calculate in their row.
        btnResetMargins.setMargins((int) (55 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        btnReset.setLayoutParams(btnResetMargins);
        btnReset.getLayoutParams().width = (int) (130 * scale * dpWidth / baseDeviceWidth);
        btnReset.getLayoutParams().height = (int) (60 * scale * dpHeight / baseDeviceHeight);

        LayoutParams interestAmtLableLp = interestAmtLable.getLayoutParams();
        interestAmtLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams interestAmtTextMargins = (LinearLayout.LayoutParams) interestAmtText.getLayoutParams();
        interestAmtTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        interestAmtText.setLayoutParams(interestAmtTextMargins);
        LayoutParams interestAmtTextLp = interestAmtText.getLayoutParams();
        interestAmtTextLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LayoutParams maturityLableLp = maturityLable.getLayoutParams();
        maturityLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams maturityTextMargins = (LinearLayout.LayoutParams) maturityText.getLayoutParams();
        maturityTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        maturityText.setLayoutParams(maturityTextMargins);
        LayoutParams maturityTextLp = maturityText.getLayoutParams();
        maturityTextLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LayoutParams apyLableLp = apyLable.getLayoutParams();
        apyLableLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);

        LinearLayout.LayoutParams apyTextMargins = (LinearLayout.LayoutParams) apyText.getLayoutParams();
        apyTextMargins.setMargins((int) (10 * scale * dpWidth / baseDeviceWidth), (int) (0 * scale * dpHeight / baseDeviceHeight), 0, 0);
        apyText.setLayoutParams(apyTextMargins);
        LayoutParams apyLp = apyText.getLayoutParams();
        apyLp.width = (int) (150 * scale * dpWidth / baseDeviceWidth);


        try {

            // Without extras, lang keeps its default and the labels keep their layout text.
            if (getIntent().getExtras() != null) {
                lang = getIntent().getExtras().getString("lang");
                if (lang.equals("g")) {
                    principalLable.setText("\u0aae\u0ac2\u0ab3 \u0ab0\u0a95\u0aae");
                    periodLable.setText("\u0a85\u0ab5\u0aa7\u0ac0(\u0aae\u0ab9\u0abf\u0aa8\u0abe\u0aae\u0abe\u0a82)");
                    rateLable.setText("\u0ab5\u0acd\u0aaf\u0abe\u0a9c\u0aa8\u0acb \u0aa6\u0ab0(%-\u0ab5\u0abe\u0ab0\u0acd\u0ab7\u0abf\u0a95)");
                    compoundingLable.setText("\u0ab5\u0acd\u0aaf\u0abe\u0a9c \u0a89\u0aae\u0ac7\u0ab0\u0ab5\u0abe\u0aa8\u0acb \u0ab8\u0aae\u0aaf");
                    interestAmtLable.setText("\u0ab5\u0acd\u0aaf\u0abe\u0a9c\u0aa8\u0ac0 \u0ab0\u0a95\u0aae");
                    maturityLable.setText("\u0aaa\u0abe\u0a95\u0aa4\u0ac0 \u0ab0\u0a95\u0aae");
                    apyLable.setText("\u0ab5\u0abe\u0ab0\u0acd\u0ab7\u0abf\u0a95 \u0ab5\u0ab3\u0aa4\u0ab0 %\u0aae\u0abe\u0a82");
                }
            }

            // The phone keyboard only shapes what is offered; what the field finally holds is
            // checked by the text watcher further down.
            principalText.setInputType(InputType.TYPE_CLASS_PHONE);
            // Period accepts digits only, with no sign or decimal point, since calculateInterest
            // reads it with Integer.parseInt.
            periodText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            rateText.setInputType(InputType.TYPE_CLASS_PHONE);

            // The first argument is the id that calculateInterest compares against ("m", "q", "h",
            // "y"); the second is the text shown. Array order sets display order, so Monthly is
            // selected first.
            SpinerIDValue monthly = new SpinerIDValue("m", "Monthly");
            SpinerIDValue quaterly = new SpinerIDValue("q", "Quarterly");
            SpinerIDValue halfYearly = new SpinerIDValue("h", "Half-Yearly");
            SpinerIDValue yearly = new SpinerIDValue("y", "Yearly");

            SpinerIDValue[] arr = new SpinerIDValue[4];
            arr[0] = monthly;
            arr[1] = quaterly;
            arr[2] = halfYearly;
            arr[3] = yearly;

            MySpinnerAdapter myAdapter = new MySpinnerAdapter(this,
                    android.R.layout.simple_spinner_item, arr);
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compoundingSpinner.setAdapter(myAdapter);


            btnCalculate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Shared static counter on MainActivity, bumped on every Calculate and Reset
                    // press.
                    MainActivity.whenadshow++;

                    // All whitespace is removed, not just the ends, so "10 000" is read as 10000.
                    String principalAmount = principalText.getText().toString().replaceAll("\\s+","");
                    String rate = rateText.getText().toString().replaceAll("\\s+","");
                    String period = periodText.getText().toString().replaceAll("\\s+","");
                    // The cast holds because the adapter was built only from SpinerIDValue items.
                    SpinerIDValue obj = (SpinerIDValue) compoundingSpinner.getSelectedItem();
                    String compounding = obj.getId();

                    Map<String, String> resultMap;
                    try {
                        resultMap = calculateInterest(principalAmount, rate, period, compounding);
                    } catch (NumberFormatException e) {
                        // A period too long for an int, or a maturity too large for a number, has
                        // no answer, so the last one is cleared rather than left showing.
                        interestAmtText.setText("");
                        maturityText.setText("");
                        apyText.setText("");
                        return;
                    }

                    // These keys are the ones calculateInterest fills; apy comes back without a
                    // sign, so "%" is appended here.
                    interestAmtText.setText(resultMap.get("interest").toString());
                    maturityText.setText(resultMap.get("maturity").toString());
                    apyText.setText(resultMap.get("apy").toString() + "%");

                }
            });

            btnReset.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    MainActivity.whenadshow++;
                    // FLAG_ACTIVITY_CLEAR_TOP with this same class brings back a fresh instance,
                    // so every field and result starts empty while lang is carried over.
                    final Intent intent = new Intent(getApplicationContext(), CompoundActivity.class);
                    intent.putExtra("lang", lang);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            principalText.addTextChangedListener(new TextWatcher() {
                // Android calls beforeTextChanged ahead of afterTextChanged for each edit, so this
                // holds the text as it was just before the change.
                String beforeChange = "";
                public void afterTextChanged(Editable edit) {
                    // A rejected edit is undone by restoring the earlier text. The cursor goes one
                    // place before the end, and Math.max keeps it at 0 when the restored text is
                    // empty.
                    if(!vi.validateFloat(edit.toString()))
                    {
                        principalText.setText(beforeChange);
                        principalText.setSelection(Math.max(0, principalText.length()-1));
                    }
                }
                public void beforeTextChanged(CharSequence cs, int start, int before, int count) {
                    beforeChange = cs.toString();
                }
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                }
            });

            // Same undo-on-reject pattern as the principal field, applied to the rate.
            rateText.addTextChangedListener(new TextWatcher() {
                String beforeChange = "";
                public void afterTextChanged(Editable edit) {
                    if(!vi.validateFloat(edit.toString()))
                    {
                        rateText.setText(beforeChange);
                        rateText.setSelection(Math.max(0, rateText.length()-1));
                    }
                }
                public void beforeTextChanged(CharSequence cs, int start, int before, int count) {
                    beforeChange = cs.toString();
                }
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Returns string values under "interest", "maturity" and "apy" for a principal, an annual
     * percentage rate, a period in months and a compounding id. Text that is not a number throws
     * NumberFormatException to the caller.
     */
    public Map<String, String> calculateInterest(String principal, String rate, String period, String compound) {

        Map<String, String> resultMap = new HashMap<String, String>();

        // Null or empty inputs become "0", so blank fields give zero results instead of a parse
        // error; with a blank principal, maturity and interest are 0 but apy is still worked out
        // from the rate.
        String tPrincipal = (principal == null || principal.length() == 0) ? "0" : principal;
        String tRate  = (rate == null || rate.length() == 0) ? "0" : rate;
        String tPeriod  = (period == null || period.length() == 0) ? "0" : period;

        double lPrincipal = Double.parseDouble(tPrincipal);
        double lRate = Double.parseDouble(tRate);
        // The period is whole months; "1.5" would throw here.
        int lPeriod = Integer.parseInt(tPeriod);

        double interest = 0;
        double maturity = 0;
        double apy = 0;
        double one = 1;
        double tMaturity = 0;

        // All four branches apply A = P * (1 + r/n)^(n*t) with n = 12, 4, 2 or 1. An id matching
        // none leaves all three results at 0, shown as "0.0".
        if(compound.equals("m")) {
            //A = P*(1 + r/n)^nt
            //I = A-P
            //n is monthly compounding so: n=12

            double n = 12;
            double monthlyRate = lRate/100;
            monthlyRate = monthlyRate/n;
            monthlyRate = monthlyRate+one;

            // Dividing by 12.0 keeps fractions of a year; integer division would turn 18 months
            // into 1 year.
            double years = lPeriod/12.0;
            double totalTime = n*years;

            // Worked example with principal 10000, rate 12 and 24 months, compounded monthly. The
            // factor is 1 + 0.12 / 12 = 1.01, maturity is 10000 * 1.01^24 = 12697.35, interest is
            // 2697.35, and apy is (1.01^12 - 1) * 100 = 12.68.
            maturity = Math.pow(monthlyRate,totalTime);
            maturity = maturity * lPrincipal;
            // new BigDecimal(double) takes the double's exact binary value, then HALF_UP rounds it
            // to two places.
            maturity = new BigDecimal(maturity).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tMaturity = maturity;

            // Interest is taken from the already rounded maturity, so the displayed interest plus
            // principal equals the displayed maturity; rounding again removes floating noise from
            // the subtraction.
            interest = tMaturity - lPrincipal;
            interest =  new BigDecimal(interest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            double powApy = 12 ;
            // APY compounds a single year at the period rate, so it depends only on rate and
            // frequency, never on principal or period.
            apy = ((Math.pow(monthlyRate,powApy))-1)*100;
            apy = new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        else if(compound.equals("q")) {
            //A = P*(1 + r/n)^nt
            //I = A-P
            //n is quaterly compounding so: 4

            double n = 4;
            double qRate = lRate/100;
            qRate = qRate/n;
            qRate = qRate+one;

            double years = lPeriod/12.0;
            // Example: 18 months is 1.5 years, giving 6 quarters. At 8% the factor is 1.02, so
            // 10000 matures to 10000 * 1.02^6 = 11261.62 and apy is (1.02^4 - 1) * 100 = 8.24.
            double totalTime = n * years;

            maturity = Math.pow(qRate,totalTime);
            maturity = maturity * lPrincipal;
            maturity = new BigDecimal(maturity).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tMaturity = maturity;

            interest = tMaturity - lPrincipal;
            interest = new BigDecimal(interest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            double powApy = 4 ;
            apy = ((Math.pow(qRate,powApy))-1)*100;
            apy = new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        }
        else if(compound.equals("h")) {
            //A = P*(1 + r/n)^nt
            //I = A-P
            //n is half yearly compounding so: 2

            double n = 2;
            double hyRate = lRate/100;
            hyRate = hyRate/n;
            hyRate = hyRate+one;

            double years = lPeriod/12.0;
            // Example: 6 months is 0.5 years, giving one half-year period. At 10%, 1000 matures to
            // 1050.00, interest is 50.00 and apy is (1.05^2 - 1) * 100 = 10.25.
            double totalTime = n*years;

            maturity = Math.pow(hyRate,totalTime);
            maturity = maturity * lPrincipal;
            maturity = new BigDecimal(maturity).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tMaturity = maturity;

            interest = tMaturity -lPrincipal;
            interest = new BigDecimal(interest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            double powApy = 2 ;
            apy = ((Math.pow(hyRate,powApy))-1)*100;
            apy = new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        else if(compound.equals("y")) {
            //A = P*(1 + r/n)^nt
            //I = A-P
            //n is yearly compounding so: 1

            double n = 1;
            double yRate  = lRate/100;
            yRate = yRate/n;
            yRate = yRate+one;

            double years  = lPeriod/12.0;
            // Periods that are not whole years give a fractional exponent. Example: 30 months at
            // 10% on 1000 is 1000 * 1.1^2.5 = 1269.06.
            double totalTime = n*years;

            maturity = Math.pow(yRate,totalTime);
            maturity = maturity * lPrincipal;
            maturity = new BigDecimal(maturity).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            tMaturity = maturity;

            interest = tMaturity -lPrincipal;
            interest = new BigDecimal(interest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            double powApy = 1 ;
            // With one period a year, apy equals the nominal rate, e.g. 10% gives 10.0.
            apy = ((Math.pow(yRate,powApy))-1)*100;
            apy = new BigDecimal(apy).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        // Plain decimal text does not pad decimals, so 100.50 is shown as "100.5" and zero as
        // "0.0", and ten million or more is written out in full rather than in E notation.
        resultMap.put("interest", BigDecimal.valueOf(interest).toPlainString());
        resultMap.put("maturity", BigDecimal.valueOf(maturity).toPlainString());
        // Apy is written with plain double-to-text conversion rather than toPlainString, so it
        // shows as "12.68" or "10.0".
        resultMap.put("apy", ""+apy);

        return resultMap;
    }
}
