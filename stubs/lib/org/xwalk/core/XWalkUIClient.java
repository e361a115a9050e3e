package org.xwalk.core;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkUIClient; not the Crosswalk code. XWalkView calls it when the page enters or leaves full screen.
 */
public class XWalkUIClient {

	public XWalkUIClient(XWalkView view) {
	}

	public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
	}
}
