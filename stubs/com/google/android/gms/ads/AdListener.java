package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. InterstitialAd calls onAdClosed when a shown ad closes.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
