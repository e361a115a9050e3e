package org.xwalk.core.internal;

import android.webkit.WebSettings;

/**
 * Stand-in for Crosswalk's org.xwalk.core.internal.XWalkSettings; not the Crosswalk code. Passes the
 * settings the app uses on to the android.webkit.WebView inside the XWalkView stand-in.
 */
public class XWalkSettings {

	private final WebSettings settings;

	public XWalkSettings(WebSettings settings) {
		this.settings = settings;
	}

	public void setJavaScriptEnabled(boolean flag) {
		settings.setJavaScriptEnabled(flag);
	}

	public void setUseWideViewPort(boolean use) {
		settings.setUseWideViewPort(use);
	}

	public void setCacheMode(int mode) {
		settings.setCacheMode(mode);
	}
}
