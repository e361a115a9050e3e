/*
 * Classifies each scroll step by its dominant direction for MySwipeMenuListView, and keeps the
 * parent from intercepting when horizontal movement dominates.
 */
package com.belnerel.dingdong.client.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MySwipeMenuListView listView;
	
	ScrollGestureListener(MySwipeMenuListView listView) {
		this.listView = listView;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// For example, distanceX 10 and distanceY 3 counts as horizontal. A tie counts as
		// vertical.
		if (Math.abs(distanceY) >= Math.abs(distanceX)) {
			return true;
		}
		else {
			listView.setParentScrollAble(false);
			return false;
		}
	}
	
}
