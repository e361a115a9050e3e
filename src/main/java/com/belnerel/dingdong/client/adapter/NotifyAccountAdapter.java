/*
 * Binds NoticeInfo entries to item_notifyaccount rows that show an icon, a title, a body, the send
 * time and the sender.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class NotifyAccountAdapter extends BaseListAdapter<NoticeInfo> {

	private LayoutInflater inflater;
	private Context context;

	public NotifyAccountAdapter(Context ctx) {
		super();
		inflater = LayoutInflater.from(ctx);
		context = ctx;
	}

	@Override
	protected View getExView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_notifyaccount, null);

		RoundImageView imgRIV = ViewHolder.get(convertView, R.id.riv_item);

		TextView dateTV = ViewHolder.get(convertView, R.id.timecreate_item);

		TextView noticeTV = ViewHolder.get(convertView, R.id.notice_item);

		TextView disTV = ViewHolder.get(convertView, R.id.notice_txt);

		TextView senderTV = ViewHolder.get(convertView, R.id.tv_accountcreat);

		NoticeInfo info = mList.get(pos);
		if (info != null) {
			// A dtlx of "1" picks img_dingdong and any other value picks img_dyh, while the title
			// is xxbt in both cases. Every text is rewritten on each bind; a null entry leaves the
			// recycled row's views as they were.
			if (info.getDtlx().equals("1")) {
				disTV.setText(info.getXxbt());
				imgRIV.setImageResource(R.drawable.img_dingdong);
			} else {
				disTV.setText(info.getXxbt());
				imgRIV.setImageResource(R.drawable.img_dyh);
			}

			dateTV.setText(info.getFssj());
			noticeTV.setText(info.getNr());
			senderTV.setText(info.getFsr());
		}

		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

}
