package com.belnerel.dingdong.client.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * API 16 on: the content is laid out stable behind the bars, and levels 1 and above hide the
 * status bar with SYSTEM_UI_FLAG_FULLSCREEN.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SystemUiHelperImplJB extends SystemUiHelperImplICS {

	SystemUiHelperImplJB(Activity activity, int level, int flags,
			SystemUiHelper.OnVisibilityChangeListener listener) {
		super(activity, level, flags, listener);
	}

	@Override
	protected int createShowFlags() {
		int flag = super.createShowFlags();
		if (mLevel >= SystemUiHelper.LEVEL_HIDE_STATUS_BAR) {
			flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			if (mLevel >= SystemUiHelper.LEVEL_LEAN_BACK) {
				flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
		}
		return flag;
	}

	@Override
	protected int createHideFlags() {
		int flag = super.createHideFlags() | createShowFlags();
		if (mLevel >= SystemUiHelper.LEVEL_HIDE_STATUS_BAR) {
			flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		return flag;
	}
}
