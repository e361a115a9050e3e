/*
 * Lists AttendCard entries in user_info_item rows with a name, card id and date, and lets callers
 * remove a card by position. getCount reads mList directly, so a removal shows up once deleteItem
 * notifies the list.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.AttendCard;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 宝宝信息考勤卡
 */
public class UserInfoBabyCardAdapter extends BaseListAdapter<AttendCard> {

	private LayoutInflater layoutInflater = null;
	private Context context;
	public UserInfoBabyCardAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	
    /**
     * Only negative positions are ignored; any upper bound check is left to List.remove.
     */
    public void deleteItem(int position){
 	   if(position >= 0){
 		   mList.remove(position);
 		   this.notifyDataSetChanged();
 	   }
    }
    
	@Override
	public int getCount(){
  	  return mList.size();
    }
    
	@Override
	protected void onReachBottom() {
		
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.user_info_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		TextView tvCardId = ViewHolder.get(convertView, R.id.tv_card_id);
		TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
		AttendCard card = mList.get(position);
		if (card != null) {
			String name = card.getText();
			// A null or empty card name falls back to the 考勤卡 label; a card whose text is "" shows
			// that label.
			tvName.setText(StringUtil.isEmpty(name) ? "考勤卡" : name);
			tvCardId.setText(card.getCardid());
			tvDate.setText(card.getDate());
		}
		return convertView;
	}
}
