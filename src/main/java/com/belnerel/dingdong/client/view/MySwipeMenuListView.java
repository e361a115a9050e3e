/*
 * A swipe-menu list that keeps its parent from intercepting touches while a gesture is in
 * progress. On ACTION_DOWN it asks the parent not to intercept, and on ACTION_UP or ACTION_CANCEL
 * it gives interception back. Every touch event first goes through a GestureDetector driven by
 * ScrollGestureListener, whose answer decides whether the list reports the event as handled.
 */
package com.belnerel.dingdong.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belnerel.dingdong.client.widget.SwipeMenuListView;

public class MySwipeMenuListView extends SwipeMenuListView {
	private GestureDetector.OnGestureListener onGestureListener = new ScrollGestureListener(
			this);
	private GestureDetector mGestureDetector;

	public MySwipeMenuListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context, onGestureListener);
	}

	public MySwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, onGestureListener);
	}

	public MySwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(context, onGestureListener);
	}

	/**
	 * A true flag lets the parent intercept again, and false blocks it. getParent() must be
	 * non-null, so this is only valid while the view is attached.
	 */
	final void setParentScrollAble(boolean flag) {
		getParent().requestDisallowInterceptTouchEvent(!flag);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: // 当手指松开时，让父控件重新获取onTouch权限
			setParentScrollAble(true);
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Both handlers always run, the detector first. The event counts as handled only when the
	 * superclass consumed it and the detector did not, so a mostly vertical scroll (detector
	 * returns true) reports false.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		boolean gestureHandled = mGestureDetector.onTouchEvent(e);
		boolean superHandled = super.onTouchEvent(e);
		return superHandled && !gestureHandled;
	}
}
