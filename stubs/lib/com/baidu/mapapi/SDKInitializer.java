package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (an outside service); not Baidu's
 * code. The app uses no map here, so there is nothing to set up.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
