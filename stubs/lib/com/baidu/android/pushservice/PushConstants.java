package com.baidu.android.pushservice;

/**
 * Stand-in for Baidu Push's com.baidu.android.pushservice.PushConstants (an outside service); not Baidu's code.
 * Only the login type that PushManager.startWork is called with.
 */
public class PushConstants {

	/** startWork's login type for an app that identifies itself by its API key. */
	public static final int LOGIN_TYPE_API_KEY = 0;
}
