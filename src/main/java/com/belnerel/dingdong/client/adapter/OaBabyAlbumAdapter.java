/*
 * Lists Album entries as rows with a cover, a title, a photo count and a creator line; in select
 * mode each row shows a checkbox instead of an arrow. Selection is held in selectMap, keyed by
 * list position. putToMap sets every position to false, and setSelectedItem marks one position and
 * clears the rest. In select mode one of them must run after the list is filled and before rows
 * are drawn, because the checkbox state is unboxed from the map.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.Album;
import com.belnerel.dingdong.client.util.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//宝贝相册界面适配器
public class OaBabyAlbumAdapter extends BaseListAdapter<Album> {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Fixed at construction; decides between the arrow and the checkbox for every row.
	 */
	private boolean isSignSelect = false;
	private Map<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();

	public OaBabyAlbumAdapter(Context context, boolean isSignSelect) {
		super();
		this.context = context;
		this.isSignSelect = isSignSelect;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = layoutInflater.inflate(R.layout.babyalbum_item, null);

		ImageView riv = ViewHolder.get(convertView, R.id.gv_img);

		TextView title = ViewHolder.get(convertView, R.id.tv_album_title);

		TextView count = ViewHolder.get(convertView, R.id.tv_count);

		ImageView arrowImg = ViewHolder.get(convertView, R.id.arrow_right);

		CheckBox cb = ViewHolder.get(convertView, R.id.item_cb);

		TextView creator = ViewHolder.get(convertView, R.id.tv_albumcreateuser);
		Album album = mList.get(position);
		if (album != null) {

			if (album.getCuser() != null && album.getCtime() != null) {
				// Shown only when both creator and time exist; otherwise the text is cleared.
				creator.setText(album.getCuser() + "于"
						+ formatDate(album.getCtime()) + "创建");
			} else {
				creator.setText("");
			}
			if (!StringUtil.isEmpty(album.getCover()))
				ImageLoader.getInstance().displayImage(
						"http://files.example/" + album.getCover(),
						riv, MyApplication.bgOps);
			else {
				ImageLoader.getInstance().cancelDisplayTask(riv);
				riv.setImageResource(R.drawable.defaultimage);
			}

			title.setText(album.getTitle());
			// For example, a zpsl of 12 is shown as "(12)张".
			count.setText("(" + album.getZpsl() + ")张");
			if (isSignSelect) {
				arrowImg.setVisibility(View.GONE);
				cb.setVisibility(View.VISIBLE);
				if (selectMap.get(position)) {
					cb.setChecked(true);
				} else {
					cb.setChecked(false);
				}
			} else {
				arrowImg.setVisibility(View.VISIBLE);
				cb.setVisibility(View.GONE);
			}
		}
		return convertView;

	}

	// 将日期字符串转化为年月日格式
	private String formatDate(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Only the first ten characters are parsed as yyyy-MM-dd, so the input needs at least ten
		// and any time part after them is dropped. A parse failure returns an empty string,
		// leaving nothing between the creator line's two markers.
		final String inputText = dateTime.substring(0, 10);

		Date date;
		String result = "";
		try {
			date = sdf.parse(inputText);
			String ymdString = ("%tY年%tm月%td日");
			// %tY, %tm and %td each take the same date, giving a four-digit year and a two-digit
			// month and day; for example, month 3 becomes 03.
			result = String.format(ymdString, date, date, date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onReachBottom() {

	}

	/**
	 * All positions are reset to false first, so the toggle on pos always makes it true; calling
	 * this again on the row already selected keeps it selected rather than clearing it.
	 */
	public void setSelectedItem(int pos) {
		for (int i = 0; i < mList.size(); i++) {
			selectMap.put(i, false);
		}
		selectMap.put(pos, !selectMap.get(pos));
		notifyDataSetChanged();
	}

	public void putToMap() {
		for (int i = 0; i < mList.size(); i++) {
			selectMap.put(i, false);
		}
	}

}
