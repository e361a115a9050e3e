package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics' com.baidu.mobstat.StatService (an outside service); not
 * Baidu's code. Page visits are not reported anywhere.
 */
public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
