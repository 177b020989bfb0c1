package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppLovin ad SDK: logs the call, reaches no ad server. */
public class AppLovinSdk {
	/**
	 * The context is ignored.
	 */
	public static void initializeSdk(Context context) {
		Log.d("AppLovin", "initializeSdk");
	}
}
