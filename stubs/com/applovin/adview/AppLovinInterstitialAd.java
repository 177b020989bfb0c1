package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

/** Stand-in for AppLovin's interstitial ad: logs the request, shows no ad. */
public class AppLovinInterstitialAd {
	/**
	 * The activity argument is ignored.
	 */
	public static void show(Activity activity) {
		Log.d("AppLovin", "show interstitial");
	}
}
