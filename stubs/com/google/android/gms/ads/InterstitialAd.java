/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd: there is no ad network here. loadAd drops any
 * ad it holds and is loaded on the main looper's next turn, as a fetch would be; show only prints
 * a line, counts it and uses the ad up, and does nothing while no ad is loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	public String adUnitId;
	public boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			System.out.println("InterstitialAd: not loaded, nothing shown");
			return;
		}
		System.out.println("InterstitialAd: shown for " + adUnitId);
		shown++;
		loaded = false;
	}
}
