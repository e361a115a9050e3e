package com.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replaces the preferences helper of the app's helper library (not available as a jar): one
 * SharedPreferences file of the application, read and written by key. A key that was never
 * written reads as "" (String), -1 (int) or false (boolean).
 */
public class PrefsUtil {

	/** Name of the SharedPreferences file every key lives in. */
	public static final String PREFS_NAME = "app_preferences";

	private static PrefsUtil instance;

	private PrefsUtil() {
	}

	public static synchronized PrefsUtil getInstant() {
		if (instance == null) {
			instance = new PrefsUtil();
		}
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getStrPreferenceByParamName(Context context, String paramName) {
		return prefs(context).getString(paramName, "");
	}

	public int getIntPreferenceByParamName(Context context, String paramName) {
		return prefs(context).getInt(paramName, -1);
	}

	public boolean getBoolPreferenceByParamName(Context context, String paramName) {
		return prefs(context).getBoolean(paramName, false);
	}

	public void setStrPreference(Context context, String paramName, String value) {
		prefs(context).edit().putString(paramName, value).commit();
	}

	public void setIntPreference(Context context, String paramName, int value) {
		prefs(context).edit().putInt(paramName, value).commit();
	}

	public void setBoolPreference(Context context, String paramName, boolean value) {
		prefs(context).edit().putBoolean(paramName, value).commit();
	}
}
