package com.social.Amazon;

import android.util.Log;

/** Stand-in for the Amazon ad bridge: logs the call. */
public class AmazonAd {
	public static void destroy() {
		Log.d("AmazonAd", "destroy");
	}
}
