package org.xwalk.core;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkUIClient (obfuscated in the app as org.xwalk.core.i);
 * not the Crosswalk code. XWalkView calls it when the page enters or leaves full screen.
 */
public class i {

	public i(XWalkView view) {
	}

	public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
	}
}
