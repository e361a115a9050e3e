package com.belnerel.dingdong.client.widget;

import android.view.View;

/**
 * Callbacks of PhotoView.
 */
public class PhotoViewAttacher {

	/** A single tap on the photo. x and y are the tap's position across the view, from 0 to 1. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}
}
