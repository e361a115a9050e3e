/*
 * Binds LinkerData contact entries from the inherited mList into msg_session_item rows for a
 * message list. It also offers lookups of entry fields by position. getExView fills the avatar,
 * nickname, last message, time and an indicator dot for each row. The get accessors read the same
 * mList, so a position passed to them must index the list as it is currently shown.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.LinkerData;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class MsgContactListAdapter extends BaseListAdapter<LinkerData> {

	private Context mContext;
	private LayoutInflater inflater;
	public MsgContactListAdapter(Activity act, Context ctx) {
		super();
		mContext = ctx;
		inflater = LayoutInflater.from(mContext);

	}

	@Override
	protected View getExView(int pos, View convertView, ViewGroup parent) {
		LinkerData item = mList.get(pos);
		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout params come only from the
			// layout file. Recycled rows reuse their views, and every field below is rewritten on
			// each bind so no previous row's text remains.
			convertView = inflater.inflate(R.layout.msg_session_item, null);
		}
		
		ImageView itemIV=ViewHolder.get(convertView, R.id.identify_dot_iv);
		RoundImageView portraitTV = ViewHolder.get(convertView,
				R.id.portrait_iv);
		TextView nickNameTV = ViewHolder
				.get(convertView, R.id.nickname_tv);
		EmoticonsTextView descTV = ViewHolder.get(
				convertView, R.id.desc_tv);
		TextView dateTV = ViewHolder.get(convertView, R.id.date_tv);

		
		// Only loads an avatar when a path exists; otherwise any load for the recycled view is
		// cancelled and it shows the default image again.
		if (!StringUtil.isEmpty(item.getLxrtx()))
			ImageLoader.getInstance().displayImage(
					"http://files.example/" + item.getLxrtx(),
					portraitTV, MyApplication.bgOps);
		else {
			ImageLoader.getInstance().cancelDisplayTask(portraitTV);
			portraitTV.setImageResource(R.drawable.defaultimage);
		}
		dateTV.setText(item.getZhlxsj());
		nickNameTV.setText(item.getLxrxm());
		descTV.setText(item.getZhytnr());
		// The dot is shown only when getSfyd() equals "0" and hidden for any other value, so a
		// recycled row that had the dot loses it.
		if(item.getSfyd().equals("0")){
			itemIV.setVisibility(View.VISIBLE);
		}else{
			itemIV.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}
	
	/**
	 * Each of these accessors returns one field of the entry at pos, for callers such as click
	 * handlers that have only a list position; a pos outside the list throws from the list.
	 */
	public String getXXBM(int pos){
		LinkerData item = mList.get(pos);
		return item.getXxbm();
	}
	
	public String getXH(int pos){
		LinkerData item = mList.get(pos);
		return item.getXh();
	}
	
	public String getLXRXM(int pos){
		LinkerData item = mList.get(pos);
		return item.getLxrxm();
	}
	
	public String getPHONE(int pos){
		LinkerData item = mList.get(pos);
		return item.getPhone();
	}
	
	public String getLXRID(int pos){
		LinkerData item = mList.get(pos);
		return item.getLxrid();
	}

}
