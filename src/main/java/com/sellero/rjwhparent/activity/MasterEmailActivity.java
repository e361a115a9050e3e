/*
 * Shows a paged list of mailbox messages fetched from the server under request code 119, driven by
 * a swipe-refresh layout. A top pull resets pageNumber to 0 and requests with isPullDown true,
 * while a bottom pull increments pageNumber and requests with false. The asynchronous callback
 * onServerDataAcquired clears the adapter only when isPullDown is true and otherwise appends, so
 * pages accumulate. An empty or failed response limits the layout to top pulls until a non-empty
 * page restores both directions. The title's right image opens a compose screen for result, and a
 * RESULT_OK return reloads from page 0.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.MasterEmailAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetEmail;
import com.belnerel.dingdong.client.bean.localbean.EmailMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 园长信箱界面
 *
 */
public class MasterEmailActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {
	/**
	 * Request code for the compose screen, matched again in onActivityResult.
	 */
	private static final int REQUESTCODE = 0x7b;
	SwipyRefreshLayout mSwipyRefreshLayout;

	private ListView emailLv;
	private MasterEmailAdapter emailListAdapter;
	/**
	 * Zero-based page index sent as "pageindex", shared by the refresh listener and
	 * onActivityResult; for example, an initial load followed by two bottom pulls sends 0, 1 and
	 * then 2.
	 */
	int pageNumber = 0;

	/**
	 * 获取园长信箱列表
	 * 
	 * @param isPullDown
	 */
	final void doGetEmailList(boolean isPullDown) {
		// Unit and student ids come from stored preferences, and the page comes from pageNumber,
		// so callers must set pageNumber before calling.
		Map<String, String> para = new HashMap<String, String>();
		para.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		para.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid"));
		para.put("pageindex", pageNumber + "");
		// isPullDown is passed through to the callback, which uses it to decide between replacing
		// and appending rows.
		HttpWebService.getDataFromServer(119, para, isPullDown, this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitleImgVisible(MasterEmailActivity.this, View.VISIBLE, R.drawable.icon_add_send);
		setTitleText(MasterEmailActivity.this, "园长信箱", "返回", null, true);
		getRightIV(MasterEmailActivity.this).setOnClickListener(MasterEmailActivity.this);
		setLeftClose(MasterEmailActivity.this);
		getLeftTV(MasterEmailActivity.this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipy_refresh_layout);
		mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
				case TOP:
					pageNumber = 0;
					doGetEmailList(true);
					// The spinner is hidden as soon as the request is issued, not when the
					// response arrives.
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				case BOTTOM:
					pageNumber++;
					doGetEmailList(false);
					mSwipyRefreshLayout.setRefreshing(false);
					break;
				default:
					break;
				}
			}
		});
		emailLv = (ListView) findViewById(R.id.master_email_lv);
		emailListAdapter = new MasterEmailAdapter(this);
		emailLv.setAdapter(emailListAdapter);
	}

	/**
	 * 设置list
	 */
	private void setListView(List<EmailMsg> masterEmails) {
		emailListAdapter.appendToList(masterEmails);// 增量更新数据
		// The listener is set again on every page, each time replacing the previous one with
		// identical behaviour.
		emailLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The item is read from the adapter at click time, so the position maps onto the
				// accumulated list.
				MasterEmailAdapter adapter = (MasterEmailAdapter) adapterView.getAdapter();
				EmailMsg m = (EmailMsg) adapter.getItem(position);
				Intent it = new Intent(MasterEmailActivity.this, EmailDetialActivity.class);
				it.putExtra("fbsj", m.getFbsj());
				it.putExtra("lynr", m.getLynr());
				it.putExtra("fbr", m.getFbr());
				it.putExtra("sfhf", m.getSfhf());
				it.putExtra("hfnr", m.getHfnr());
				startActivity(it);

			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(resultCode, resultCode, data);
		if (requestCode == REQUESTCODE) {
			if (resultCode == RESULT_OK) {
				// A successful send reloads from page 0, with clearing, because isPullDown is true.
				pageNumber = 0;
				doGetEmailList(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_img_right: {
			Intent it = new Intent(MasterEmailActivity.this, SendEmailToMasterActivity.class);
			startActivityForResult(it, REQUESTCODE);
		}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_email);
		initTitle();
		initView();
		// Called only after initView, because mSwipyRefreshLayout must already be assigned.
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean isPullDown) {
		switch (requestCode) {
		case 119:
			// The response arrives asynchronously, so the views are checked before they are used.
			if (null == mSwipyRefreshLayout) { return; }
			if (null == emailLv) { return; }
			ResGetEmail data = (ResGetEmail) result.getObj();
			if (result.getResultCode() > 0 && data != null) {
				List<EmailMsg> masterEmails = data.getMsglist();
				// An empty page leaves the existing rows in place and allows only top pulls, which
				// stops further bottom paging.
				if (masterEmails == null || masterEmails.isEmpty()) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
					// Only a pull-down clears the list, so page 0 replaces the rows and later
					// pages add to them.
					if(isPullDown){
						emailListAdapter.clear();
					}
					setListView(masterEmails);
				}
			} else {
				// The error toast shows the server message when there is one and falls back to the
				// numeric result code.
				if (!StringUtil.isEmpty(result.getResultMsg())) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultMsg());
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultCode());
				}
			}
			break;

		default:
			break;
		}

	}


}
