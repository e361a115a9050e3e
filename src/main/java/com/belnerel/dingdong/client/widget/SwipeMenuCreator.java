package com.belnerel.dingdong.client.widget;

/**
 * Fills the swipe menu of each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
