/*
 * Builds one feed row for a timetable post. initView binds the avatar, name, tag label and time,
 * then collects the attachments whose fjlx is "2" into picList and hands them to initPic. initPic
 * shows the image view only when exactly one such attachment exists, and a tap on that image opens
 * ImageListBrowseActivity with a one-entry list. Taps on the avatar or name go to onClick, which
 * opens OaClassTableActivity. picList is rebuilt on each bind that has attachments, and initPic
 * reads it, so initPic must run after that loop.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.sellero.rjwhparent.activity.OaClassTableActivity;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.Tag;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassMoodScheduleAdapter extends ClassMoodItem implements
		OnClickListener {

	private RoundImageView headIV;
	private TextView nameTv;
	private TextView nameCwTv;
	private TextView timeTv;
	private ArrayList<Attach> picList;
	private ImageView oneImageView;

	public ClassMoodScheduleAdapter(int position, CircleInfo mCircleInfo,
			Context mContext, LayoutInflater mInflater, View view) {
		super(position, mCircleInfo, mContext, mInflater, view);

	}

	/**
	 * 初始化图片
	 */
	private void initPic() {
		// picList is non-null here because initPic is only called right after it is built. With
		// two or more pictures no branch matches, so the image view stays gone.
		if (picList.isEmpty())
			return;
		else if (picList.size() == 1) {
			oneImageView.setVisibility(View.VISIBLE);
			// picUrl and imageList are final so the click listener below can capture them.
			final String picUrl = "http://resource.school-app.example/"+picList.get(0).getFjnr();
			final ArrayList<String> imageList = new ArrayList<>();
			imageList.add(picUrl);
			// The listener is replaced on every bind, so a tap always opens the picture currently
			// shown.
			oneImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
					Bundle b=new Bundle();
					// The list is passed as a Serializable under "list". "position" 0 selects its
					// only entry.
					b.putSerializable("list", imageList);
					intent.putExtras(b);
					intent.putExtra("position", 0);
					mContext.startActivity(intent);
					
				}
			});
			ImageLoader.getInstance().displayImage(
					picUrl, oneImageView,
					MyApplication.bigOps);
				
		}

		
	}


	@Override
	public View initView() {
		if (mRootView == null) {
			mRootView = mInflater
					.inflate(R.layout.class_mood_schedule, null);
		}
		headIV = ViewHolder.get(mRootView, R.id.iv_class_mood_schedule_head);
		nameTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_name);
		nameCwTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_name_cw);
		timeTv = ViewHolder.get(mRootView, R.id.tv_class_mood_schedule_time);
		oneImageView=ViewHolder.get(mRootView, R.id.iv_class_mood_schedule_image);
		
		if (mCircleInfo == null) {
			return mRootView;
		}
		if (!StringUtil.isEmpty(mCircleInfo.getXplj())) {
			ImageLoader.getInstance().displayImage(
					"http://resource.school-app.example/"+mCircleInfo.getXplj(), headIV,
					MyApplication.bgOps);

		}
		nameTv.setOnClickListener(this);
		headIV.setOnClickListener(this);
		List<Tag> tagconfig = mCircleInfo.getTagconfig();
		nameTv.setText(mCircleInfo.getFsr());
		if (tagconfig != null) {
			if (!tagconfig.isEmpty() && tagconfig.get(0) != null) {
				if (tagconfig.get(0).getTag() != null
						&& !tagconfig.get(0).getTag().isEmpty()) {
					nameTv.setTextColor(mContext.getResources().getColor(
							R.color.nameColor));
					nameCwTv.setVisibility(View.VISIBLE);
					nameCwTv.setText("通知");
					nameCwTv.setTextColor(mContext.getResources().getColor(
							R.color.tag_color));

				} else {
					nameCwTv.setVisibility(View.INVISIBLE);
				}
			}

		}
		if (mCircleInfo.getFssj() != null) {
			timeTv.setText(mCircleInfo.getFssj());
			timeTv.setTextColor(mContext.getResources().getColor(
					R.color.timeColor));

		}
		// The picture is hidden on every bind; initPic shows it again only for a single picture.
		oneImageView.setVisibility(View.GONE);
		// With no attachments initPic is skipped and picList keeps the list from an earlier bind.
		// The image view still stays hidden.
		if ((mCircleInfo.getAttachlist() != null)
				&& !mCircleInfo.getAttachlist().isEmpty()) {
			picList = new ArrayList<>();
			for (Attach attach : mCircleInfo.getAttachlist()) {
				// Comparing from the constant side means an attachment with a null fjlx is simply
				// skipped.
				if ("2".equals(attach.getFjlx())) {
					picList.add(attach);
				}
			}
			initPic();
		}
		return mRootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_class_mood_schedule_head:
		case R.id.tv_class_mood_schedule_name:
			Intent intent = new Intent(mContext, OaClassTableActivity.class);
			// Only the part of dtid before the first underscore is sent as "zc". For example,
			// "12_ab" gives "12", and a dtid with no underscore is sent whole.
			intent.putExtra("zc", mCircleInfo.getDtid().split("_")[0]);
			mContext.startActivity(intent);

		}

	}


}
