/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd: there is no ad network here. loadAd makes it
 * loaded at once, and show only prints a line and uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public String adUnitId;
	public boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		System.out.println("InterstitialAd: shown for " + adUnitId);
		loaded = false;
	}
}
