package com.belnerel.dingdong.client.view;

import android.app.Activity;
import android.os.Build;

/**
 * Hides and shows the system UI (status bar, navigation bar) of an activity, as far as the
 * device's API level allows. Levels: 0 low profile, 1 hide the status bar, 2 lean back (also the
 * navigation bar), 3 immersive. Flags: bit 2 (FLAG_IMMERSIVE_STICKY) makes immersive mode sticky.
 */
public final class SystemUiHelper {

	public static final int LEVEL_LOW_PROFILE = 0;
	public static final int LEVEL_HIDE_STATUS_BAR = 1;
	public static final int LEVEL_LEAN_BACK = 2;
	public static final int LEVEL_IMMERSIVE = 3;

	public static final int FLAG_IMMERSIVE_STICKY = 0x2;

	/** Told when the system UI becomes visible or hidden. */
	public interface OnVisibilityChangeListener {
		void onVisibilityChange(boolean visible);
	}

	private final SystemUiHelperImpl mImpl;

	public SystemUiHelper(Activity activity, int level, int flags) {
		this(activity, level, flags, null);
	}

	public SystemUiHelper(Activity activity, int level, int flags,
			OnVisibilityChangeListener listener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mImpl = new SystemUiHelperImplKK(activity, level, flags, listener);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mImpl = new SystemUiHelperImplJB(activity, level, flags, listener);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mImpl = new SystemUiHelperImplICS(activity, level, flags, listener);
		} else {
			mImpl = new SystemUiHelperImplHC(activity, level, flags, listener);
		}
	}

	public boolean isShowing() {
		return mImpl.isShowing();
	}

	public void show() {
		mImpl.show();
	}

	public void hide() {
		mImpl.hide();
	}

	public void toggle() {
		if (mImpl.isShowing()) {
			mImpl.hide();
		} else {
			mImpl.show();
		}
	}

	/** Base of the per-API-level implementations. */
	abstract static class SystemUiHelperImpl {

		final Activity mActivity;
		final int mLevel;
		final int mFlags;
		final OnVisibilityChangeListener mOnVisibilityChangeListener;
		boolean mIsShowing = true;

		SystemUiHelperImpl(Activity activity, int level, int flags,
				OnVisibilityChangeListener listener) {
			mActivity = activity;
			mLevel = level;
			mFlags = flags;
			mOnVisibilityChangeListener = listener;
		}

		abstract void show();

		abstract void hide();

		boolean isShowing() {
			return mIsShowing;
		}

		void setIsShowing(boolean isShowing) {
			mIsShowing = isShowing;
			if (mOnVisibilityChangeListener != null) {
				mOnVisibilityChangeListener.onVisibilityChange(mIsShowing);
			}
		}
	}
}
