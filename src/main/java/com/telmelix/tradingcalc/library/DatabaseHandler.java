/*
 * Stores saved weight-based and quantity-based calculations in two SQLite tables and looks them up
 * by a date string plus a title. The add methods stamp each row with today's device date as
 * yyyy-MM-dd, so the date passed to the count, list, detail and delete methods must use that same
 * text form to match anything. The title-list methods return the distinct titles saved on a date,
 * and the detail methods return every row for a date and title as maps read by column position.
 * Each method opens its own connection through the helper and closes it before returning.
 */
package com.telmelix.tradingcalc.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "TradingCalculator";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {		
		
		// Every column except id is declared without a type, so SQLite gives it no type affinity
		// and keeps the strings as inserted. getSavedWeight reads by position, so this column
		// order is a contract: title 1, date 2, item 3, maxweight 4, minweight 5, price 6,
		// totalprice 7, netprice 8, netweight 9, lang 10, unit 11.
		String CREATE_WEIGHTCALC_TABLE = "CREATE TABLE weightcalc(id INTEGER PRIMARY KEY,title,date,item,maxweight,minweight,price,totalprice,netprice,netweight,lang,unit)";
		db.execSQL(CREATE_WEIGHTCALC_TABLE);
		
		// getSavedQuantity reads by position here too: title 1, date 2, item 3, quantity 4, price
		// 5, totalprice 6, netprice 7, lang 8.
		String CREATE_QUANTITYCALC_TABLE = "CREATE TABLE quantitycalc(id INTEGER PRIMARY KEY,title,date,item,quantity,price,totalprice,netprice,lang)";
		db.execSQL(CREATE_QUANTITYCALC_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade throws away all saved rows and rebuilds both tables. With DATABASE_VERSION at
		// 1, this runs only after that constant is raised.
		db.execSQL("DROP TABLE IF EXISTS " + "weightcalc");
		db.execSQL("DROP TABLE IF EXISTS " + "quantitycalc");
		// Create tables again
		onCreate(db);
	}
	
	/**
	 * Counts the weight rows whose date and title both match. getCount walks the result set to get
	 * the number. Any exception inside the try is swallowed, and the method then returns 0.
	 */
	public int getWeightTitleCount(String date, String title) {
        int size = 0;
        Cursor cursor = null;
    	try{
	        String selectQuery = "SELECT  * FROM weightcalc where date=? and title=?";
	        SQLiteDatabase db = this.getReadableDatabase();
			// String.valueOf turns a null argument into the text "null", so a null date or title
			// only matches rows that hold that literal text.
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date), String.valueOf(title) });
	        size = cursor.getCount();	        
	        // Closing the database here is safe for the result because the count has already been
	        // read into size.
	        if(db.isOpen())db.close();
    	}catch(Exception ex){
    		
    	}finally{
    		if(!cursor.isClosed())cursor.close();
    	}
        return size;
    }
	
	public int getQuantityTitleCount(String date, String title) {
        int size = 0;
        Cursor cursor = null;
    	try{
	        String selectQuery = "SELECT  * FROM quantitycalc where date=? and title=?";
	        SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date), String.valueOf(title) });
	        size = cursor.getCount();	        
	        if(db.isOpen())db.close();
    	}catch(Exception ex){
    		
    	}finally{
    		if(!cursor.isClosed())cursor.close();
    	}
        return size;
    }

	/**
	 * The save date is not a parameter. It comes from the device clock when the row is inserted.
	 */
	public void addWeightCalc(String title, String item, String maxweight, String minweight, String price, String totalprice, String netprice, String netweight, String lang, String unit) {
		SQLiteDatabase db = this.getWritableDatabase();

		Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = null;        
        // This gives a zero-padded, ten-character year-month-day string. That is the layout the
        // date lookups expect and the layout validateDate checks.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = sdf.format(cal.getTime());
		
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("date", currDate);
		values.put("item", item);
		values.put("maxweight", maxweight);
		values.put("minweight", minweight);
		values.put("price", price);
		values.put("totalprice", totalprice);
		values.put("netprice", netprice);
		values.put("netweight", netweight);
		values.put("lang", lang);
		values.put("unit", unit);
		
		// The row id that insert returns is not used, so a failed insert does not reach the
		// caller.
		db.insert("weightcalc", null, values);
		db.close(); // Closing database connection
	}
	
	/**
	 * Same flow as addWeightCalc, using the quantitycalc columns and today's date.
	 */
	public void addQuantityCalc(String title, String item, String quantity, String price, String totalprice, String netprice, String lang) {
		SQLiteDatabase db = this.getWritableDatabase();

		Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = null;        
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = sdf.format(cal.getTime());
		
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("date", currDate);
		values.put("item", item);		
		values.put("quantity", quantity);
		values.put("price", price);
		values.put("totalprice", totalprice);
		values.put("netprice", netprice);
		values.put("lang", lang);
		
		db.insert("quantitycalc", null, values);
		db.close(); // Closing database connection
	}

	// Getting All
	public List getSavedWeightList(String datet) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The first argument, true, makes the query DISTINCT, so a title saved several times on
		// the same date appears once.
		Cursor cursor = db.query(true, "weightcalc", new String[] { "title" }, "date=?", new String[] { String.valueOf(datet) }, null, null, null, null);

        List<String> listTitle = new ArrayList<String>();
        try{
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            if (cursor != null)
    		    cursor.moveToFirst();
                
            // looping through all rows and adding to list
    		while (cursor.isAfterLast() == false) {    			
                listTitle.add(cursor.getString(0));
    			cursor.moveToNext();
    		}
        }catch(Exception ex){
    		
    	}finally{
    		// The connection is closed before the cursor. All titles have already been copied into
    		// listTitle by this point.
    		if(db.isOpen())db.close();
    		if(!cursor.isClosed())cursor.close();
    	}

		// This is returned as a raw List whose elements are the String titles.
		return listTitle;
	}
	
	// Getting All
	public List getSavedQuanitytList(String datet) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Same DISTINCT title lookup as getSavedWeightList, against quantitycalc.
		Cursor cursor = db.query(true, "quantitycalc", new String[] { "title" }, "date=?", new String[] { String.valueOf(datet) }, null, null, null, null);

        List<String> listTitle = new ArrayList<String>();
        try{
		
            if (cursor != null)
    		    cursor.moveToFirst();
                
            // looping through all rows and adding to list
    		while (cursor.isAfterLast() == false) {    			
                listTitle.add(cursor.getString(0));
    			cursor.moveToNext();
    		}
        }catch(Exception ex){
    		
    	}finally{
    		if(db.isOpen())db.close();
    		if(!cursor.isClosed())cursor.close();
    	}

		return listTitle;
	}

	public List getSavedWeight(String datet, String titlet) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// A null column array selects every column, so the indexes below follow the CREATE TABLE
		// order.
		Cursor cursor = db.query("weightcalc", null, "date=? and title=?", new String[] { String.valueOf(datet), String.valueOf(titlet) }, null, null, null, null);

        // Each matching row becomes one map. If the same title was saved twice on a date, both
        // rows are returned.
        List<Map<String, String>> saveDtl = new ArrayList<Map<String, String>>();
        try{
		
            if (cursor != null)
    		    cursor.moveToFirst();
                
            // looping through all rows and adding to list
    		while (cursor.isAfterLast() == false) 
    		{
    			Map<String, String> map = new HashMap<String, String>();
    			// The map keys are camel-cased and differ from the column names. The id column (0)
    			// and date column (2) are not copied.
    			map.put("title", cursor.getString(1));
    			map.put("item", cursor.getString(3));
    			map.put("maxWeight", cursor.getString(4));
    			map.put("minWeight", cursor.getString(5));
    			map.put("price", cursor.getString(6));
    			map.put("totalPrice", cursor.getString(7));
    			map.put("netPrice", cursor.getString(8));
    			map.put("netWeight", cursor.getString(9));
    			map.put("lang", cursor.getString(10));
    			map.put("unit", cursor.getString(11));
    			saveDtl.add(map);
    			cursor.moveToNext();
    		}
        }catch(Exception ex){
    		
    	}finally{
    		if(db.isOpen())db.close();
    		if(!cursor.isClosed())cursor.close();
    	}

		return saveDtl; // return weight
	}
	
	public List getSavedQuantity(String datet, String titlet) {
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Same per-row map building as getSavedWeight, over quantitycalc columns.
		Cursor cursor = db.query("quantitycalc", null, "date=? and title=?", new String[] { String.valueOf(datet), String.valueOf(titlet) }, null, null, null, null);

        List<Map<String, String>> saveDtl = new ArrayList<Map<String, String>>();
        try{
		
            if (cursor != null)
    		    cursor.moveToFirst();
                
            // looping through all rows and adding to list
    		while (cursor.isAfterLast() == false) 
    		{
    			Map<String, String> map = new HashMap<String, String>();
    			// Index 1 is title and index 3 is item. The date at index 2 is skipped, as in
    			// getSavedWeight.
    			map.put("title", cursor.getString(1));
    			map.put("item", cursor.getString(3));
    			map.put("quantity", cursor.getString(4));
    			map.put("price", cursor.getString(5));
    			map.put("totalPrice", cursor.getString(6));
    			map.put("netPrice", cursor.getString(7));			
    			map.put("lang", cursor.getString(8));
    			saveDtl.add(map);
    			cursor.moveToNext();
    		}
        }catch(Exception ex){
    		
    	}finally{
    		if(db.isOpen())db.close();
    		if(!cursor.isClosed())cursor.close();
    	}

		return saveDtl; // return quantity
	}


	// Deleting Weight entries
	public void deleteWeight(String date, String title) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Removes every weight row saved under this title on this date, not just one entry.
		db.execSQL("delete from "+ "weightcalc" + " where date=? and title=?", new Object[] { String.valueOf(date), String.valueOf(title) });
		db.close();
	}
	
	public void deleteQuantity(String date, String title) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Removes every quantity row with this date and title.
		db.execSQL("delete from "+ "quantitycalc" + " where date=? and title=?", new Object[] { String.valueOf(date), String.valueOf(title) });
		db.close();
	}
	
}
