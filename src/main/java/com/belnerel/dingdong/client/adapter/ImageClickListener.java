/*
 * Click handler for a photo cell: it records the tapped position in the adapter's shared selection
 * list and redraws, as long as the cap is not reached. The cap is one in single-pick mode and limt
 * otherwise.
 */
package com.belnerel.dingdong.client.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ChoosePhotoListAdapter adapter;
	private final int position; // 图片索引位置

	ImageClickListener(ChoosePhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 判断是否只能点击一张图片
		if (adapter.isSelOne.equals("1")) {
			// Single-pick mode allows one entry only.
			if (adapter.mChoose.size() < 1) { // 判断已选取几张图片
				adapter.mChoose.add("" + position); // 记录相片位置
				adapter.notifyDataSetChanged(); // 更新页面；
			}

		} else {
			// With limt 9 and nine already chosen, the tap is ignored.
			if (adapter.mChoose.size() < adapter.limt) { // 最多可选图片数；
				adapter.mChoose.add("" + position); // 记录相片位置
				adapter.notifyDataSetChanged(); // 更新页面；
			}
		}
	}

}
