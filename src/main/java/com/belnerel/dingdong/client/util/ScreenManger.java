package com.belnerel.dingdong.client.util;

import android.app.Activity;

/**
 * Closes screens for activities that leave through it (popactivity finishes the activity).
 */
public class ScreenManger {

	private static ScreenManger instance;

	private ScreenManger() {
	}

	public static synchronized ScreenManger getScreenManger() {
		if (instance == null) {
			instance = new ScreenManger();
		}
		return instance;
	}

	public void popactivity(Activity activity) {
		// Null or already finishing activities are left alone, so repeated calls do nothing.
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
