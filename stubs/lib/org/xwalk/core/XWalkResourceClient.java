package org.xwalk.core;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkResourceClient; not the Crosswalk code. XWalkView calls it when a page starts and ends loading.
 */
public class XWalkResourceClient {

	public XWalkResourceClient(XWalkView view) {
	}

	public void onLoadStarted(XWalkView view, String url) {
	}

	public void onLoadFinished(XWalkView view, String url) {
	}
}
