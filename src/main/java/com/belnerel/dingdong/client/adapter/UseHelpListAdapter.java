/*
 * Binds MyHelper question-and-answer pairs into use_help_item rows. Both getWtms and getDams go
 * through Html.fromHtml, so simple HTML markup in them is shown as styled text.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.MyHelper;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 使用帮助
 * 
 */
public class UseHelpListAdapter extends BaseListAdapter<MyHelper> {

	private LayoutInflater inflater;

	public UseHelpListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.use_help_item, null);
		}
		TextView tvQuestion = ViewHolder.get(convertView, R.id.tv_question);
		TextView tvAnswer = ViewHolder.get(convertView, R.id.tv_answer);
		MyHelper helper = mList.get(position);
		if (helper != null) {
			// Tags become text spans and entities are decoded; for example, <b>x</b> shows x in
			// bold.
			tvQuestion.setText(Html.fromHtml(helper.getWtms()));
			tvAnswer.setText(Html.fromHtml(helper.getDams()));
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

	
}
