/*
 * Holds a TextView reference for a list row. It is visible only within this package.
 */
package com.telmelix.tradingcalc.library;

import android.widget.TextView;

class ListContent {
	TextView name;
}
