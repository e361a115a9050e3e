/*
 * Shows the photos of one album in a pull-to-refresh grid and lets the user add, move or delete
 * them. onCreate reads the album values from the intent, builds the views and starts a pull
 * refresh. Refresh gestures call doGetPhoto, whose answer comes back through onServerDataAcquired;
 * that fills the adapter via setList and rebuilds the title bar via initTitle. The visibility of
 * topRoot acts as the shared mode flag: while it is hidden, tapping a cell opens the photo
 * browser, and while it is shown, taps toggle selection for moving or deleting. Each successful
 * upload, move or delete reloads page 0 and sets RESULT_OK so the calling screen sees that the
 * album changed.
 */
package com.sellero.rjwhparent.activity;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnerel.dingdong.client.constant.LocalConstant;
import com.common.core.http.HttpResult;
import com.common.core.util.SdCardUtil;
import com.common.core.util.LogUtil;
import com.common.lib.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.MyAlbumGridAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetPhoto;
import com.belnerel.dingdong.client.bean.localbean.GetPhoto;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.BitmapUtil;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.Photo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宝宝相册--图片列表
 */
public class MyBabyAlbumGridActivity extends BaseActivity implements
		OnClickListener, HttpWebServiceCallBack {

	/**
	 * Shown as the title and passed on to ChoosePhotoActivity.
	 */
	private String albumTitle;
	/**
	 * Screen width in pixels, measured in onCreate before initView because the adapter is
	 * constructed with it.
	 */
	private int screen;
	private GridView mGridView;
	/**
	 * The photo_tuku entry of the most recent bottom dialog; only showPicDialog assigns it, so the
	 * baby_album_btn case in onClick must call showPicDialog before touching it.
	 */
	private TextView managePicBtn;
	/**
	 * Sent as xcid when listing, as recordid when uploading, and handed to the chooser and move
	 * screens.
	 */
	private String xcid;
	/**
	 * When equal to "1", the title offers the add icon and the empty view offers the add button;
	 * any other value gives the text toggle and the plain empty text.
	 */
	private String xtxc;
	private Button baby_album_btn;
	private LinearLayout empty_ll_root;
	private TextView empty_text;
	/**
	 * Zero-based page index sent as pageindex; a top pull or doGetPhoto(true) resets it to 0, and
	 * each bottom pull adds one.
	 */
	int pageNumber = 0;
	String TAG = "MyBabyAlbumGridActivity";

	/**
	 * 拍照相关
	 */
	public static final int PICTAKEPHOTO = 1;
	public static final int PIC_TUKU = 2;
	/**
	 * Millisecond timestamp used as the camera file name; onActivityResult rebuilds the same path
	 * from it, so it must stay unchanged while the camera is open.
	 */
	private String currentSelectePic = null;
	/**
	 * Request code for SelectMoveTargetActivity, handled in onActivityResult.
	 */
	private static final int REMOVEPIC = 3;
	/**
	 * view 布局
	 */
	SwipyRefreshLayout mSwipyRefreshLayout;
	LinearLayout topRoot;
	LinearLayout removeRoot;
	LinearLayout delteRoot;
	MyAlbumGridAdapter adapter;
	/**
	 * Each show method replaces its dialog field with a new dialog, and onClick dismisses
	 * whichever one was stored last.
	 */
	private AlertDialog picAddBottomDialog;
	private AlertDialog deleteAlertDialog;
	private AlertDialog noneSelectDialog;
	/**
	 * Selection captured when delete is pressed and read later by doDeletePhoto, after the user
	 * confirms.
	 */
	private ArrayList<String> deleteIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_baby_album_grid);
		albumTitle = getIntent().getStringExtra("albumTitle");
		xcid = getIntent().getStringExtra("xcid");
		xtxc = getIntent().getStringExtra("xtxc");

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screen = metric.widthPixels;
		initTitle(true);
		initView();

		// initView must run first, because it assigns this layout and installs the refresh
		// listener; no other call in onCreate loads photos.
		mSwipyRefreshLayout.doPullRefreshing(300L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops cached bitmaps when the screen goes away.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	/**
	 * Clears the adapter when isRefresh is set, otherwise appends the page. The click listener
	 * checks topRoot at click time, so it follows whichever mode is current. Example: with three
	 * photos loaded and topRoot hidden, tapping position 1 opens ImageListBrowseActivity with
	 * three URLs and position 1.
	 */
	private void setList(final List<GetPhoto> list, boolean isRefresh) {

		if (isRefresh) {
			adapter.clear();
		}
		adapter.appendToList(list);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (topRoot.getVisibility() != View.VISIBLE) {
					ArrayList<String> interfaceUrls = new ArrayList<String>();
					// Builds URLs for every loaded photo, not only the tapped one, so the position
					// extra indexes into the full list.
					for (int i = 0; i < adapter.getList().size(); i++) {
						interfaceUrls.add("http://resource.albumhost.example/"
								+ adapter.getList().get(i).getPicpath());
					}
					Intent intent = new Intent(MyBabyAlbumGridActivity.this,
							ImageListBrowseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", interfaceUrls);
					intent.putExtras(bundle);
					intent.putExtra("position", position);
					startActivity(intent);

				} else {
					// In manage mode the tap only toggles selection; the move and delete buttons
					// later read the result through getSelectedIds.
					adapter.setChecked(position);
				}
			}
		});
	}

	/**
	 * Mode true hides both right-hand title controls. Mode false shows the control that matches
	 * xtxc. Callers pass true while the album is empty and false once photos or an error have
	 * arrived.
	 */
	final void initTitle(boolean Mode) {
		setTitleImgVisible(this, 0, R.drawable.back_normal);
		setTitleText(this, albumTitle, "返回", "管理", true);
		getRightTV(this).setVisibility(View.GONE);
		getRightIV(this).setVisibility(View.GONE);
		setLeftClose(this);
		setLeftTvClose(this);

		if ("1".equals(xtxc)) {
			getRightTV(this).setVisibility(View.GONE);
			getRightIV(this).setVisibility(View.VISIBLE);
			if (!Mode) {
				getRightIV(this).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showPicDialog();
							}
						});
			} else {
				getRightIV(this).setVisibility(View.GONE);
			}
		} else {
			getRightIV(this).setVisibility(View.GONE);
			getRightTV(this).setVisibility(View.GONE);
			if (!Mode) {
				getRightTV(this).setVisibility(View.VISIBLE);

				// isVisible belongs to this listener instance, so each call of initTitle(false)
				// creates a fresh one that starts from the top bar's current state.
				getRightTV(this).setOnClickListener(new OnClickListener() {
					private boolean isVisible = topRoot.getVisibility() == View.VISIBLE;

					@Override
					public void onClick(View v) {
						// Opening the bar from the title always shows move and hides delete;
						// delete mode is reached only through the photo_tuku entry of the bottom
						// dialog.
						if (!isVisible) {
							topRoot.setVisibility(View.VISIBLE);
							isVisible = true;
							removeRoot.setVisibility(View.VISIBLE);
							delteRoot.setVisibility(View.GONE);
						} else {
							topRoot.setVisibility(View.GONE);
							isVisible = false;
						}
					}
				});
			} else {
				getRightTV(this).setVisibility(View.GONE);
			}
		}
	}

	private void initView() {
		topRoot = (LinearLayout) findViewById(R.id.top_root);
		// Starts hidden, so grid taps open the browser until a manage mode is entered.
		topRoot.setVisibility(View.GONE);
		removeRoot = (LinearLayout) findViewById(R.id.remove_root);
		delteRoot = (LinearLayout) findViewById(R.id.delte_root);
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipy_refresh_layout);
		mSwipyRefreshLayout
				.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onRefresh(SwipyRefreshLayoutDirection direction) {

						// setRefreshing(false) runs right after the request is sent, so the
						// spinner stops before any answer arrives. Example: after two bottom pulls
						// pageNumber is 2; a top pull sends pageindex 0 and the result replaces
						// the grid.
						switch (direction) {
						case TOP:
							pageNumber = 0;
							doGetPhoto(true);
							mSwipyRefreshLayout.setRefreshing(false);
							break;// 顶部刷新
						case BOTTOM:
							pageNumber++;
							doGetPhoto(false);
							mSwipyRefreshLayout.setRefreshing(false);
							break;// 底部刷新
						}

					}
				});
		mGridView = (GridView) findViewById(R.id.gridview);
		adapter = new MyAlbumGridAdapter(this, screen);
		mGridView.setAdapter(adapter);

		empty_ll_root = (LinearLayout) findViewById(R.id.empty_ll_root);
		baby_album_btn = (Button) findViewById(R.id.baby_album_btn);
		empty_text = (TextView) findViewById(R.id.empty_text);

		removeRoot.setOnClickListener(this);
		delteRoot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baby_album_btn:
			showPicDialog();
			managePicBtn.setVisibility(View.GONE);
			break;
		case R.id.photo_take:
			picAddBottomDialog.dismiss();
			// 直接打开系统相机
			currentSelectePic = String.valueOf(System.currentTimeMillis());
			String saveDir = FileUtils.getTempImageStorageDirectory()
					+ currentSelectePic + ".png";
			Photo.startComer(this, PICTAKEPHOTO, Uri.fromFile(new File(saveDir)));
			break;
		case R.id.photo_album:
			picAddBottomDialog.dismiss();
			// The chooser returns its picks under moodPics for SELECT_REQUEST_MOOD_PICS, and those
			// picks are uploaded in onActivityResult.
			Intent intent = new Intent(this, ChoosePhotoActivity.class);
			intent.putExtra("isselone", "0");
			intent.putExtra("isupload", "0");
			intent.putExtra("xcid", xcid);
			intent.putExtra("limt", 6);
			intent.putExtra("albumTitle", albumTitle);
			startActivityForResult(intent, LocalConstant.SELECT_REQUEST_MOOD_PICS);
			break;
		case R.id.photo_tuku:
			picAddBottomDialog.dismiss();
			// Enters delete mode: the bar shows only delete, and the title is reset with no
			// right-hand control, so the move toggle cannot be used here.
			topRoot.setVisibility(View.VISIBLE);
			removeRoot.setVisibility(View.GONE);
			delteRoot.setVisibility(View.VISIBLE);

			setTitleImgVisible(this, 0, 0);
			setTitleText(this, albumTitle, "返回", null, false);
			setLeftClose(this);
			setLeftTvClose(this);
			break;
		case R.id.photo_cancle:
			picAddBottomDialog.dismiss();
			break;
		case R.id.remove_root:

			if (adapter != null) {
				ArrayList<String> selecteds = adapter.getSelectedIds();
				// An empty selection opens the none-selected dialog with the move wording instead
				// of the move screen.
				if (selecteds.isEmpty()) {
					showNoneDialog(true);
					return;
				}
				if (selecteds == null) {
					showToast("请重新选择！");
					return;
				}
				Intent moveIntent = new Intent(this, SelectMoveTargetActivity.class);
				moveIntent.putExtra("xcid", xcid);
				moveIntent.putStringArrayListExtra("selectedIds", selecteds);
				// The ids go to the move screen, and a RESULT_OK from it reloads page 0 under
				// REMOVEPIC.
				startActivityForResult(moveIntent, REMOVEPIC);
			}
			break;
		case R.id.delte_root:
			if (adapter != null) {
				// Kept in a field because the actual delete waits for tv_okid in the confirm
				// dialog.
				deleteIds = adapter.getSelectedIds();
				if (deleteIds.isEmpty()) {
					showNoneDialog(false);
					return;
				}
				if (deleteIds == null) {
					showToast("请重新选择！");
					return;
				}
				showDeleteAlertDialog();
			}
			break;
		case R.id.tv_okid:// 确定删除
			deleteAlertDialog.dismiss();
			doDeletePhoto();
			break;
		case R.id.tv_cancle_deleteid:// 取消删除
			deleteAlertDialog.dismiss();
			break;
		case R.id.tv_none_select_sure:
			noneSelectDialog.dismiss();
			break;
		case R.id.tv_none_select_cancle:
			noneSelectDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 上传照片到相册
	 * 
	 * @param picPathes
	 */
	private void boostUploadSysPic(ArrayList<String> picPathes) {
		// Returns before the loading dialog appears, so an empty pick leaves the screen as it is.
		if (picPathes == null || picPathes.isEmpty()) {
			return;
		}

		showLoadDialog();
		showToast("正在上传...");
		AjaxParams params = new AjaxParams();
		params.put("menuid", "2");
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("classid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "classid"));
		params.put("platform", "1");
		if (!StringUtil.isEmpty(xcid)) {
			params.put("recordid", xcid);
		}
		// Each picture is compressed to its own temp PNG, and both that file name and the part
		// name come from the millisecond clock. A source that throws FileNotFoundException is
		// skipped after its stack trace is printed, and the rest are still posted in the same
		// request.
		for (String path : picPathes) {
			String saveDir = FileUtils.getTempImageStorageDirectory()
					+ System.currentTimeMillis() + ".png";
			try {
				params.put("files" + System.currentTimeMillis(), BitmapUtil.compressBmpToFile(90, path, saveDir));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		LogUtil.d(TAG, "参数: " + params.getParamString());
		MyApplication.http.post("http://resource.albumhost.example/web/SaveImage.ashx", params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				LogUtil.d(TAG, "上传结果：" + strMsg);
				dismissLoadDialog();
				showToast("上传失败！");
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.d(TAG, "上传结果：" + t);
				if (!StringUtil.isEmpty(t)) {
					try {

						ResBaseBean response = JSON.parseObject(t,
								ResBaseBean.class);
						// The state string must parse as an integer above zero to count as
						// success. For example, "1" reloads the list and "0" shows the failure
						// toast. A body that does not parse lands in the catch block and shows the
						// same failure toast.
						int resultCode = Integer.valueOf(response
								.getExeustate().getState());
						if (resultCode > 0) {
							dismissLoadDialog();
							showToast("上传成功！");
							setResult(RESULT_OK);
							doGetPhoto(true);
							// Restores the right-hand title control, which an empty album had
							// hidden with initTitle(true).
							initTitle(false);
						} else {
							dismissLoadDialog();
							showToast("上传失败！");
						}
					} catch (Exception e) {
						e.printStackTrace();
						dismissLoadDialog();
						showToast("上传失败！");
					}
				} else {
					// An empty response body only closes the loading dialog, with no toast.
					dismissLoadDialog();
				}
			}
		});
	}

	/**
	 * 获取图集中的图片 列表
	 */
	final void doGetPhoto(boolean isRefresh) {
		if (isRefresh) {
			pageNumber = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userid"));
		params.put("xcid", xcid);
		params.put("pageindex", String.valueOf(pageNumber));
		HttpWebService.getDataFromServer(
				38,
				params, isRefresh, this);
	}

	/** 处理服务器返回的数据 */
	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean isRefresh) {
		// Runs for both request codes, so the loading dialog from an upload or delete also closes
		// here.
		dismissLoadDialog();
		switch (requestCode) {
		case 38:
			ResGetPhoto response = (ResGetPhoto) result.getObj();
			if (result.getResultCode() > 0 && response != null) {
				// An empty page limits the layout to top pulls, which stops further bottom paging
				// until a top refresh brings photos back.
				if (response.getPhotolist() == null
						|| response.getPhotolist().isEmpty()) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				}
				setList(response.getPhotolist(), isRefresh);
				// The empty-album view shows only when the first page (pageNumber 0) comes back empty
				// or missing; an empty later page just leaves the grid as it is.
				if ((response.getPhotolist() == null || response.getPhotolist().isEmpty()) && pageNumber == 0) {
					empty_ll_root.setVisibility(View.VISIBLE);
					if ("1".equals(xtxc)) {
						empty_text.setVisibility(View.GONE);
						baby_album_btn.setVisibility(View.VISIBLE);
						baby_album_btn.setOnClickListener(this);
					} else {
						baby_album_btn.setVisibility(View.GONE);
						empty_text.setVisibility(View.VISIBLE);
					}
					topRoot.setVisibility(View.GONE);
					initTitle(true);
				} else {
					initTitle(false);
					empty_ll_root.setVisibility(View.GONE);
				}
			} else {
				// On failure the title controls come back, paging is limited to top pulls, and the
				// server message is shown, or the numeric code if the message is empty.
				if (!StringUtil.isEmpty(result.getResultMsg())) {
					initTitle(false);
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultMsg());
				} else {
					initTitle(false);
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultCode());
				}

			}
			break;
		case 52:
			// Request 52 comes from doDeletePhoto; a failed delete shows nothing, and the
			// selection stays as it is.
			if (result.getResultCode() > 0) {

				doGetPhoto(true);
				setResult(RESULT_OK);
				showToast("删除成功！");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LocalConstant.SELECT_REQUEST_MOOD_PICS:
			// Only a non-null data intent is checked, not resultCode; an empty or missing list
			// stops inside boostUploadSysPic.
			if (data != null) {
				boostUploadSysPic(data.getStringArrayListExtra("moodPics"));
			}
			break;
		case PICTAKEPHOTO:
			if (resultCode == RESULT_OK) {
				// Needs both an SD card and the timestamp saved in onClick; without either, the
				// shot is not uploaded.
				if (SdCardUtil.hasSdcard() && !StringUtil.isEmpty(currentSelectePic)) {
					String imagePath = FileUtils.getTempImageStorageDirectory()
							+ currentSelectePic + ".png";
					ArrayList<String> moodPics = new ArrayList<String>();
					moodPics.add(imagePath);
					boostUploadSysPic(moodPics);
				} else {
					showToast("未找到存储卡，无法存储照片！");
				}

			}
			break;
		case REMOVEPIC:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				doGetPhoto(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * gridview上面的对图片编辑的选项弹框
	 */
	protected void showPicDialog() {
		picAddBottomDialog = new AlertDialog.Builder(this).create();
		picAddBottomDialog.show();
		Window window = picAddBottomDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 覆盖默认窗体
		window.setContentView(R.layout.custom_darkblue_dialog);
		window.setGravity(Gravity.BOTTOM);
		// 动画
		window.setWindowAnimations(R.style.dialogWindowAnim);
		// 设置尺寸：宽度铺满屏幕，高度包裹内容
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		TextView takePhoto = (TextView) window.findViewById(R.id.photo_take);
		TextView photoAlbum = (TextView) window.findViewById(R.id.photo_album);
		managePicBtn = (TextView) window.findViewById(R.id.photo_tuku);
		TextView cancleBtn = (TextView) window.findViewById(R.id.photo_cancle);
		takePhoto.setOnClickListener(this);
		photoAlbum.setOnClickListener(this);
		managePicBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
	}

	/**
	 * 删除相片的确认弹框
	 */
	private void showDeleteAlertDialog() {
		deleteAlertDialog = new AlertDialog.Builder(this).create();
		deleteAlertDialog.show();
		Window window = deleteAlertDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 覆盖默认窗体

		window.setContentView(R.layout.custom_graysure_id);

		window.setGravity(Gravity.CENTER);
		TextView infoDelete = (TextView) window
				.findViewById(R.id.tv_info_deleteid);
		TextView cancleDelete = (TextView) window
				.findViewById(R.id.tv_cancle_deleteid);
		TextView okDelete = (TextView) window.findViewById(R.id.tv_okid);
		infoDelete.setText("确定要删除选定的照片吗？");
		okDelete.setOnClickListener(this);
		cancleDelete.setOnClickListener(this);
	}

	/**
	 * isMove only picks the message wording; both buttons just dismiss the dialog through onClick.
	 */
	private void showNoneDialog(boolean isMove) {
		noneSelectDialog = new AlertDialog.Builder(this).create();
		noneSelectDialog.show();
		Window window = noneSelectDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 覆盖默认窗体

		window.setContentView(R.layout.dialog_none_selected);

		window.setGravity(Gravity.CENTER);
		TextView infoTV = (TextView) window.findViewById(R.id.tv_none_select);
		TextView cancelTV = (TextView) window
				.findViewById(R.id.tv_none_select_cancle);
		TextView sureTV = (TextView) window
				.findViewById(R.id.tv_none_select_sure);
		if (isMove) {
			infoTV.setText("请选择照片，再进行移动操作！");
		} else {
			infoTV.setText("请选择照片，再进行删除操作！");
		}
		sureTV.setOnClickListener(this);
		cancelTV.setOnClickListener(this);
	}

	/**
	 * Joins the stored ids with commas into one pid value, then sends request 52. Example:
	 * ["12","15","20"] becomes "12,15,20", and a single id gets no comma. A null or empty list
	 * returns before the loading dialog appears.
	 */
	private void doDeletePhoto() {

		if (deleteIds == null || deleteIds.isEmpty()) {
			return;
		}
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < deleteIds.size(); i++) {
			sBuilder.append(deleteIds.get(i));
			// Skipping the separator after the last id keeps a trailing comma out of the list.
			if (i != (deleteIds.size() - 1)) {
				sBuilder.append(",");
			}
		}

		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userid"));
		params.put("pid", sBuilder.toString());
		HttpWebService
				.getDataFromServer(
						52,
						params, true, this);
	}
}
