/*
 * Shows one album's images in a grid, lets the user pick some, and returns the picked paths to
 * ChoosePhotoActivity. onCreate reads the path list and selection options from the intent and
 * builds the grid adapter with the screen width. The right title button collects the adapter's
 * selection and closes with the mood-pictures result code, while back and onActivityResult report
 * an isok flag instead.
 */
package com.sellero.rjwhparent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import com.belnerel.dingdong.client.constant.LocalConstant;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.ChoosePhotoListAdapter;
import com.belnerel.dingdong.client.util.ScreenManger;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoListActivity extends BaseActivity {

	private Context mContext;
	private GridView gridView;
	ChoosePhotoListAdapter adapter;
	private List<String> images;
	private ArrayList<String> choose;
	private int limt;
	private int screen = 0;
	private ScreenManger screenManger;
	private String isSelOne = "0";
	private String xcid;
	private boolean isForMood;
	private String albumTitle;

	private void initTitle() {
		// Only the button label depends on xcid; the click handler below does the same thing in
		// both cases.
		if (!StringUtil.isEmpty(xcid)) {
			setTitleText(this, "选择照片", "返回", "上传", true);
		} else {
			setTitleText(this, "选择照片", "返回", "确定", true);
		}
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapter == null) {
					return;
				}
				ArrayList<String> arrayList = adapter.getAllSelectes();
				// An empty selection shows a prompt and leaves the screen open.
				if (arrayList == null || arrayList.isEmpty()) {
					showToast("请选择照片！");
					return;
				}
				// 上传
				Intent intent = new Intent();
				intent.putStringArrayListExtra("moodPics", arrayList);
				setResult(LocalConstant.SELECT_RESULT_MOOD_PICS, intent);
				finish();

			}
		});

	}

	public void back(int isok) {
		Intent intent = new Intent();
		intent.putExtra("isok", isok);
		setResult(RESULT_OK, intent);
		// Closes through ScreenManger rather than finish(), so screenManger must already be set,
		// as onCreate does.
		screenManger.popactivity(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 2 passes its isok through (1 stays 1, anything else becomes 0), and any
			// result other than RESULT_OK reports 0.
			case 2:
				int isok = data.getIntExtra("isok", 0);
				if (isok == 1) {
					back(1);
				} else {
					back(0);
				}
				break;

			default:
				break;
			}
		} else {
			back(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_photo_list_activity);
		this.mContext = this;
		limt = getIntent().getIntExtra("limt", 0);
		xcid = getIntent().getStringExtra("xcid");
		isForMood = getIntent().getBooleanExtra("isForMood", false);
		initTitle();
		screenManger = ScreenManger.getScreenManger();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 先查询从相册界面来的选中
		isSelOne = getIntent().getStringExtra("isselone");
		// A missing isselone extra defaults to "0", the value ChoosePhotoActivity treats as not
		// single-selection.
		if (isSelOne == null) {
			isSelOne = "0";
		}
		images = getIntent().getStringArrayListExtra("photolist");
		// Starts empty and is passed to the adapter together with the photo paths, the screen
		// width in pixels, isSelOne and limt.
		choose = new ArrayList<String>();
		screen = metrics.widthPixels;
		this.gridView = (GridView) findViewById(R.id.gridView);
		if (isForMood) {
			adapter = new ChoosePhotoListAdapter(mContext, images, choose,
					screen, isSelOne, limt);
		} else {
			adapter = new ChoosePhotoListAdapter(mContext, images, choose,
					screen, isSelOne, limt);
		}
		gridView.setAdapter(adapter);
	}

}
