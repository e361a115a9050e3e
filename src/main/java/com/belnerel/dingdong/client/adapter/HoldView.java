package com.belnerel.dingdong.client.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of one ChoosePhotoListAdapter cell: the picture and its selected-mark overlay.
 */
class HoldView {
	/**
	 * Fields are package-private and are set and read directly by the adapter.
	 */
	ImageView imageView;
	LinearLayout layout;
}
