/*
 * Shows GetPhoto entries as a photo grid of square cells, each with a check mark, and keeps the
 * selection on the entries themselves. setChecked flips an entry's flag and redraws the grid.
 * getSelectedIds gathers the pids of flagged entries in list order, so the selection lives in
 * mList and survives view recycling.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.GetPhoto;
import com.belnerel.dingdong.client.util.ViewHolder;

import java.util.ArrayList;

public class MyAlbumGridAdapter extends BaseListAdapter<GetPhoto> {
	private Context mContext;
	private LayoutInflater mInflater;
	private int screen;


	public MyAlbumGridAdapter(Context ctx, int size) {
		super();
		mContext = ctx;
		mInflater = LayoutInflater.from(mContext);
		screen = size;
	}

	@Override
	protected View getExView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.item_albumpic, null);
		ImageView postIV = ViewHolder.get(convertView, R.id.iv_picalbum);
		LinearLayout checkView = ViewHolder
				.get(convertView, R.id.checkView_picfolucer);
		ViewGroup.LayoutParams layparams = postIV.getLayoutParams();
		// Each cell is a third of the width given to the constructor; for example, 1080 gives
		// cells of 360 by 360 pixels, and integer division drops any remainder.
		layparams.width = (screen / 3);
		layparams.height = (screen / 3);
		postIV.setLayoutParams(layparams);
		// default picture until the real one is loaded
		postIV.setImageResource(R.drawable.ic_empty);
		// Hiding the check view before binding keeps a recycled cell from showing the previous
		// photo's mark; a null entry leaves both the empty picture and the hidden mark.
		checkView.setVisibility(View.GONE);
		
		GetPhoto data = mList.get(pos);
		if (data != null) {
			if (!StringUtil.isEmpty(data.getPicpath()))
				ImageLoader.getInstance().displayImage(
						"http://files.example/" + data.getPicpath(),
						postIV, MyApplication.bgOps);

			if (data.isCheck())
				checkView.setVisibility(View.VISIBLE);
			else
				checkView.setVisibility(View.GONE);
			
			
		}

		

		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	/**
	 * Uses getItem, so pos must be a valid adapter position. The toggle is followed by
	 * notifyDataSetChanged so that getExView redraws the cell with its new mark.
	 */
	public void setChecked(int pos){
		GetPhoto data = (GetPhoto) getItem(pos);
		if(data.isCheck()){
			data.setCheck(false);
		}else{
			data.setCheck(true);
		}
		notifyDataSetChanged();
	}
	public ArrayList<String> getSelectedIds(){
		ArrayList<String> selectedIds = new ArrayList<String>();
		for(GetPhoto d : mList){
			if(d.isCheck()){
				selectedIds.add(d.getPid());
			}
		}
		return selectedIds;
	}

}
