package com.belnerel.dingdong.client.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view holder: the views found in a row are kept in a SparseArray set as the row's tag, so
 * findViewById runs once per row view and id.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> viewHolder = null;
		Object tag = convertView.getTag();
		// A row whose tag is anything else has it replaced, so rows using this cannot keep other
		// tags.
		if (tag instanceof SparseArray) {
			viewHolder = (SparseArray<View>) tag;
		} else {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			// A missing id stores null, so findViewById runs again on the next call.
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
