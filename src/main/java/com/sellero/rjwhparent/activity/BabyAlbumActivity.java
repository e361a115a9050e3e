/*
 * Shows a paged list of class albums from the server: pulling down reloads from page 0 and pulling
 * up loads the next page. doGetClassAlbum sends request 116, and onServerDataAcquired fills
 * OaBabyAlbumAdapter and sets which pull directions stay allowed. Tapping an album opens
 * MyBabyAlbumGridActivity, and a RESULT_OK return reloads the list. The title bar's right button
 * opens CreateBabyAlbumActivity. Rename (request 12) and delete (request 97) reload the list on
 * success, and all replies share the one callback, told apart by request id.
 */
package com.sellero.rjwhparent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.OaBabyAlbumAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetClassAlbum;
import com.belnerel.dingdong.client.bean.localbean.Album;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;

public class BabyAlbumActivity extends BaseActivity implements HttpWebServiceCallBack {

	OaBabyAlbumAdapter adapter;
	private ListView mListView;
	SwipyRefreshLayout mSwipyRefreshLayout;
	
	/**
	 * Index of the last page requested. It is reset to 0 on refresh and raised before each
	 * load-more request.
	 */
	private int pageNumber = 0;
	/**
	 * Request code for the album grid screen, matched in onActivityResult.
	 */
	protected static final int REQUESTCODE = 321;
	/**
	 * Set by showModifyAlbumNameDialog. doUpdateAlbumName reads it, so the dialog must have been
	 * shown first.
	 */
	private EditText albumNameEt;
	/**
	 * The rename reply dismisses this dialog, so it must exist before request 12 can succeed.
	 */
	Dialog modifyDialog;
	
