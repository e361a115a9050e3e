package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.adapter.BaseListAdapter;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * The class feed's list adapter. Each row is built by the ClassMoodItem for its dtlx: "5" a week's
 * schedule (ClassMoodScheduleAdapter), "6" a week's food list (ClassMoodFoodListAdapter), anything
 * else a mood with text, voice or pictures (ClassMoodContentAdapter, which reports taps to the
 * listener). Each kind has its own view type, so a recycled row always has its kind's layout.
 */
public class ClassMoodBaseAdapter extends BaseListAdapter<CircleInfo> {

	/** The feed's tap callbacks; the same interface as adapter.ClassMoodClickListener. */
	public interface ClassMoodClickListener extends
			com.belnerel.dingdong.client.adapter.ClassMoodClickListener {
	}

	/**
	 * Type ids must stay within 0 to getViewTypeCount() - 1, as the list view requires.
	 */
	static final int TYPE_CONTENT = 0;
	static final int TYPE_SCHEDULE = 1;
	static final int TYPE_FOODLIST = 2;

	private final Context mContext;
	private final LayoutInflater mInflater;
	private final ClassMoodClickListener mListener;

	public ClassMoodBaseAdapter(Context context, ClassMoodClickListener listener) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mListener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of TYPE_ constants above; a missing count lets a row be recycled
		// into the wrong layout.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// A null row has no dtlx, so it falls through to TYPE_CONTENT.
		CircleInfo info = mList.get(position);
		String dtlx = info == null ? null : info.getDtlx();
		if (LocalConstant.CLASSMOOD_SCHEDULE.equals(dtlx)) {
			return TYPE_SCHEDULE;
		} else if (LocalConstant.CLASSMOOD_FOODLIST.equals(dtlx)) {
			return TYPE_FOODLIST;
		}
		return TYPE_CONTENT;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		CircleInfo info = mList.get(position);
		ClassMoodItem item;
		// Dispatches on getItemViewType, so convertView always comes from a row of the same kind
		// and fits that item's layout.
		switch (getItemViewType(position)) {
		case TYPE_SCHEDULE:
			item = new ClassMoodScheduleAdapter(position, info, mContext, mInflater, convertView);
			break;
		case TYPE_FOODLIST:
			item = new ClassMoodFoodListAdapter(position, info, mContext, mInflater, convertView);
			break;
		// Only content rows receive mListener; schedule and food rows report no taps.
		default:
			item = new ClassMoodContentAdapter(position, info, mContext, mInflater, convertView,
					mListener);
			break;
		}
		return item.initView();
	}

	@Override
	protected void onReachBottom() {
		// the next page is asked for by the feed's pull-up refresh
	}
}
