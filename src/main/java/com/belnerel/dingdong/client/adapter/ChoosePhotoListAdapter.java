/*
 * Adapter for a photo-picking grid: each cell shows the image at one path from the photo list,
 * sized as a square a third of the screen wide. The selection is kept in mChoose as photo
 * positions written as strings; the caller passes in that list object, so it sees every change.
 * Tapping an image goes to ImageClickListener, which adds the position, while tapping the
 * selection overlay removes it here. getView shows the overlay only for chosen positions, and
 * getAllSelectes maps the chosen positions back to paths. Images are loaded through the shared
 * BitmaoLocalLoadTask instance.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnerel.dingdong.client.R;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Maximum number of picks in multi-select mode; ImageClickListener reads it directly.
	 */
	int limt;
	/**
	 * "1" means only one photo may be picked; ImageClickListener compares against it.
	 */
	String isSelOne;

	private List<String> mAlbumlistPhotolistDTOs; // 图片
	private LayoutInflater mInflater;
	ArrayList<String> mChoose; // 点击集合
	private int screen; // 屏幕宽度
	private BitmaoLocalLoadTask task; // 加载图片；

	public ChoosePhotoListAdapter(Context context, List<String> mAlbumlistPhotolistDTOs, ArrayList<String> mChoose, int screen, String isSelOne, int limt) {

		this.mContext = context;
		this.limt = limt;
		this.mAlbumlistPhotolistDTOs = mAlbumlistPhotolistDTOs;
		this.mChoose = mChoose;
		this.mInflater = LayoutInflater.from(mContext);
		this.screen = screen;
		this.isSelOne = isSelOne;
		task = BitmaoLocalLoadTask.getInstance();

	}

	// 已选图片列表
	public ArrayList<String> getAllSelectes() {
		// Stays null, not empty, when nothing is chosen or there are no photos, so callers must
		// check for null.
		ArrayList<String> mAllSelectes = null; // 集合
		if (mChoose != null && !mChoose.isEmpty() && mAlbumlistPhotolistDTOs != null && !mAlbumlistPhotolistDTOs.isEmpty()) {
			mAllSelectes = new ArrayList<String>(); // 初始化集合对象
			for (String index : mChoose) {
				// Each entry must be a numeric string within the photo list's range, or parsing or
				// the get below throws.
				int photoIndex = Integer.parseInt(index);
				// Skips paths already collected, so mChoose ["2","2"] yields the path at index 2
				// only once.
				if (mAllSelectes.indexOf(mAlbumlistPhotolistDTOs.get(photoIndex)) < 0) // 在集合里面查找图片对象
					mAllSelectes.add(mAlbumlistPhotolistDTOs.get(photoIndex));
			}
		}
		return mAllSelectes;
	}

	@Override
	public int getCount() {
		return mAlbumlistPhotolistDTOs.size();
	}

	@Override
	public Object getItem(int position) {
		return mAlbumlistPhotolistDTOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		HoldView holder;
		if (convertView == null) {
			holder = new HoldView();
			convertView = mInflater.inflate(R.layout.gv_item_image, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
			ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
			// For example, a screen value of 1080 gives 360-pixel square cells.
			params.width = screen / 3;
			params.height = screen / 3;
			holder.imageView.setLayoutParams(params);

			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_gv_item_image);
			ViewGroup.LayoutParams params1 = holder.layout.getLayoutParams();
			params1.width = screen / 3;
			params1.height = screen / 3;
			holder.layout.setLayoutParams(params1);
			convertView.setTag(holder);

		}
		// Covers both cases: the new holder just stored, or the one stored when the view was first
		// created.
		holder = (HoldView) convertView.getTag();

		// 点击事件；

		holder.imageView.setOnClickListener(new ImageClickListener(this, position));
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 查找当前位置在选中集合中的索引
				int index = -1; // 索引
				// Scans the whole list, so if the position appears more than once, only its last
				// occurrence is removed per tap.
				for (int i = 0; i < mChoose.size(); i++) {
					if (position == (Integer.parseInt(mChoose.get(i)))) // 索引和点击位置相等时
						index = i; // 赋值索引位置
				}
				if (index > -1) { // 如果索引位置大于-1
					mChoose.remove(index); // 删除当前索引值图片
					notifyDataSetChanged(); // 更新页面；
				}
			}
		});
		// 判断当前位置是否已被选中
		boolean selected = false;
		for (int i = 0; i < mChoose.size(); i++) {
			if (position == (Integer.parseInt(mChoose.get(i)))) // 索引和点击位置相等时
				selected = true; // 赋值
		}

		if (selected) {
			holder.layout.setVisibility(LinearLayout.VISIBLE); // 显示选中标记；
		} else {
			holder.layout.setVisibility(LinearLayout.GONE);// 隐藏选中标记；
		}

		// Loads the image at this position's path into the cell on every bind, replacing whatever
		// a recycled view showed.
		task.doDisplay(holder.imageView, mAlbumlistPhotolistDTOs.get(position));
		return convertView;
	}
}
