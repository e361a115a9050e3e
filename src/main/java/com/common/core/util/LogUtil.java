package com.common.core.util;

import android.util.Log;

/**
 * Replaces the logger of the app's helper library (not available as a jar). Debug lines are
 * written only while LogConfig's debug switch is on; errors are always written.
 */
public class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		if (LogConfig.isDebug()) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
