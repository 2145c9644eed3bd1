/*
 * Stand-in for the Mobile Ads SDK's AdRequest: no ad network is reached from here.
 * It holds nothing; the Builder only makes one.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
