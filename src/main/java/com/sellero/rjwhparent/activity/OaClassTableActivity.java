/*
 * Shows the class timetable picture for one teaching week and lets the user step between weeks or
 * upload a new picture. parseIntent sets the school record, starting week and class id, which
 * initTitle and doGetClassTable then use. Each week change calls doGetClassTable, whose tag 36
 * reply shows either the first returned picture or an empty placeholder. A photo taken or picked
 * through showPicAddDialog comes back in onActivityResult, which previews it and hands picPath to
 * uploadPic; a successful upload reloads the current week.
 */
package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.tsz.afinal.http.AjaxParams;
import com.common.core.http.HttpResult;
import com.common.core.util.LogUtil;
import com.common.core.util.SdCardUtil;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alibaba.fastjson.JSON;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetSchedules;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.TablePic;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.Photo;
import com.belnerel.dingdong.client.widget.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级课表
 * 
 * 
 */
public class OaClassTableActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack{

	private TextView timeMain;
	private TextView timeSub;
	/**
	 * Current week number. It is sent as "zc" in both the fetch and the upload, and onClick keeps
	 * it between 1 and the school's last week index.
	 */
	private int weekIndex = 0;
	/**
	 * Timestamp name of the file the camera is asked to write. onActivityResult rebuilds the same
	 * path from it, so it must be set before the camera starts.
	 */
	private String currentSelectePic = null;
	private String TAG = "OaClassTableActivity";
	
	private String picPath = null;

	private AlertDialog picAddBottomDialog;
	public static final int PICTAKEPHOTO = 1;
	public static final int PICINTUKU = 2;
	
	private SchoolInfo schoolInfo;
	private String bjid;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	PhotoView tableImgRoot;
	
	ProgressBar pvPb;
	
	private ImageView hidePv;
	
	LinearLayout emptyTimeTable;
	
