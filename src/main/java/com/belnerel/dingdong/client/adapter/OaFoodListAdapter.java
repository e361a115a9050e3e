/*
 * Renders each Cook entry as a food_item row, picking an icon from the entry's meal title and
 * showing its cooking text or a placeholder. BaseListAdapter supplies mList and calls getExView
 * for each visible position. Rows are recycled through convertView, so each call re-binds the
 * row's values.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.Cook;
import com.belnerel.dingdong.client.util.ViewHolder;

public class OaFoodListAdapter extends BaseListAdapter<Cook> {

	private LayoutInflater layoutInflater = null;
	private Context context;
	public OaFoodListAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Recycled views skip inflation and are only re-bound below; inflating with a null parent
		// means the XML root's layout params are not resolved against the list.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.food_item, null);
		}
		TextView tvFoodName = ViewHolder.get(convertView, R.id.tv_food_name);
		ImageView ivFoodIcon = ViewHolder.get(convertView, R.id.iv_food_icon);
		Cook cook = mList.get(position);
		if (cook != null) {
			//根据餐次显示图标
			if("早餐".equals(cook.getTitle())){
				ivFoodIcon.setImageResource(R.drawable.food_breakfast_icon);
			} else if("早点".equals(cook.getTitle())){
				ivFoodIcon.setImageResource(R.drawable.food_breakfast_depoint_icon);
			} else if("午餐".equals(cook.getTitle())){
				ivFoodIcon.setImageResource(R.drawable.food_lunch_icon);
			} else if("午点".equals(cook.getTitle())){
				ivFoodIcon.setImageResource(R.drawable.food_lunch_depoint_icon);
			}
			String content = cook.getCookinfo();
			// TextUtils.isEmpty treats both null and "" as empty, so either shows the placeholder
			// in the oa_food_info colour. The colour is set in both branches so a recycled row
			// does not keep the other colour.
			if (TextUtils.isEmpty(content)) {
				tvFoodName.setText("暂无食谱");
				tvFoodName.setTextColor(context.getResources().getColor(R.color.oa_food_info));
			} else {
				tvFoodName.setText(content);
				tvFoodName.setTextColor(context.getResources().getColor(R.color.oa_msg_text));
			}
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
