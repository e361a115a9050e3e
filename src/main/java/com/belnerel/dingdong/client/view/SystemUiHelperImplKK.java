/*
 * Extends the Jelly Bean hide flags for KitKat. Only LEVEL_IMMERSIVE adds an immersive flag; every
 * other level returns the parent's flags unchanged.
 */
package com.belnerel.dingdong.client.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.KITKAT)
class SystemUiHelperImplKK extends SystemUiHelperImplJB {
	
	SystemUiHelperImplKK(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener listener) {
		super(activity, level, flags, listener);
	}
	
	@Override
	protected int createHideFlags() {
		// The parent's flags are kept, so immersive mode adds to them and does not replace the
		// bars it already hides.
		int flags = super.createHideFlags();
		// level 3 adds immersive mode; flag bit 2 selects the sticky variant
		if (mLevel == SystemUiHelper.LEVEL_IMMERSIVE) {
			return flags | ((mFlags & SystemUiHelper.FLAG_IMMERSIVE_STICKY) != 0
				? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		return flags;
	}
	
}
