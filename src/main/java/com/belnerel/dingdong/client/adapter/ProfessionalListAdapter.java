/*
 * Lists ProfessionData entries by name in professional_item rows, using BaseListAdapter's mList
 * and the ViewHolder.get lookup helper. The constructor's context is used only to create the
 * inflater and is not kept.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.ProfessionData;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 专长类别列表
 */
public class ProfessionalListAdapter extends BaseListAdapter<ProfessionData> {

	private LayoutInflater mInflater;

	public ProfessionalListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {
		 
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.professional_item, null);
		}
		TextView tv1 = ViewHolder.get(convertView, R.id.professional_qrt_item);
		ProfessionData data = mList.get(position);
		// A null entry leaves the recycled row showing its previous text.
		if (data != null) {
			tv1.setText(data.getName());
		}
		return convertView;
	}

}
