package com.chartboost.sdk;

import android.util.Log;

/** Stand-in for the Chartboost ad SDK: tracks the more-apps view, shows nothing. */
public class Chartboost {
	private static boolean moreAppsOpen;

	public static void showMoreApps() {
		moreAppsOpen = true;
		Log.d("Chartboost", "showMoreApps");
	}

	/**
	 * Only a more-apps view counts as open here, never an ad.
	 */
	public static boolean onBackPressed() {
		boolean closed = moreAppsOpen;
		moreAppsOpen = false;
		Log.d("Chartboost", "onBackPressed");
		return closed;
	}
}
