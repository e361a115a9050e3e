package com.common.core.util;

/**
 * Replaces the log switch of the app's helper library: LogUtil writes to logcat only while debug
 * is on.
 */
public class LogConfig {

	private static volatile boolean debug = false;

	private LogConfig() {
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}
}
