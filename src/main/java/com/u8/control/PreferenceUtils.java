/*
 * Thin static wrapper over one private SharedPreferences file named "yd_sdk". initPreferenceUtils
 * must run before any getter or setter, since all of them use the static field it sets.
 */
package com.u8.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored flags and values.
 */
public class PreferenceUtils {

	private static SharedPreferences preferences;

	public static void initPreferenceUtils(Context context) {
		preferences = context.getSharedPreferences("yd_sdk", Context.MODE_PRIVATE);
	}

	public static boolean getPrefBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static void setPrefBoolean(String key, boolean value) {
		// apply updates memory at once and writes to disk in the background, so a following get
		// already sees the value.
		preferences.edit().putBoolean(key, value).apply();
	}

	public static String getPrefString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void setPrefString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
