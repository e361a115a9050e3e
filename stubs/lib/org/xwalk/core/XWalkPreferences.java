package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkPreferences; not the Crosswalk code. Keeps the global switches; the WebView-based XWalkView stand-in has no use
 * for them.
 */
public class XWalkPreferences {

	private static final Map<String, Boolean> VALUES = new HashMap<String, Boolean>();

	public static synchronized void setValue(String key, boolean enabled) {
		VALUES.put(key, enabled);
	}
}
