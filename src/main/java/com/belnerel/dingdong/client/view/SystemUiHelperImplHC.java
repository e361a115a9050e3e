package com.belnerel.dingdong.client.view;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * System UI control through View.setSystemUiVisibility on the window's decor view (API 11 on).
 * The action bar follows the system UI. Subclasses give the flags for their API level.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SystemUiHelperImplHC extends SystemUiHelper.SystemUiHelperImpl
		implements View.OnSystemUiVisibilityChangeListener {

	final View mDecorView;

	SystemUiHelperImplHC(Activity activity, int level, int flags,
			SystemUiHelper.OnVisibilityChangeListener listener) {
		super(activity, level, flags, listener);
		mDecorView = activity.getWindow().getDecorView();
		mDecorView.setOnSystemUiVisibilityChangeListener(this);
	}

	@Override
	void show() {
		mDecorView.setSystemUiVisibility(createShowFlags());
	}

	@Override
	void hide() {
		mDecorView.setSystemUiVisibility(createHideFlags());
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		if ((visibility & createTestFlags()) != 0) {
			onSystemUiHidden();
		} else {
			onSystemUiShown();
		}
	}

	protected void onSystemUiShown() {
		ActionBar ab = mActivity.getActionBar();
		if (ab != null) {
			ab.show();
		}
		setIsShowing(true);
	}

	protected void onSystemUiHidden() {
		ActionBar ab = mActivity.getActionBar();
		if (ab != null) {
			ab.hide();
		}
		setIsShowing(false);
	}

	protected int createShowFlags() {
		return View.STATUS_BAR_VISIBLE;
	}

	protected int createHideFlags() {
		return View.STATUS_BAR_HIDDEN;
	}

	protected int createTestFlags() {
		return View.STATUS_BAR_HIDDEN;
	}
}
