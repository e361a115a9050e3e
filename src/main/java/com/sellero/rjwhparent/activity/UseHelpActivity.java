/*
 * Shows the help questions and answers from request 30. onCreate sets up the list with an empty
 * view and starts the request. The callback dismisses the load dialog and ignores other request
 * codes. On success it replaces the adapter's list; otherwise it shows the server message as a
 * toast, or the result code when there is none.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.UseHelpListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetUsage;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用帮助: the question/answer list of request 30.
 */
public class UseHelpActivity extends BaseActivity implements HttpWebServiceCallBack {

	private UseHelpListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_help);
		setTitleText(this, "使用帮助", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		ListView listView = (ListView) findViewById(R.id.use_help_lv);
		// The empty text shows both before the answer arrives and when a successful answer has no
		// entries.
		listView.setEmptyView(findViewById(R.id.use_help_empty_tv));
		adapter = new UseHelpListAdapter(this);
		listView.setAdapter(adapter);
		doGetUsageHelp();
	}

	private void doGetUsageHelp() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		HttpWebService.getDataFromServer(30, params, true, this);
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		// Only request 30 is sent from this screen, so any other code is ignored.
		if (requestCode != 30) {
			return;
		}
		if (result.getResultCode() > 0) {
			ResGetUsage res = (ResGetUsage) result.getObj();
			adapter.clear();
			// A success with no infolist still clears the list, which leaves the empty view
			// showing.
			if (res != null && res.getInfolist() != null) {
				adapter.appendToList(res.getInfolist());
			}
			adapter.notifyDataSetChanged();
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
