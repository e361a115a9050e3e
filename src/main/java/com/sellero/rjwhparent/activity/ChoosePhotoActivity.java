/*
 * Shows the device's image albums as a list, headed by an extra bucket of the newest pictures, and
 * passes the chosen album's image paths to ChoosePhotoListActivity. The selection options read in
 * onCreate (isselone, isupload, limt, xcid, albumTitle) are forwarded unchanged to that screen.
 * Its reply comes back through onActivityResult and is relayed to this activity's own caller,
 * either as an isok flag with path data or as the mood-pictures result.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belnerel.dingdong.client.constant.LocalConstant;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.bean.localbean.ImageItem;
import com.belnerel.dingdong.client.util.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoActivity extends BaseActivity {

	String albumTitle;
	private final int CHOOSE_PHOTO = 101;// 选择照片
	ArrayList<ImageBucket> list;
	private ListView listView;
	ChoosePhotoAdapter adapter;
	String isSelOne = "0";
	String isUpload = "0";
	int limt = 0;
	String xcid;
	/**
	 * Created with the activity on the main thread, so runnables posted from the loader thread run
	 * there and may touch views.
	 */
	Handler handler = new Handler() {
	};
	private String[] paths;

	// 获取相册
	private void getImages() {
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		final AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		showLoadDialog();
		// Album scanning runs off the main thread, and the list reaches the adapter only inside
		// the posted runnable.
		new Thread(new Runnable() {
			@Override
			public void run() {
				list = helper.getAlbumBucket(ChoosePhotoActivity.this);
				ArrayList<ImageItem> dataList = helper.getNewPicLists(100);
				// With no recent images the bucket has no cover path and a count of 0.
				String newPicPath = dataList.isEmpty() ? null : dataList.get(0).getImagePath();
				ImageBucket ib = new ImageBucket();
				ib.setAlbumID("-1");
				ib.setAlbumName("最新图片");
				ib.setFirstPicPath(newPicPath);
				ib.setPicCount(dataList.size());
				ib.setFileImageList(dataList);
				// Inserted at index 0 so the newest-pictures bucket is shown first; list indices
				// and adapter rows stay aligned, which onItemClick relies on when it reads
				// list.get(position).
				list.add(0, ib);
				handler.post(new Runnable() {
					@Override
					public void run() {
						dismissLoadDialog();
						adapter.appendToList(list);
					}
				});
			}
		}).start();
	}

	// 初始化标题
	private void initTitle() {
		setTitleText(this, "选择照片文件夹", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	// 初始化view
	private void initView() {
		listView = (ListView) findViewById(R.id.listView);
		adapter = new ChoosePhotoAdapter(this, this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				List<ImageItem> list_img = list.get(position)
						.getFileImageList();
				ArrayList<String> imgPathList = new ArrayList<String>();
				for (int i = 0; i < list_img.size(); i++) {
					imgPathList.add(list_img.get(i).getImagePath());
				}
				Intent mIntent = new Intent(ChoosePhotoActivity.this,
						ChoosePhotoListActivity.class);
				mIntent.putExtra("isselone", isSelOne);
				mIntent.putExtra("isupload", isUpload);
				mIntent.putExtra("limt", limt);
				mIntent.putExtra("xcid", xcid);
				mIntent.putExtra("albumTitle", albumTitle);
				mIntent.putExtra("name", list.get(position).getAlbumName());
				mIntent.putStringArrayListExtra("photolist", imgPathList);
				// A non-empty xcid selects the CHOOSE_PHOTO request code, which onActivityResult
				// handles; otherwise the mood-pictures request code is used.
				if (!StringUtil.isEmpty(xcid)) {
					startActivityForResult(mIntent, CHOOSE_PHOTO);
				} else {
					startActivityForResult(mIntent, LocalConstant.SELECT_REQUEST_MOOD_PICS_DIR);
				}
			}
		});
		listView.setAdapter(adapter);
	}

	/**
	 * Always replies RESULT_OK, so callers must read the isok extra; the path array is attached
	 * only when isok is 1.
	 */
	public void back(int isok) {
		Intent intent = new Intent();
		intent.putExtra("isok", isok);
		if (isok == 1) {
			intent.putExtra("path", paths);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PHOTO:
				// A null isselone extra fails this check and takes the multi-selection branch,
				// which reads a string array instead of a single path.
				if ("1".equals(isSelOne)) {
					int isok = data.getIntExtra("isok", 0);
					if (isok == 1) {
						String path = data.getStringExtra("path");
						Intent intent = new Intent();
						intent.putExtra("isok", isok);
						intent.putExtra("path", path);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					int isok = data.getIntExtra("isok", 0);
					if (isok == 1) {
						Bundle bundle = data.getExtras();
						paths = bundle.getStringArray("path");
						back(isok);
					}
				}
				break;
			default:
				break;
			}
		} else if (resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS) {
			setResult(LocalConstant.SELECT_RESULT_MOOD_PICS_DIR, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_photo_activity);
		limt = getIntent().getIntExtra("limt", 0);
		isSelOne = getIntent().getStringExtra("isselone");
		isUpload = getIntent().getStringExtra("isupload");
		albumTitle = getIntent().getStringExtra("albumTitle");
		xcid = getIntent().getStringExtra("xcid");
		initTitle();
		// initView must run before getImages, since the posted runnable appends to the adapter
		// that initView creates.
		initView();
		getImages();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, finishing through back(0) with isok 0; repeats of a held
		// key (repeat count above 0) fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back(0);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
