/*
 * Binds StuFamilyInfo entries into family_members_item rows, showing each member's getFcw value in
 * the name field and getFphone in the phone field. Rows are recycled through convertView, and
 * views are looked up with the ViewHolder.get helper. A null entry leaves the recycled row's text
 * unchanged.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;
import com.belnerel.dingdong.client.util.ViewHolder;

public class PersonDataFamilyMembersAdapter extends BaseListAdapter<StuFamilyInfo> {

	private LayoutInflater layoutInflater = null;
	private Context context;
	public PersonDataFamilyMembersAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.family_members_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		TextView tvPhone = ViewHolder.get(convertView, R.id.tv_phone);
		StuFamilyInfo family = mList.get(position);
		if (family != null) {
			tvName.setText(family.getFcw());
			tvPhone.setText(family.getFphone());
		}
		return convertView;
	}

}
