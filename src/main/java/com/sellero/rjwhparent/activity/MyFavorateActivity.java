/*
 * Lists the user's favourites fetched from the server and deletes one after the user confirms.
 * onCreate builds the title and list, then requests the list with code 46, sending dwid and userid
 * read from preferences. The adapter reports a delete-button tap with an item code and row
 * position, and a confirm dialog follows. Confirming stores the position in currentPosition and
 * calls ApiRequest.cancelCollection. The reply handler fills the adapter or shows the empty view
 * for code 46, and for code 120 removes the stored row. Audio playback stops when the page pauses
 * or is closed from the title bar.
 */
package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.MyFavorateMoodAdapter;
import com.belnerel.dingdong.client.adapter.MyFavorateMoodAdapter.OnDeleteBtnClickedListener;
import com.belnerel.dingdong.client.bean.jsonbean.ResCollection;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏Activity
 *
 */
public class MyFavorateActivity extends BaseActivity implements OnDeleteBtnClickedListener ,HttpWebServiceCallBack{

	private ListView favorateLv;
	private LinearLayout emptyView;
	/**
	 * Holds the rows; it is built in initView and filled only from the code 46 reply.
	 */
	private MyFavorateMoodAdapter adapter;
	
	/**
	 * 初始化界面标题
	 */
	private void initTitle(){
		setTitleText(this, "我的收藏", "返回", null, true);
		
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//左侧“返回”按钮，点击关闭当前Activity
				AudioUtil.stopCurrentAudioPlaying();
				finish();
			}
		});
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initView(){
		
		favorateLv = (ListView) findViewById(R.id.activity_my_favorate_listview);
		emptyView = (LinearLayout) findViewById(R.id.activity_my_favorate_emptyview);
		
		adapter = new MyFavorateMoodAdapter(this, this, this);
		
		favorateLv.setAdapter(adapter);
	}
	
	/**
	 * 获取收藏列表
	 */
	private void doGetMyFavorateList() {
		// onServerDataAcquired calls dismissLoadDialog first for every request code, which closes
		// this dialog.
		showLoadDialog();
		
		Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
        
        // Code 46 routes the reply to the list branch of onServerDataAcquired; the true flag is
        // handed back as its third argument, which that branch ignores.
        HttpWebService.getDataFromServer(46, params, true, this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_favorate);
		
		initTitle();
		initView();
		
		doGetMyFavorateList();
	}
	
	@Override
	public void onDeleteBtnClick(String xxbm, int position) {
		showDeleDialog(xxbm,position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Stops any clip the list started once the page leaves the foreground.
		AudioUtil.stopCurrentAudioPlaying();
	}

	private void showDeleDialog(final String xxbm,final  int position) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced with dialog_common, and the
		// title and both buttons are then looked up in that window.
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_common);
		window.setGravity(Gravity.CENTER);
		TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText("确定删除此收藏?");
		TextView dismissBtn = (TextView) window.findViewById(R.id.dialog_tv_dismiss);
		TextView deleteBtn = (TextView) window.findViewById(R.id.dialog_tv_save);
		dismissBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		deleteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showLoadDialog();
				// Only one pending delete is tracked: the code 120 reply removes whatever row this
				// field points at.
				currentPosition = position;
				ApiRequest.cancelCollection(xxbm,MyFavorateActivity.this);
			}
		});
		
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult baseResponse,
			boolean flag) {
		dismissLoadDialog();
		switch (requestCode) {
		case 46:
			ResCollection resCollction = (ResCollection) baseResponse.getObj();
			// A positive result code with a parsed body counts as success; an empty info list then
			// hides the list and shows the empty view.
			if(baseResponse.getResultCode()>0 && resCollction!=null){
				if(resCollction.getInfolist() != null && !resCollction.getInfolist().isEmpty()){
					emptyView.setVisibility(View.GONE);
					adapter.appendToList(resCollction.getInfolist());
				}else{
					favorateLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}else{
				// On failure the empty view is shown along with the server message or, if that is
				// blank, the result code.
				if(!StringUtil.isEmpty(baseResponse.getResultMsg())){
					emptyView.setVisibility(View.VISIBLE);
					showToast(baseResponse.getResultMsg());
				}else{
					emptyView.setVisibility(View.VISIBLE);
					showToast(baseResponse.getResultCode());
				}
			}
			break;
		case 120:
			// A failed delete leaves the list unchanged and shows no message.
			if(baseResponse.getResultCode()>0){
				adapter.deleteItem(currentPosition);
				adapter.notifyDataSetChanged();
				showToast(this, "删除成功！");
				// After the last row is removed, the list gives way to the empty view.
				if(adapter.getCount()==0){
					favorateLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		break;
		}
		
	}

	/**
	 * Stays -1 until a delete is confirmed in the dialog.
	 */
	int currentPosition = -1;
}
