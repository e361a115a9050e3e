package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.widget.PhotoView;
import com.belnerel.dingdong.client.widget.PhotoViewAttacher.OnPhotoTapListener;

import java.util.List;

public class ImageShowPagerAdapter extends PagerAdapter {
	private List<String> images;
	private List<String> localList;
	private LayoutInflater inflater;
	Activity activity;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Being static, one option set is shared by every instance: a placeholder while loading, a
	 * failure image, memory and disk caching, and ARGB_8888 decoding at four bytes per pixel.
	 */
	private static  DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.bg_defaut) // 设置图片在下载期间显示的图片
	.showImageOnFail(R.drawable.fail_picture_1) // 设置图片加载/解码过程中错误时候显示的图片
	.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
	.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
	.bitmapConfig(Bitmap.Config.ARGB_8888)
	.build();

	public ImageShowPagerAdapter(List<String> images, List<String> localList,
			Activity activity) {
		this.images = images;
		this.localList = localList;
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// For example, a localList of 3 and an images list of 5 give 3 pages. Both lists null or
		// empty give 0.
		if (localList != null && !localList.isEmpty()) {
			return localList.size();
		} else if (images != null && !images.isEmpty()) {
			return images.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// A fresh page is inflated on every call and added to the container below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, null);
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		if (images != null && !images.isEmpty()) {

			// replace rewrites every "/tp/" in the URL. For example, ".../tp/a.jpg" is loaded as
			// ".../mp/a.jpg".
			final String url = images.get(position).replace("/tp/", "/mp/");
			imageLoader.displayImage(url, imageView,options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							// Failure types not listed reach default and leave message null.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "系统错误！";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							default:
								break;
							}
							Toast.makeText(activity, message, Toast.LENGTH_SHORT)
									.show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});

			imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
				
				@Override
				public void onPhotoTap(View view, float x, float y) {
					//图片轻触功能，通知页面更改标题
					Intent intent=new Intent(MyApplication.IMAGE_TAP);
					intent.putExtra("isOpen", false);
					activity.sendBroadcast(intent);
				}
			});
			imageView.setOnLongClickListener(new View.OnLongClickListener() {

				public boolean onLongClick(View v) {
					// The long press hands over the rewritten "/mp/" URL.
					showBottomDialog(url);
					return true;
				}
			});

		} else {
			// Here position indexes localList, so this branch needs localList non-null with more
			// than position entries.
			String localPath = localList.get(position);
			if (!StringUtil.isEmpty(localPath)) {

				ImageLoader.getInstance().displayImage(
						"file://" + localPath, imageView,
						MyApplication.bgOps);
			}
		}
		view.addView(imageLayout);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 底部对话框
	protected void showBottomDialog(final String imgUrl) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();

		// The window's content is set only after show().
		dialog.show();
		Window window = dialog.getWindow();

		window.setContentView(R.layout.dialog_share_bottom);
		window.setGravity(Gravity.BOTTOM);
		// 上下动画
		window.setWindowAnimations(R.style.dialog_anim);

		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// With a transparent background, only the layout's own drawables show across the full
		// width set above.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView savePhotoTV = (TextView) window
				.findViewById(R.id.tv_save_photo_forward);
		TextView cancelTV = (TextView) window
				.findViewById(R.id.tv_save_photo_cencel);

		// A tap on this entry only dismisses the dialog.
		savePhotoTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		cancelTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
