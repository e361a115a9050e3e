/*
 * Shows a paged list of parent notices that the user can refresh, page through, add to and delete
 * from. Pulling down (TOP) reloads page 0 and clears the adapter. Pulling up (BOTTOM) appends the
 * next page. Both go through doGetParentCare with request tag 102, and onServerDataAcquired
 * handles the reply. A swipe menu on each row offers delete, which a confirmation dialog guards. A
 * touch listener turns the refresh layout off during horizontal swipes. Returning from the create
 * screen with result code 2 reloads from page 0.
 */
package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.OaParentCareAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetParentNotice;
import com.belnerel.dingdong.client.bean.localbean.ParentNotice;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.SwipeMenu;
import com.belnerel.dingdong.client.widget.SwipeMenuCreator;
import com.belnerel.dingdong.client.widget.SwipeMenuItem;
import com.belnerel.dingdong.client.widget.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaParentCareActivity extends BaseActivity implements HttpWebServiceCallBack{

	private SwipeMenuListView parentCareLv;
	/**
	 * Sent as the "send" extra to the create screen; nothing in this class changes it.
	 */
	private boolean flag = false;
	SwipyRefreshLayout mSwipyRefreshLayout;
	OaParentCareAdapter adapter;
	/**
	 * Zero-based page index sent as "pageindex". TOP and a successful create reset it to 0, and
	 * each BOTTOM pull adds one.
	 */
	int pageNumber=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_care);
		initTitle();
		initView();
		// initView must run first because it assigns mSwipyRefreshLayout.
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	private void initTitle(){
		setTitleImgVisible(OaParentCareActivity.this, 0, R.drawable.icon_add_n);
		setTitleText(OaParentCareActivity.this, "家长叮嘱", "返回", null, true);
		setLeftClose(OaParentCareActivity.this);
		setLeftTvClose(OaParentCareActivity.this);
		getRightIV(OaParentCareActivity.this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goSendParentNotice();
			}
		});
	}
	
	private void initView(){
		mSwipyRefreshLayout=(SwipyRefreshLayout) findViewById(R.id.refresh_layout);
		mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
				case TOP:
					// Going back to page 0 with isInit true makes the reply clear the adapter
					// before appending.
					pageNumber=0;
					doGetParentCare(true);
					// The indicator is stopped right after the request is issued, not when the
					// reply arrives.
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				case BOTTOM:
					pageNumber++;
					// isInit false makes the reply append to the rows already shown.
					doGetParentCare(false);
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				default:
					break;
				}
			}
		});
		
		
		parentCareLv = (SwipeMenuListView) findViewById(R.id.parentcare_listview);
		parentCareLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				
				// position indexes the adapter's own list. The creator adds only the delete item,
				// so index is not consulted.
				ParentNotice mParentNotice = adapter.getList().get(position);
				
				showDeleDialog(mParentNotice.getDzid(),position);
			}
		});
		parentCareLv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		// This listener returns false for every event, so the list still gets the events for
		// scrolling and swipe menus.
		parentCareLv.setOnTouchListener(new View.OnTouchListener() {
			private float xStart;
			private float yStart;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// 本View刚开始的xy坐标
						xStart = event.getX();
						yStart = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// 本view结束时的xy坐标
						float yEnd = event.getY();
						float xEnd = event.getX();
						// 结束时距离开始时的xy坐标偏移量
						float yDisptance = Math.abs(yEnd - yStart);
						float xDisptance = Math.abs(xEnd - xStart);
						// 横向滑动时禁用下拉刷新，纵向滑动时重新启用
						if (Math.abs(xDisptance) > Math.abs(yDisptance)
								&& Math.abs(xDisptance) > dp2px(3)) {
							mSwipyRefreshLayout.setEnabled(false);
						}else if(Math.abs(yDisptance)>dp2px(5)){
							mSwipyRefreshLayout.setEnabled(true);
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						mSwipyRefreshLayout.setEnabled(true);
						break;
				}
				return false;
			}
		});
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		// The creator adds one red delete item, 90 dp wide, to each row's menu.
		parentCareLv.setMenuCreator(creator);
		
		adapter = new OaParentCareAdapter(this);
		parentCareLv.setAdapter(adapter);
	}
	
	protected void goSendParentNotice() {
		Intent intent = new Intent(this,OaCreateParentCareActivity.class);
		intent.putExtra("send", flag);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 returning result code 2 reloads. Other results leave the list as it is.
		if(requestCode == 1 && resultCode == 2){
			pageNumber=0;
			doGetParentCare(true);
		}
	}
	
	final void doGetParentCare(boolean isInit){
		Map<String, String> map=new HashMap<>();
		map.put("dwid",MyApplication.spUtil.getStrPreferenceByParamName(OaParentCareActivity.this, "dwid"));
		map.put("userid",MyApplication.spUtil.getStrPreferenceByParamName(OaParentCareActivity.this, "userid"));
		map.put("pageindex",pageNumber+"");
		map.put("xsid",MyApplication.spUtil.getStrPreferenceByParamName(OaParentCareActivity.this, "xsid"));
		// Tag 102 routes the reply to the matching case in onServerDataAcquired. isInit is passed
		// through to it unchanged.
		HttpWebService.getDataFromServer(102, map, isInit, this);
	}
	final int dp2px(int dp){
		// The float result is truncated by the cast. For example, 90 dp at density 1.5 gives 135
		// px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
			getResources().getDisplayMetrics());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onServerDataAcquired(int requestTag, HttpResult result,boolean isInit){
		// The load dialog is dismissed for every tag, before the views are checked.
		dismissLoadDialog();
		switch (requestTag) {
			case 102:
			if(mSwipyRefreshLayout!=null&&parentCareLv!=null){
				ResGetParentNotice resgetnotice = (ResGetParentNotice) result.getObj();
				// A result code above 0 with a non-null body counts as success.
				if(result.getResultCode()>0 && resgetnotice!=null) {
					List<ParentNotice> noticelist = resgetnotice.getNoticelist();
					if(noticelist!=null&&!noticelist.isEmpty()){
						mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
					}else{
						// A null or empty page allows only TOP pulls from then on, and the break
						// leaves the adapter untouched, even on a TOP reload.
						mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
						break;
					}
					if(isInit){
						adapter.clear();
					}
					// A non-empty page re-enables both directions, so the user can pull up for the
					// next page.
					adapter.appendToList(noticelist);
				} else {
					// 服务器异常提示
					if(!StringUtil.isEmpty(result.getResultMsg())){
						mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
						showToast(result.getResultMsg());
					}else{
						mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
						// Without a message, the numeric result code is what the toast shows.
						showToast(result.getResultCode());
					}
				}
			}
			break;
		}
	}
	protected void showDeleDialog(final String dzid,final int position) {
		//定义Dialog
		final AlertDialog dialog=new AlertDialog.Builder(this).create();
		// show() runs before the window content is replaced, so the custom layout is what stays on
		// screen.
		dialog.show();
		//得到Dialog的窗体
		Window window =dialog.getWindow();
		//设置Dialog的背景色透明
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		//为Dialog设置自定义布局
		window.setContentView(R.layout.common_dialog_layout);
		//设置Dialog的对齐方式
		window.setGravity(Gravity.CENTER);

		//得到自定义布局的组件，并绑定数据
		TextView tvTitle=(TextView) window.findViewById(R.id.common_dialog_title);
		TextView tvCancel=(TextView) window.findViewById(R.id.common_dialog_negative);
		TextView tvConfirm=(TextView) window.findViewById(R.id.common_dialog_positive);
		tvTitle.setText("是否删除该信息");

		//为dialog的确定按钮绑定监听事件
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The row is removed locally before ApiRequest.delOAParent is called, and no reply
				// to the delete is handled here.
				adapter.getList().remove(position);
				adapter.notifyDataSetChanged();
				ApiRequest.delOAParent(dzid);
			}
		});
		//为dialog的取消按钮绑定监听事件
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}
}
