package com.common.lib.util;

/**
 * Replaces the string helper of the app's helper library (not available as a jar).
 */
public class StringUtil {

	/**
	 * Only static helpers; this class is never instantiated.
	 */
	private StringUtil() {
	}

	/**
	 * True for null, for "" and for text made only of whitespace. Null-safe, since callers pass
	 * replies that may be missing.
	 */
	public static boolean isEmpty(String str) {
		// trim() drops every char up to ' ', so "  \n" counts as empty.
		return str == null || str.trim().length() == 0;
	}
}
