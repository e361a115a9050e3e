package org.xwalk.core;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkResourceClient (obfuscated in the app as
 * org.xwalk.core.h); not the Crosswalk code. XWalkView calls it when a page starts and ends loading.
 */
public class h {

	public h(XWalkView view) {
	}

	public void onLoadStarted(XWalkView view, String url) {
	}

	public void onLoadFinished(XWalkView view, String url) {
	}
}
