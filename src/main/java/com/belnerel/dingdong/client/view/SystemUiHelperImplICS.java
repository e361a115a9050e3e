/*
 * Chooses system UI visibility flags for Ice Cream Sandwich. The level picks which flags are set
 * when hiding and which flag is tested to decide whether the UI is currently hidden. Showing
 * clears every flag.
 */
package com.belnerel.dingdong.client.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class SystemUiHelperImplICS extends SystemUiHelperImplHC {
	
	SystemUiHelperImplICS(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener listener) {
		super(activity, level, flags, listener);
	}
	
	// levels 2 and above also hide the navigation bar
	@Override
	protected int createTestFlags() {
		// Below LEVEL_LEAN_BACK, only the status bar is hidden, so that is the flag checked. From
		// LEAN_BACK upward, the navigation flag is checked instead.
		return mLevel < SystemUiHelper.LEVEL_LEAN_BACK
			? View.STATUS_BAR_HIDDEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	}
	
	@Override
	protected int createShowFlags() {
		// Zero clears all visibility flags, so the status bar and navigation bar both come back.
		return 0;
	}
	
	@Override
	protected int createHideFlags() {
		return mLevel >= SystemUiHelper.LEVEL_LEAN_BACK
			? View.STATUS_BAR_HIDDEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.STATUS_BAR_HIDDEN;
	}
	
}
