/*
 * Binds each album bucket to a row that shows its cover thumbnail and a name-with-count label.
 * Rows are filled from mList, which ChoosePhotoActivity loads in a single appendToList call.
 */
package com.sellero.rjwhparent.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.util.BitmaoLocalLoadTask;
import com.belnerel.dingdong.client.util.ViewHolder;

class ChoosePhotoAdapter extends BaseListAdapter<ImageBucket> {
	private BitmaoLocalLoadTask task;
	private Context mContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	final ChoosePhotoActivity activity;

	public ChoosePhotoAdapter(ChoosePhotoActivity activity,
			Context context) {
		this.activity = activity;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		task = BitmaoLocalLoadTask.getInstance();
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation, and only new rows are inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.choose_photo_item, null);
		}
		final ImageBucket item = mList.get(position);
		ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.imageView);
		TextView textView = (TextView) ViewHolder.get(convertView, R.id.title);
		// An album named Camera holding 12 images reads "Camera(12)".
		textView.setText(item.getAlbumName() + "(" + item.getPicCount() + ")");
		// The newest-pictures bucket passes a null path when the device has no recent images.
		task.doDisplay(imageView, item.getFirstPicPath());
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
