/*
 * Binds Gzhxx messages into gzh_account_item rows: publish time, title, and an optional cover
 * image loaded from the resource base address with MyApplication.bgOps. Entries come from mList by
 * position, and recycled rows are re-bound on each call.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Gzhxx;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 公众号消息 适配器
 * 
 */
public class PublishAccountAdapter extends BaseListAdapter<Gzhxx> {

	private Context context = null;
	private LayoutInflater inflater;
	public PublishAccountAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	protected void onReachBottom() {
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gzh_account_item, null);
		}
		TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
		TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
		TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
		ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_icon);
		//公众号消息
		Gzhxx info = mList.get(position);
		if (info != null) {
			tvTime.setText(info.getFBSJ());
			tvTitle.setText(info.getXXBT());
			// The content field is filled from getXXBT, the same value as the title.
			tvContent.setText(info.getXXBT());
			// The icon's visibility is set in both branches, so a recycled row that showed a cover
			// hides it when the new message has none, null or empty per StringUtil.isEmpty.
			if (!StringUtil.isEmpty(info.getFMTP())) {
				ivIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://resource.school.example/"+info.getFMTP(), ivIcon, MyApplication.bgOps);
			} else {
				ivIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
