/*
 * On each spinner selection, shows a short toast with the selected item's text. Clearing the
 * selection does nothing.
 */
package com.telmelix.tradingcalc.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
 
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		Toast.makeText(parent.getContext(), "OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
				Toast.LENGTH_SHORT).show();
		
	}
 
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
