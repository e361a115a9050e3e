/*
 * Binds BabyRate entries into home_helper_item rows: a week label from getZc, a date from getRq,
 * and a badge image chosen by the numeric code in getBbbx. Entries come from BaseListAdapter's
 * mList, read by position in getExView.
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
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.BabyRate;
import com.belnerel.dingdong.client.util.ViewHolder;

public class OaHomeHelperAdapter extends BaseListAdapter<BabyRate> {

	private LayoutInflater inflater;
	private Context context;
	public OaHomeHelperAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_helper_item, null);
		}
		TextView tvWeek = ViewHolder.get(convertView, R.id.tv_week);
		ImageView ivBbbx = ViewHolder.get(convertView, R.id.iv_bbbx);
		TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
		BabyRate rate = mList.get(position);
		if (rate != null) {
			tvWeek.setText(rate.getZc() + "周");
			tvDate.setText(rate.getRq());
			// -1 marks "no code": it stays -1 when getBbbx is null or empty per
			// StringUtil.isEmpty, and the switch then hides the badge.
			int bbbx = -1;
			if (!StringUtil.isEmpty(rate.getBbbx())) {
				bbbx = Integer.valueOf(rate.getBbbx());
			}
			// Visibility is restored before the switch because a recycled row may have been hidden
			// by an earlier -1, and case -1 hides it again. Codes 0 to 5 each pick one drawable;
			// for example "2" parses to 2 and shows grade_bronze_icon.
			ivBbbx.setVisibility(View.VISIBLE);
			switch (bbbx) {
			case -1:
				ivBbbx.setVisibility(View.GONE);
				break;
			case 0:
				ivBbbx.setImageResource(R.drawable.grade_gold_icon);
				break;
			case 1:
				ivBbbx.setImageResource(R.drawable.grade_silver_icon);
				break;
			case 2:
				ivBbbx.setImageResource(R.drawable.grade_bronze_icon);
				break;
			case 3:
				ivBbbx.setImageResource(R.drawable.grade_2_icon);
				break;
			case 4:
				ivBbbx.setImageResource(R.drawable.signed_in_obesity_icon);
				break;
			case 5:
				ivBbbx.setImageResource(R.drawable.signed_in_general_icon);
				break;

			// Any other parsed code leaves the badge visible without setting an image here.
			default:
				break;
			}

		}
		return convertView;
	}

	

	
	
	
}
