/*
 * Provides form input checks plus network and version queries. Most validators return true for
 * null or empty input, so a required field must be checked for emptiness separately.
 * validateStringWithSpace and validateStringWithOnlySpace have no such guard and pass the string
 * straight to the matcher. Each pattern uses matches(), so the whole string must fit.
 */
package com.telmelix.tradingcalc.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateInput {	
	
	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	public boolean isOnline(Context mCtx) {
		ConnectivityManager cm = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	public boolean validateString(String strVal){
		if(strVal == null || strVal.length() == 0 )
			return true;
		Pattern pattern = Pattern.compile("[a-zA-Z]*");
		Matcher matcher = pattern.matcher(strVal);
		if (matcher.matches()) return true;
		return false;
	}
	
	public boolean validateStringWithSpace(String strVal){
		// Letters and spaces in any mix pass, including an empty string.
		Pattern pattern = Pattern.compile("[a-zA-Z ]*");
		Matcher matcher = pattern.matcher(strVal);
		if (matcher.matches()) return true;
		return false;
	}
	
	public boolean validateStringWithOnlySpace(String strVal){
		// Passes only strings made entirely of spaces, including the empty string.
		Pattern pattern = Pattern.compile("[ ]*");
		Matcher matcher = pattern.matcher(strVal);
		if (matcher.matches()) return true;
		return false;
	}
	
	public boolean validateStringID(String strVal){
		if(strVal == null || strVal.length() == 0 )
			return true;
		Pattern pattern = Pattern.compile("[a-zA-Z0-9]*");
		Matcher matcher = pattern.matcher(strVal);
		if (matcher.matches()) return true;
		return false;
	}	
	
	public boolean validateInteger(String strInt){
		if(strInt == null || strInt.length() == 0 )
			return true;
		// Digits only, so a sign or a decimal point fails.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher matcher = pattern.matcher(strInt);
		if (matcher.matches()) return true;
		return false;
	}
	
	public boolean validatePrice(String strPrice){
		if(strPrice == null || strPrice.length() == 0 )
			return true;
		// Requires at least one digit and then a dot. "12." and "12.50" pass, while "12" and ".5"
		// fail.
		Pattern pattern = Pattern.compile("[0-9]+\\.[0-9]*");
		Matcher matcher = pattern.matcher(strPrice);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}
	
	public boolean validateFloat(String strFloat){
		if(strFloat == null || strFloat.length() == 0 )
			return true;
		try{
			// parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so these count
			// as valid floats.
			Double.valueOf(Double.parseDouble(strFloat));
		}catch(Exception ex){
			return false;
		}
		return true;
	}
	
	public boolean validateEmail(String eAddress){
		if(eAddress == null || eAddress.length() == 0 )
			return true;
        Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = p.matcher(eAddress);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}
	
	public boolean validateDate(String dateTxt) {
		if(dateTxt == null || dateTxt.length() == 0 )return true;
        boolean dateval = false;
        // Only the length and the three numeric parts are checked. The characters at index 4 and 7
        // can be anything, and day 31 is allowed in any month.
        if (dateTxt.length() == 10 && !"0000-00-00".equals(dateTxt)) {
            try {
                  int year = Integer.parseInt(dateTxt.substring(0, 4));
                  int month = Integer.parseInt(dateTxt.substring(5, 7));
                  int date = Integer.parseInt(dateTxt.substring(8, 10));

                  if (date >= 1 && date <= 31 && month >= 1 && month <= 12
                              && year >= 1900) {
                        dateval = true;
                  }
            } catch (Exception e) {
                  dateval = false;
            }
        }
        return dateval; // return whether dateval is true or false
  }
	
	public boolean validateTime(String timeTxt) {
		if(timeTxt == null || timeTxt.length() == 0 )return true;
        boolean timeval = false;
        // The pattern lets the minute's tens digit reach 6. The range check then allows hours 0–24
        // and minutes 0–60, so "24:60" passes while "25:00" fails.
        Pattern pattern = Pattern.compile("[0-9][0-9]:[0-6][0-9]");
		Matcher matcher = pattern.matcher(timeTxt);
		if (matcher.matches()){
	        String[] listValue = timeTxt.split(":");
	        int hrs = Integer.parseInt(listValue[0]);
	        int min = Integer.parseInt(listValue[1]);
	
	        if (hrs >= 0 && hrs <= 24 && min >= 0 && min <= 60) {
	              timeval = true;
	        }
		}else{
			timeval = false;
		}
        return timeval; // return whether timeval is true or false
  }	
	
	/**
	 * Returns this app's versionCode, or 0 when the package lookup throws.
	 */
	public static int getVersionCode(Context context) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
				return packageInfo.versionCode;
			} catch (Exception e) {
				return 0; // this is dummy version code
			}
	}

}
