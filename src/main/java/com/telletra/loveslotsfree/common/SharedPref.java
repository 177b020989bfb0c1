/*
 * Int settings kept in the activity's default SharedPreferences; initialize must run first, since
 * prefs stays null and both accessors throw NullPointerException until then.
 */
package com.telletra.loveslotsfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

public class SharedPref {
	private static SharedPreferences prefs;

	public static void initialize() {
		prefs = PreferenceManager.getDefaultSharedPreferences(CCDirector
				.sharedDirector().getActivity());
	}

	public static int getIntValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		// commit writes before it returns.
		prefs.edit().putInt(key, value).commit();
	}
}
