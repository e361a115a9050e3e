/*
 * Changes the user's avatar: a camera shot or gallery pick becomes a local file path, a preview is
 * shown, and a compressed copy is posted with the user's ids from preferences. The camera path is
 * stored in currentSelectePic before the camera opens and rebuilt when the result arrives. On a
 * positive reply the returned path replaces "userImage", and result 1 lets PersonDataActivity
 * reload its header.
 */
package com.sellero.rjwhparent.activity;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.common.core.util.LogUtil;
import com.common.core.util.SdCardUtil;
import com.alibaba.fastjson.JSON;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.Photo;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 修改头像: take a picture or pick one, upload it to SaveImage.ashx (menuid "1"), store the path the
 * server returns in exeustate.msg as "userImage", and return result 1.
 */
public class MyHeaderModifyActivity extends BaseActivity implements OnClickListener {

	private static final String TAG = "MyHeaderModifyActivity";
	/**
	 * Request codes that onActivityResult uses to tell a camera shot from a gallery pick.
	 */
	private static final int PICTAKEPHOTO = 1;
	private static final int PICINTUKU = 2;

	private ImageView headIv;
	/**
	 * Timestamp stem of the camera file, set just before the camera opens; the camera branch of
	 * onActivityResult rebuilds the same path from it instead of reading the returned Intent.
	 */
	private String currentSelectePic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_header_modify);
		setTitleText(this, "修改头像", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		headIv = (ImageView) findViewById(R.id.header_modify_iv);
		findViewById(R.id.header_modify_take_tv).setOnClickListener(this);
		findViewById(R.id.header_modify_pick_tv).setOnClickListener(this);
		ImageLoader.getInstance().displayImage(
				"http://resource.example/"
						+ MyApplication.spUtil.getStrPreferenceByParamName(ap, "userImage"), headIv,
				MyApplication.avOps);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_modify_take_tv:// 拍照
				// The shot is written into the temp image directory, so the camera is not opened
				// unless external storage is mounted.
				if (!SdCardUtil.hasSdcard()) {
					showToast("未找到存储卡，无法存储照片！");
					return;
				}
				// For example, stem 123456 gives the temp image directory plus "123456.png"; the
				// same string is rebuilt after the shot.
				currentSelectePic = String.valueOf(System.currentTimeMillis());
				String imgPath = FileUtils.getTempImageStorageDirectory() + currentSelectePic + ".png";
				Photo.startComer(this, PICTAKEPHOTO, Uri.fromFile(new File(imgPath)));
				break;
			case R.id.header_modify_pick_tv:// 相册
				Intent it = new Intent(Intent.ACTION_PICK);
				it.setType("image/*");
				startActivityForResult(it, PICINTUKU);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PICTAKEPHOTO:
				// The picture is read from the file named by the stem, so it needs both RESULT_OK
				// and a stem that was set by the take branch.
				if (resultCode == RESULT_OK && !StringUtil.isEmpty(currentSelectePic)) {
					uploadHeader(FileUtils.getTempImageStorageDirectory() + currentSelectePic + ".png");
				}
				break;
			case PICINTUKU:
				// Only a returned content Uri is used; Photo.getPhotoPic turns it into a path, and
				// an empty path is reported by uploadHeader.
				if (data != null && data.getData() != null) {
					uploadHeader(Photo.getPhotoPic(this, data.getData()));
				}
				break;
			default:
				break;
		}
	}

	private void uploadHeader(String picPath) {
		if (StringUtil.isEmpty(picPath)) {
			showToast("图片读取失败！");
			return;
		}
		// The preview appears before the upload finishes; a null bitmap leaves the old avatar in
		// place.
		Bitmap preview = Photo.getBitmapByWidth(picPath, 300, 1);
		if (preview != null) {
			headIv.setImageBitmap(preview);
		}
		AjaxParams params = new AjaxParams();
		params.put("menuid", "1");
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid"));
		params.put("platform", "1");
		try {
			// A compressed copy goes to a new timestamped temp file, and what compressBmpToFile
			// returns is what gets sent as filedata.
			String savePath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
			params.put("filedata", BitmapUtil.compressBmpToFile(90, picPath, savePath));
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, "picture not found: " + picPath, e);
			showToast("图片读取失败！");
			return;
		}
		// Both callbacks below dismiss this dialog, whatever the outcome.
		showLoadDialog();
		MyApplication.http.post(LocalConstant.SEND_UPLOAD_USERIMAGE, params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				dismissLoadDialog();
				showToast("上传失败！");
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				dismissLoadDialog();
				try {
					ResBaseBean response = JSON.parseObject(t, ResBaseBean.class);
					// A missing exeustate or a non-numeric state throws here and is caught below,
					// giving the same failure toast as a state of zero or less.
					if (Integer.valueOf(response.getExeustate().getState()) > 0) {
						String path = response.getExeustate().getMsg();
						// An empty msg keeps the old "userImage" but still counts as success and
						// returns result 1.
						if (!StringUtil.isEmpty(path)) {
							MyApplication.spUtil.setStrPreference(ap, "userImage", path);
						}
						showToast("上传成功！");
						setResult(1);
						finish();
					} else {
						showToast("上传失败！");
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "upload reply: " + t, e);
					showToast("上传失败！");
				}
			}
		});
	}
}
