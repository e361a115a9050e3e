/*
 * Backs a grid of OA menu entries held in BaseListAdapter's mList. getExView reuses or inflates an
 * item_gv_metro cell, then shows the entry's icon, a mark indicator and its menuname.
 * onReachBottom adds no action when the grid reaches its end.
 */
package com.belnerel.dingdong.client.adapter;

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
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.util.ViewHolder;

public class CloudOaAdapter extends BaseListAdapter<OaMenu> {
	private Context context;
	private LayoutInflater inflater;

	public CloudOaAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// The icon is loaded only for a non-empty URL; otherwise it is reset, so a recycled cell
		// does not keep its old icon.
		if (null == convertView) {
			// The parent is passed with attachToRoot false, so the cell gets the grid's layout
			// params while the grid itself adds the cell.
			convertView = inflater.inflate(R.layout.item_gv_metro,
					parent, false);
		}
		ImageView icon = ViewHolder.get(convertView,
				R.id.sdv_metro);
		ImageView mark = ViewHolder.get(convertView,
				R.id.tv_metro);
		TextView name = ViewHolder.get(convertView,
				R.id.tv_metro_name);

		OaMenu oaMenu = mList.get(position);
		// A null entry leaves a recycled cell showing the previous entry's content.
		if (oaMenu != null) {
			if (!StringUtil.isEmpty(oaMenu.getMenuicon())) {
				ImageLoader.getInstance().displayImage(oaMenu.getMenuicon(),
						icon, MyApplication.bgOps);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(icon);
				icon.setImageResource(R.drawable.defaultimage);
			}
			// The mark is shown only for a non-empty mark value. GONE removes its space from the
			// cell.
			if (!StringUtil.isEmpty(oaMenu.getMark())) {
				mark.setVisibility(View.VISIBLE);
			}else {
				mark.setVisibility(View.GONE);
			}
			
			name.setText(oaMenu.getMenuname());

		}

		return convertView;

	}

}
