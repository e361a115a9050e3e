/*
 * Shows a two-sided thread of Hdxx messages. Each message's getSfbr picks a left or right bubble
 * layout, and getXxlb picks text, voice or image content within it. getViewTypeCount and
 * getItemViewType make the ListView recycle only rows from the same side, which getExView relies
 * on because it inflates a side layout only when convertView is null. Tapping an image message
 * opens ImageListBrowseActivity, and reverse flips mList's order in place.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 个人账号消息 适配器
 * 
 */
public class PersonAccountAdapter extends BaseListAdapter<Hdxx> {

	private BitmapFactory.Options options;
	private LayoutInflater inflater;
	Context context = null;
	public PersonAccountAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		options = new BitmapFactory.Options();
		options.inSampleSize = 2;
	}
	@Override
	protected void onReachBottom() {
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1). Otherwise
		// the ListView could hand a left-side row to a right-side message.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// "0" maps to type 0 and the _l layout; any other value, including null, maps to type 1
		// and the _r layout, matching the choice in getExView.
		return "0".equals(mList.get(position).getSfbr()) ? 0 : 1;
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		final Hdxx hdxx = mList.get(position);
		final String nr = hdxx.getNr();

		if (convertView == null) {
			if ("0".equals(hdxx.getSfbr())) {
				convertView = inflater.inflate(R.layout.parent_person_account_item_l, null);
			} else {
				convertView = inflater.inflate(R.layout.parent_person_account_item_r, null);
			}
		}
		TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
		EmoticonsTextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		// The name label is hidden on every row, whatever the message type or side.
		tvName.setVisibility(View.GONE);
		RoundImageView ivIcon = ViewHolder.get(convertView, R.id.iv_icon);
		LinearLayout llVoiceContainer = ViewHolder.get(convertView, R.id.ll_voice_container);
		TextView tvVoiceTime = ViewHolder.get(convertView, R.id.tv_voice_time);
		final ImageView ivVoice = ViewHolder.get(convertView, R.id.iv_voice);
		// Tagging the voice icon with the position lets code that holds only the view find which
		// message it belongs to.
		ivVoice.setTag(position);
		ImageView ivImage = ViewHolder.get(convertView, R.id.iv_image_conainer);
		// With an empty avatar path no load starts, so the avatar keeps whatever the recycled view
		// last showed.
		if (!StringUtil.isEmpty(hdxx.getXplj())) {
			ImageLoader.getInstance().displayImage("http://resource.school.example/"+hdxx.getXplj(), ivIcon, MyApplication.bgOps);
		}
		tvTime.setText(hdxx.getFssj());
		// Each branch sets the visibility of all three content views, so a recycled row shows
		// nothing from another message type. An xxlb outside "0", "1" and "2" changes none of
		// them.
		if ("0".equals(hdxx.getXxlb())) { //文本消息
			tvContent.setVisibility(View.VISIBLE);
			ivImage.setVisibility(View.GONE);
			llVoiceContainer.setVisibility(View.GONE);
			tvContent.setText(hdxx.getNr());
		} else if ("1".equals(hdxx.getXxlb())) {//语音消息
			tvContent.setVisibility(View.GONE);
			ivImage.setVisibility(View.GONE);
			llVoiceContainer.setVisibility(View.VISIBLE);
			// The trailing apostrophe marks the duration; for example, a getNrcd of 5 shows 5'.
			tvVoiceTime.setText(hdxx.getNrcd()+"'");
			llVoiceContainer.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

		} else if ("2".equals(hdxx.getXxlb())) {//图片消息

			tvContent.setVisibility(View.GONE);
			ivImage.setVisibility(View.VISIBLE);
			llVoiceContainer.setVisibility(View.GONE);
			// For image messages getNr holds a resource path rather than text. It is loaded
			// without the bgOps options that the avatar load uses.
			ImageLoader.getInstance().displayImage("http://resource.school.example/"+hdxx.getNr(), ivImage);
			ivImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// nr is captured as final when the row is bound, so a tap opens the image of
					// the message bound at that time. The browser receives a one-item list under
					// "list" and starts at index 0.
					ArrayList<String> images = new ArrayList<String>();
					images.add("http://resource.school.example/" + nr);
					Intent intent = new Intent(context, ImageListBrowseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", images);
					intent.putExtras(bundle);
					intent.putExtra("position", 0);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	public void reverse() {
		// Only the data is reordered; the caller must call notifyDataSetChanged for the list to
		// redraw.
		Collections.reverse(mList);
	}
}