	/** 获取班级相册 **/
	final void doGetClassAlbum(boolean isUp) {
		// After a refresh pageindex is "0", and two pull-ups then send "1" and "2". The counter is
		// raised before the reply arrives, even if that page turns out empty.
		if(isUp){
			pageNumber = 0;
		}else {
			pageNumber++;
		}
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		paramsMap.put("classid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "classid"));
		paramsMap.put("pageindex", String.valueOf(pageNumber));
		// isUp comes back as the callback's refresh flag, which decides whether the adapter is
		// cleared first.
		HttpWebService.getDataFromServer(116, paramsMap, isUp, this);
	}
	
	/**
	 * Rename request 12 sends the album id as aid and the new title, with "content" put as null.
	 */
	private void doModifyAlbumName(String title,String albumId) {
		showLoadDialog();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("osversion","1");
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		paramsMap.put("aid", albumId);
		paramsMap.put("title", title);
		paramsMap.put("content", null);
		HttpWebService.getDataFromServer(12, paramsMap, true, this);
	}
	
	private void initTitle() {
		
		setTitleImgVisible(BabyAlbumActivity.this, View.VISIBLE, View.VISIBLE);
		setTitleText(BabyAlbumActivity.this, "成长相册", "返回", "新建", true);
		setLeftClose(BabyAlbumActivity.this);
		setLeftTvClose(BabyAlbumActivity.this);
		getRightTV(BabyAlbumActivity.this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BabyAlbumActivity.this, CreateBabyAlbumActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swip_refresh_layout);
		mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Both directions call setRefreshing(false) right after sending, so the spinner
				// stops before the reply arrives.
				switch (direction) {
				case TOP:
					doGetClassAlbum(true);
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				case BOTTOM:
					doGetClassAlbum(false);
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				default:
					break;
				}
			}
		});

		mListView = (ListView) findViewById(R.id.baby_album_gridview);
		adapter = new OaBabyAlbumAdapter(BabyAlbumActivity.this, false);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(mAlbumItemClickListener);
	}
	
	private OnItemClickListener mAlbumItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tapped Album's fields go to the grid screen as extras under the keys xcid,
			// albumTitle, cuserid and xtxc.
			Album album = (Album) adapter.getItem(position);
			String xcid = album.getAid();
			String albumTitle = album.getTitle();
			String cuserid = album.getCuserid();
			String xtxc = album.getXtxc();
			Intent intent = new Intent(BabyAlbumActivity.this, MyBabyAlbumGridActivity.class);
			intent.putExtra("xcid", xcid);
			intent.putExtra("albumTitle", albumTitle);
			intent.putExtra("cuserid", cuserid);
			intent.putExtra("xtxc", xtxc);
			startActivityForResult(intent, REQUESTCODE);
		}
	};
	
	/**
	 * No dialog is shown here. It sends delete request 97 at once, with the album id as xcid.
	 */
	protected void doDeleteAlbumDialog(String albumId) {
		showLoadDialog();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("osversion","1");
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		paramsMap.put("xcid", albumId);
		HttpWebService.getDataFromServer(97, paramsMap, true, this);
	}
	
	protected void showModifyAlbumNameDialog(final String albumId) {
		
		modifyDialog = new Dialog(this);
		// The window's content is set after show(), and the view lookups below need that content,
		// so they must follow setContentView.
		modifyDialog.show();
		Window window = modifyDialog.getWindow();
		window.setContentView(R.layout.video_modify_album_name);
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawableResource(R.drawable.image_selectbg);
		window.setTitleColor(getResources().getColor(R.color.black));
		window.setTitle("修改相册名称");
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		albumNameEt = (EditText) window.findViewById(R.id.album_name_et);
		Button okBtn = (Button) window.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doUpdateAlbumName(albumId);
			}
		});
		
		albumNameEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the name field gains focus, the dialog window asks for the soft keyboard to
				// stay visible.
				if (hasFocus) {
					modifyDialog.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
	}

	protected void doUpdateAlbumName(String albumId) {
		String title = albumNameEt.getText().toString();
		// An empty name shows a toast, sends nothing and leaves the dialog open.
		if (StringUtil.isEmpty(title)) {
			showToast("请输入新名称");
		} else {
			doModifyAlbumName(title, albumId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the grid screen reloads. Any other result leaves the list
		// as it is.
		if(requestCode == REQUESTCODE && resultCode == RESULT_OK){
			doGetClassAlbum(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_album);
		initTitle();
		// initView must run before the automatic refresh below, because it creates
		// mSwipyRefreshLayout and its listener.
		initView();

		// 自动刷新
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	/** 请求到数据的回调 **/
	@Override
	public void onServerDataAcquired(int requestId, HttpResult httpResponse, boolean isRefresh) {
		// The loading dialog is dismissed for every reply, including request 116, which
		// doGetClassAlbum sends without opening it.
		dismissLoadDialog();
		switch (requestId) {
		case 116:
			// If the views are missing, the reply is dropped.
			if (mSwipyRefreshLayout == null || mListView == null) {
				break;
			}
			ResGetClassAlbum resalbum = (ResGetClassAlbum) httpResponse.getObj();
			if (httpResponse.getResultCode() > 0) {
				// On an empty or missing page only pull-down stays enabled, and the adapter keeps
				// its content. For example, an empty page 3 leaves pages 0 to 2 shown, while
				// pageNumber stays at 3.
				if (resalbum == null || resalbum.getAlbumlist() == null
						|| resalbum.getAlbumlist().isEmpty()) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					break;
				}
				// A non-empty page allows pulling in both directions again.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				// The list is cleared only when the request was a refresh. Otherwise the
				// new page is appended to what is already shown.
				if (isRefresh) {
					adapter.clear();
				}
				adapter.appendToList(resalbum.getAlbumlist());
				adapter.putToMap();
			} else {
				// Any failure limits pulls to TOP, then shows the server message, or the result
				// code when the message is blank.
				if (!StringUtil.isEmpty(httpResponse.getResultMsg())) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(httpResponse.getResultMsg());
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(httpResponse.getResultCode());
				}
			}
			break;
		case 97:
			// A successful delete shows a toast and reloads from page 0. A failure shows nothing.
			if (httpResponse.getResultCode() > 0) {
				showToast("删除成功！");
				doGetClassAlbum(true);
			}
			break;
		case 12:
			if (httpResponse.getResultCode() > 0) {
				// A successful rename closes the dialog and reloads. On failure the dialog stays
				// open and nothing is shown.
				modifyDialog.dismiss();
				showToast("修改成功！");
				doGetClassAlbum(true);
			}
			break;

		default:
			break;
		}
	}
}
