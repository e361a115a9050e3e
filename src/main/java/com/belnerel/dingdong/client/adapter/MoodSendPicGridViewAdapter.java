/*
 * Backs the picture picker grid. mList holds local photo paths, and getCount adds one slot at the
 * end for an add button. getExView shows the add icon at index mList.size() and loads each other
 * cell's path through BitmaoLocalLoadTask. addItemData appends a path and refreshes the grid.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.ViewHolder;

public class MoodSendPicGridViewAdapter extends BaseListAdapter<String> {

	/**
	 * ivPhoto is a field, but it only holds the cell that was bound last.
	 */
	private ImageView ivPhoto;
	private Context context;
	

	public MoodSendPicGridViewAdapter(Context context) {
		this.context = context;
		
	}
	
	/******
	 * 添加数据
	 */
	public void addItemData(String item) {
		mList.add(item);
		notifyDataSetChanged();
	}
	
	/****
	 * 末尾多出一格用于显示加号，所以+1
	 */
	@Override
	public int getCount() {
		return mList.size()+1;
	}

	@Override
	protected void onReachBottom() {
		
	}

	/******
	 * 最后一张为加号
	 */
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_publish_picture_grid, null);
		}
		ivPhoto=ViewHolder.get(convertView, R.id.iv_item_publish_picture_gird);
		// For example, two paths give a count of 3. Positions 0 and 1 show photos and position 2
		// shows the add icon.
		if (position==getListCount()) {
			ivPhoto.setImageResource(R.drawable.ic_add);
		}else {
			String localPhotoPath=mList.get(position);
			BitmaoLocalLoadTask.getInstance().doDisplay(ivPhoto, localPhotoPath);


		}
		return convertView;
	}
	
	public int getListCount(){
		return mList.size();
	}

}
