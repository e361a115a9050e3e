/*
 * Lists Gwxx positions by name and shows a check image on the row whose id equals the id given at
 * construction. The list and default id are fixed at construction. getGwId and getGwMc let callers
 * read a row's id and name by position.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.Gwxx;

import java.util.List;

/**
 * 选择单个老师单确认点名
 */
public class TeaCallNameListAdapter extends BaseAdapter {

	private Context context;
	private List<Gwxx> gwlist;
	/**
	 * When null, no row matches, so every check image is invisible.
	 */
	private String defalutGwId=null;

	public TeaCallNameListAdapter(Context context, List<Gwxx> gwlist,String defalutGwId) {
		super();
		this.context = context;
		this.gwlist = gwlist;
		this.defalutGwId=defalutGwId;
	}

	@Override
	public int getCount() {
		return gwlist.size();
	}
	
	public String getGwId(int position){
		return gwlist.get(position).getGwid();
	}
	
	public String getGwMc(int position){
		return gwlist.get(position).getGwmc();
	}

	@Override
	public Object getItem(int position) {
		return gwlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context,R.layout.tea_callname_listview_item, null);
			holder = new ViewHolder();

			holder.className = (TextView) convertView.findViewById(R.id.item_tea_callname_listview_tv);
			holder.checkImg = (ImageView) convertView.findViewById(R.id.item_tea_callname_listview_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Gwxx gwxx = gwlist.get(position);
		holder.className.setText(gwxx.getGwmc());
		// Each row explicitly sets VISIBLE or INVISIBLE, so a recycled view keeps no check from
		// the row it showed before.
		if(gwxx.getGwid().equals(defalutGwId)){
			holder.checkImg.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether or
			// not a row is checked.
			holder.checkImg.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	class ViewHolder {
		
		TextView className;
		ImageView checkImg;
	}
	
}
