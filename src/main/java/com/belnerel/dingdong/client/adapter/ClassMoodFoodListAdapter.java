/*
 * Builds one feed row for a food-list post. initView inflates the layout only when no root view
 * exists yet. It then binds the sender's avatar, name, tag label and time from mCircleInfo, and
 * fills the content line with a fixed prompt. The avatar, name and content views are wired to
 * onClick, which opens OaFoodListActivity with the post's dtid as the "date" extra. initView must
 * run before any click, because it is what registers the listeners.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.OaFoodListActivity;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.Tag;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.List;

public class ClassMoodFoodListAdapter extends ClassMoodItem implements OnClickListener {
	private RoundImageView headIV;
	private TextView nameTv;
	private TextView timeTv;
	private TextView contentTv;

	public ClassMoodFoodListAdapter(int position, CircleInfo mCircleInfo,Context mContext, LayoutInflater mInflater, View view) {
		super(position, mCircleInfo, mContext, mInflater, view);

	}

	@Override
	public View initView() {
		// Inflating only when mRootView is null lets a repeated call rebind the same views instead
		// of building new ones.
		if (mRootView == null) {
			mRootView = mInflater.inflate(R.layout.item_class_mood_foodlist_view, null);
		}
		headIV = ViewHolder.get(mRootView, R.id.iv_class_mood_schedule_head);
		nameTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_name);
		// The label view is kept as a local because only this method touches it.
		TextView nameCwTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_name_cw);
		timeTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_time);
		contentTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_content);
		
		// Without data the layout is returned before any text or listener is set.
		if (mCircleInfo == null) {
			return mRootView;
		}
		// xplj is appended to the fixed resource host. An empty value skips the load and leaves
		// whatever image the view already holds.
		if (!StringUtil.isEmpty(mCircleInfo.getXplj())) {
			ImageLoader.getInstance().displayImage(
					"http://resource.school-app.example/"+mCircleInfo.getXplj(), headIV, MyApplication.bgOps);

		}
		nameTv.setOnClickListener(this);
		headIV.setOnClickListener(this);
		contentTv.setOnClickListener(this);
		
		List<Tag> tagconfig = mCircleInfo.getTagconfig();
		nameTv.setText(mCircleInfo.getFsr());
		if (tagconfig != null) {
			// Only the first tag decides the label; an empty list or a null first tag leaves the
			// label untouched.
			if (!tagconfig.isEmpty() && tagconfig.get(0)!= null) {
				// A non-empty tag colours the name and shows the label. An empty or null tag makes
				// the label INVISIBLE, which keeps its space in the row.
				if (tagconfig.get(0).getTag() != null&& !tagconfig.get(0).getTag().isEmpty()) {
					nameTv.setTextColor(mContext.getResources().getColor(R.color.nameColor));
					nameCwTv.setVisibility(View.VISIBLE);
					nameCwTv.setText("通知");
					nameCwTv.setTextColor(mContext.getResources().getColor(R.color.tag_color));
				} else {
					nameCwTv.setVisibility(View.INVISIBLE);
				}
			}
		}
		// A null fssj leaves the time text as it was.
		if (mCircleInfo.getFssj() != null) {
			timeTv.setText(mCircleInfo.getFssj());
			timeTv.setTextColor(mContext.getResources().getColor(R.color.timeColor));

		}
		contentTv.setText("点击查看本周食谱");
		contentTv.setTextColor(mContext.getResources().getColor(R.color.nameColor));
		
		return mRootView;
	}

	@Override
	public void onClick(View v) {
		// All three views open the same screen; any other id falls through the switch and does
		// nothing.
		switch (v.getId()) {
		case R.id.iv_class_mood_schedule_head:
		case R.id.tv_class_mood_schedule_name:
		case R.id.tv_class_mood_schedule_content:
			Intent intent = new Intent(mContext, OaFoodListActivity.class);
			// mCircleInfo is read at click time, so this relies on initView having found it
			// non-null before it set the listeners.
			intent.putExtra("date", mCircleInfo.getDtid());
			mContext.startActivity(intent);

		}

	}

}
