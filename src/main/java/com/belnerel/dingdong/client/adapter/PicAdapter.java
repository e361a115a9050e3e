/*
 * Shows a grid of pictures from one of two sources: a non-empty localList of file paths takes
 * priority, and otherwise attachList of remote attachments is used. getCount, getItem and getView
 * all apply the same choice, so the count and each position's content agree. Each cell is sized
 * from the screen value passed to the constructor.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Attach;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */
public class PicAdapter extends BaseAdapter {
	private List<Attach> attachList;
	private List<String> localList;
	Context context;
	private BitmapFactory.Options options;
	private DisplayImageOptions bigPicOps;
	/**
	 * Pixel width that cells are sized from: each image view becomes screen/2 square, so 1080
	 * gives 540 by 540.
	 */
	private int screen;

	public PicAdapter(Context context, List<Attach> attachList, List<String> localList, int screen) {
		this.context = context;
		this.attachList = attachList;
		this.localList = localList;
		options = new BitmapFactory.Options();
		// Local files are decoded at one third of their width and height, one ninth of the pixels;
		// a 3000x3000 photo decodes to 1000x1000.
		options.inSampleSize = 3;
		
		this.screen = screen;
		
		// Remote images show bg_empty_pic while loading, are cached in memory and on disk, and use
		// RGB_565, which takes two bytes per pixel instead of four.
		bigPicOps = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_empty_pic).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// When localList is null or empty, attachList is used, so attachList must then be
		// non-null.
		return (localList != null && !localList.isEmpty()) ? localList.size() : attachList.size();
	}

	@Override
	public Object getItem(int position) {
		return (localList != null && !localList.isEmpty()) ? localList.get(position) : attachList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
	    // Layout params are changed only on first inflation; recycled views already carry the
	    // half-screen size.
	    if (convertView == null) {
	    	convertView = View.inflate(context, R.layout.pic_item_layout, null);
	    	holder = new ViewHolder();
	    	holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
	    	ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
	    	params.width = screen/2;
	    	params.height = screen/2;
	    	holder.ivPhoto.setLayoutParams(params);
	    	convertView.setTag(holder);
	    } else {
	    	holder = (ViewHolder) convertView.getTag();
	    }
	    if (localList != null && !localList.isEmpty()) {//作为本地图片显示
	    	final String path = localList.get(position);
	    	// Decoding runs on the calling thread every time the cell is bound; decodeFile returns
	    	// null for an unreadable path, which clears the image.
	    	holder.ivPhoto.setImageBitmap(BitmapFactory.decodeFile(path, options));
	    	holder.ivPhoto.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(path);
					// The list is passed directly as an ArrayList extra under "list", not wrapped
					// in a Bundle.
					context.startActivity(new Intent(context, ImageListBrowseActivity.class).putExtra("list", list));
				}
			});
	    } else {//作为网络图片显示
	    	String path = attachList.get(position).getFjnr();
		    ImageLoader.getInstance().displayImage("http://resource.school.example/"+path, holder.ivPhoto, bigPicOps);
	    }
		return convertView;
	}

	class ViewHolder {
		
		ImageView ivPhoto;
	}
	
}