	/**
	 * Posts the picture as a form to the schedule upload endpoint. The file is first recompressed
	 * at quality 90 into a new timestamped PNG in the temp directory; if that throws
	 * FileNotFoundException, the trace is printed and the request goes out without "filedata".
	 * schoolInfo is non-null here because onClick ignores every click, including the dialog items,
	 * while it is null.
	 */
	private void uploadPic() {
		showToast("正在上传...");
		showLoadDialog();
		AjaxParams params = new AjaxParams();
		params.put("img", picPath);
		try {
			String savePath = FileUtils.getTempImageStorageDirectory()+System.currentTimeMillis()+".png";
			params.put("filedata", BitmapUtil.compressBmpToFile(90, picPath, savePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("dwid", schoolInfo.getDwid());
		params.put("psrid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("bjid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "classid"));
		params.put("zc", weekIndex+"");
		
		MyApplication.http.post("http://resource.schoolapp.example/web/SaveSchedules.ashx", params, new BKAjaxCallBack<Object>(null){
			@Override
			public void onFailure(Throwable t, String strMsg) {
				dismissLoadDialog();
				showToast("上传失败！");
			}
			@Override
			public void onSuccess(Object obj) {
				dismissLoadDialog();
				try {
					// The reply is parsed as JSON. Only state "1" counts as success and triggers a
					// reload, and any exception while reading it ends in the failure toast.
					ResBaseBean adRes = JSON.parseObject(obj.toString(), ResBaseBean.class);
					if (adRes.getExeustate().getState().equals("1")) {
						showToast("上传成功！");
						doGetClassTable();
					}else{
						showToast("上传失败！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("图片上传失败！");
				}
			}
		});
	}
	
	/**
	 * The week label is refreshed before sending, so it shows the requested week while loading.
	 * The reply arrives in onServerDataAcquired under tag 36. The school id comes from preferences
	 * and the class id from the value cached in parseIntent.
	 */
	final void doGetClassTable() {
		showLoadDialog();
		timeMain.setText(weekIndex + "周");
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		map.put("zc", weekIndex+"");
		map.put("bjid", bjid);
		HttpWebService.getDataFromServer(36, map, true, this);
	}
	
	private void initTitle() {
		setTitleText(this, "本周课表", "返回", null, true);
		TextView pre = (TextView)findViewById(R.id.continues_2);
		TextView next = (TextView)findViewById(R.id.continues_1);
		pre.setText("上一周");
		next.setText("下一周");
		
		timeMain = (TextView)findViewById(R.id.ct_time_main);
		timeSub = (TextView)findViewById(R.id.ct_time_sub);
		
		timeMain.setText(weekIndex + "周");
		if(schoolInfo != null)
			timeSub.setText(schoolInfo.getCweek()+"-"+schoolInfo.getLweek());
		
		pre.setOnClickListener(this);
		next.setOnClickListener(this);
		setLeftClose(this);
		setLeftTvClose(this);
	}
	
	private void initView() {
		hidePv = (ImageView) findViewById(R.id.hide_pv);
		pvPb = (ProgressBar) findViewById(R.id.pv_pb);
		emptyTimeTable = (LinearLayout)findViewById(R.id.empty_time_table);
		tableImgRoot = (PhotoView)findViewById(R.id.table_img_root);
		
		((ImageView)findViewById(R.id.oa_ci_addtable)).setOnClickListener(this);
	}
	
	private void parseIntent() {
		// The school record is looked up in the local database by the dwid stored in preferences.
		// When no row matches, schoolInfo stays null and onClick ignores all week navigation and
		// uploads.
		List<SchoolInfo> infoList = MyApplication.db.findAllByWhere(SchoolInfo.class, "dwid='"+MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid")+"'");
		if(!infoList.isEmpty()) {
			schoolInfo = infoList.get(0);
		}
		
		// A non-empty "zc" extra wins over the school's current week index, and Integer.valueOf
		// throws NumberFormatException if it is not numeric. With neither source, weekIndex stays
		// 0.
		String zc = getIntent().getStringExtra("zc");
		if(zc != null && !zc.isEmpty()) {
			weekIndex = Integer.valueOf(zc);
		} else {
			if(schoolInfo != null) {
				weekIndex = Integer.valueOf(schoolInfo.getCwindex());
			}
		}
		
		bjid = MyApplication.spUtil.getStrPreferenceByParamName(ap, "classid");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oaclasstable);
		// parseIntent must run first because initTitle reads weekIndex and schoolInfo.
		// doGetClassTable uses the label bound in initTitle, and its reply uses the views bound in
		// initView.
		parseIntent();
		initTitle();
		initView();
		doGetClassTable();
	}
	
	/**
	 * The image is loaded into the hidden view hidePv only as a load target; the bitmap from the
	 * completion callback is then set on the zoomable PhotoView. A failed load switches to the
	 * empty placeholder. The spinner appears on start and is hidden on completion or failure.
	 */
	private void setView(TablePic data) {
		String imgUrl = data.getWjlj();
		String finalUrl = "http://resource.schoolapp.example/" + imgUrl;
        imageLoader.displayImage(finalUrl, hidePv, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				pvPb.setVisibility(View.VISIBLE);
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				tableImgRoot.setVisibility(View.GONE);
				emptyTimeTable.setVisibility(View.VISIBLE);
				pvPb.setVisibility(View.GONE);
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				pvPb.setVisibility(View.GONE);
				tableImgRoot.setImageBitmap(loadedImage);
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}
	
	@Override
	public void onServerDataAcquired(int tag, HttpResult httpResult,
			boolean flag) {
		dismissLoadDialog();
		switch (tag) {
		case 36: {
			ResGetSchedules res = (ResGetSchedules)httpResult.getObj();
			// Success needs a positive result code and a non-empty picture list, and only the
			// first entry is shown. Every other case shows the placeholder instead.
			if(httpResult.getResultCode() > 0 && res != null && res.getJxjhinfo() != null && res.getJxjhinfo().getJxjhlist() != null && !res.getJxjhinfo().getJxjhlist().isEmpty()) {
				tableImgRoot.setVisibility(View.VISIBLE);
				emptyTimeTable.setVisibility(View.GONE);
				setView(res.getJxjhinfo().getJxjhlist().get(0));
			} else {
				tableImgRoot.setVisibility(View.GONE);
				emptyTimeTable.setVisibility(View.VISIBLE);
			}
			// The week date range text is replaced whenever the server sends one, even when no
			// picture came back; otherwise the text set in initTitle stays.
			if(res != null && res.getJxjhinfo() != null && !StringUtil.isEmpty(res.getJxjhinfo().getZcsj())) {
				timeSub.setText(res.getJxjhinfo().getZcsj());
			}
			break;
		}
		}
	}
	
	private void showPicAddDialog() {
		// Bottom sheet offering camera, album or cancel. Its three items reuse this activity's
		// onClick, which dismisses picAddBottomDialog in each of those branches.
		picAddBottomDialog = new AlertDialog.Builder(this).create();
		picAddBottomDialog.show();
		Window window = picAddBottomDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_uploadpic);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AppTheme_Dialog);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView takePhotoTv = (TextView) window.findViewById(R.id.upload_pic_picname_tv1);
		TextView albumTv = (TextView) window.findViewById(R.id.upload_pic_picname_tv2);
		TextView cancelTv = (TextView) window.findViewById(R.id.upload_pic_picname_tv3);
		takePhotoTv.setOnClickListener(this);
		albumTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PICTAKEPHOTO:
			// The camera result is read from the path built from currentSelectePic. The preview is
			// set before uploadPic starts, and without a storage card nothing is uploaded.
			if(resultCode == RESULT_OK) {
				if (SdCardUtil.hasSdcard() && !StringUtil.isEmpty(currentSelectePic)) {
					picPath = FileUtils.getTempImageStorageDirectory() + currentSelectePic + ".png";
					tableImgRoot.setVisibility(View.VISIBLE);
					emptyTimeTable.setVisibility(View.GONE);
					tableImgRoot.setImageBitmap(Photo.getBitmapByWidth(picPath, 500, 1));
					uploadPic();
				} else {
					showToast("未找到存储卡，无法存储照片！");
				}
			}
			break;
			
		case PICINTUKU:
			// The album result is handled whatever the resultCode is: a null intent or uri skips
			// everything, and the upload only starts when the chosen file decodes to a bitmap.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					picPath = Photo.getPhotoPic(this, uri);
					Bitmap mBitmap = Photo.getBitmapByWidth(picPath, 500, 1);
					if (mBitmap != null) {
						tableImgRoot.setVisibility(View.VISIBLE);
						emptyTimeTable.setVisibility(View.GONE);
						tableImgRoot.setImageBitmap(mBitmap);
						uploadPic();
					}
				} else {
					LogUtil.e(TAG, "uri == null!!!!!!");
				}
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if(schoolInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.continues_1:// 下一周
			if(schoolInfo != null) {
				// Next week stops at the school's last week index. With lwindex "20", weekIndex 20
				// shows the toast and sends nothing, while 19 moves to 20 and reloads.
				if (weekIndex == Integer.valueOf(schoolInfo.getLwindex())) {
					showToast("当前已是最后一周！");
					return;
				}
				weekIndex++;
				doGetClassTable();
			}
			break;
		case R.id.continues_2:// 上一周
			// Previous week stops at 1; from week 3 it moves to 2 and reloads.
			if (weekIndex == 1) {
				showToast("当前已是第一周！");
				return;
			}
			weekIndex--;
			doGetClassTable();
			break;
		case R.id.oa_ci_addtable:// 添加图片
			showPicAddDialog();
			break;
		case R.id.upload_pic_picname_tv1:// 拍摄
			picAddBottomDialog.dismiss();
			currentSelectePic = String.valueOf(System.currentTimeMillis());
			String imgPath = FileUtils.getTempImageStorageDirectory() + currentSelectePic + ".png";
			Photo.startComer(this, PICTAKEPHOTO, Uri.fromFile(new File(imgPath)));
			break;
		case R.id.upload_pic_picname_tv2:// 相册
			picAddBottomDialog.dismiss();
			// Asks the system for any image; the chosen one returns under PICINTUKU.
			Intent it = new Intent(Intent.ACTION_PICK);
			it.setType("image/*");
			startActivityForResult(it, PICINTUKU);
			break;
		case R.id.upload_pic_picname_tv3:// 取消
			picAddBottomDialog.dismiss();
			break;
		}
	}
	
	// DisplayImageOptions
	private static DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.page_bg)
			.showImageForEmptyUri(R.drawable.page_bg).showImageOnFail(R.drawable.nearteacherimg)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).displayer(new RoundedBitmapDisplayer(0))
			.build();
}
