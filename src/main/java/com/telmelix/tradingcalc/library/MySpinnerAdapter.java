/*
 * Adapts an array of SpinerIDValue items for a spinner. The closed spinner shows the chosen item
 * in a bold asset font, yellow, at size 20 with no padding. Dropdown rows keep their default
 * styling except for the font. sort reorders an adapter's items by comparing their ids with
 * compareTo.
 */
package com.telmelix.tradingcalc.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Comparator;

public class MySpinnerAdapter<T> extends ArrayAdapter
{
	Context context;

	public MySpinnerAdapter(Context context, int textViewResourceId, SpinerIDValue[] objects)
	{
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);

		if (view instanceof TextView)
		{
			TextView textView = (TextView) view;
            // The font is loaded from the app's assets on every call. createFromAsset throws if
            // the file is missing.
            Typeface typ = Typeface.createFromAsset(getContext().getAssets(), "Lohit-Gujarati.ttf");
            textView.setTypeface(typ, Typeface.BOLD);            	

            // The item's toString text replaces whatever the base adapter put in the view.
            textView.setText(getItem(position).toString());
			textView.setTextSize(20);
			textView.setTextColor(Color.YELLOW);
			textView.setPadding(0,0,0,0);  
		}

		else
		{
			// Only a TextView row is styled and returned. Any other view type yields null.
			return null;
		}

		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		View view = super.getDropDownView(position,convertView,parent);
		// The dropdown rows get only the font. Size and color stay as the layout defines them.
		Typeface typ = Typeface.createFromAsset(getContext().getAssets(), "Lohit-Gujarati.ttf");
        ((TextView) view).setTypeface(typ);
		return view;
	}
	
	/**
	 * Sorts the given adapter's items in place, ascending by id, and returns that same adapter.
	 * Each item must be a SpinerIDValue or the cast throws.
	 */
	public MySpinnerAdapter sort(MySpinnerAdapter obj)
    {
        obj.sort(new Comparator()
        {
			@Override
			public int compare(Object object1, Object object2) {
				SpinerIDValue p1 = (SpinerIDValue) object1;
                SpinerIDValue p2 = (SpinerIDValue) object2;
                return p1.getId().compareTo(p2.getId());
			}
        });
        return obj;
    }

}
