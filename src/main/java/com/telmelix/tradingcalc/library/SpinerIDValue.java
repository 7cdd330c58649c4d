package com.telmelix.tradingcalc.library;

/**
 * One spinner entry: the id the code branches on and the text the spinner shows.
 */
public class SpinerIDValue {
	private String id;
	private String text;

	public SpinerIDValue(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	/**
	 * The shown text. MySpinnerAdapter puts it in each spinner row.
	 */
	@Override
	public String toString() {
		return text;
	}
}
