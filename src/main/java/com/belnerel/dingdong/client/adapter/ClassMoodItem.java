package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belnerel.dingdong.client.bean.localbean.CircleInfo;

/**
 * One row of the class feed (ClassMoodBaseAdapter): a subclass binds mCircleInfo into mRootView,
 * inflating its own layout when no row view is given, and returns the row from initView.
 */
public abstract class ClassMoodItem {

	/**
	 * Position of this row in the feed's list.
	 */
	protected int mPoistion;
	protected CircleInfo mCircleInfo;
	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Either a recycled row of the same view type or null. initView must return the view it bound,
	 * which becomes the list row.
	 */
	protected View mRootView;

	public ClassMoodItem(int position, CircleInfo circleInfo, Context context,
			LayoutInflater inflater, View rootView) {
		this.mPoistion = position;
		this.mCircleInfo = circleInfo;
		this.mContext = context;
		this.mInflater = inflater;
		this.mRootView = rootView;
	}

	public abstract View initView();
}
