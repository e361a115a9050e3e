/*
 * Shows each NoticeReader as a text cell holding its jsr. An azzt of "0" selects the due
 * background, and any other value, null included, selects the done one.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.NoticeReader;
import com.belnerel.dingdong.client.util.ViewHolder;

public class GridTextViewAdapter extends BaseListAdapter<NoticeReader>{

	private Context context;
	public GridTextViewAdapter(Context context) {
		this.context = context;
		
	}
	@Override
	protected void onReachBottom() {
		
		
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.preview_item_layout,
					null);
		}
		TextView mTextView = ViewHolder.get(convertView,
				R.id.itmeTextView);
		// Entries are used without a null check, so mList must hold no null entries.
		NoticeReader noticeReader=mList.get(position);
		//背景颜色
		if ("0".equals(noticeReader.getAzzt())) {
			//未读
		mTextView.setBackgroundResource(R.drawable.bg_yuan_due);
		
		}else {
			//已读
		mTextView.setBackgroundResource(R.drawable.bg_yuan_done);
		}
		mTextView.setText(noticeReader.getJsr());
		
		
		return convertView;
	}

}
