/*
 * Shows the posts of one subscription. onCreate reads the code xxbm and the title from the intent,
 * then doGetPublicMsg sends request 37 for page 0. The callback dismisses the load dialog and
 * ignores other request codes. On success it replaces the adapter's list with the answer's
 * infolist; otherwise it shows the server message or the result code as a toast.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.PublishAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetPublicMsgBean;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * The posts of one subscription (extras xxbm, lxrid, lxrxm).
 */
public class PublishAccountActivity extends BaseActivity implements HttpWebServiceCallBack {

	private String xxbm;
	private PublishAccountAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_account);
		// xxbm must be read before doGetPublicMsg runs, because that call sends it as a parameter;
		// a missing extra leaves it null.
		xxbm = getIntent().getStringExtra("xxbm");
		setTitleText(this, getIntent().getStringExtra("lxrxm"), "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		adapter = new PublishAccountAdapter(this);
		((ListView) findViewById(R.id.publish_account_lv)).setAdapter(adapter);
		doGetPublicMsg();
	}

	/** Request 37: the subscription's posts. */
	final void doGetPublicMsg() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("xxbm", xxbm);
		// Only page index 0 is requested here; no later page is asked for.
		params.put("pageindex", "0");
		HttpWebService.getDataFromServer(37, params, true, this);
	}

	@Override
	public void onServerDataAcquired(int reqCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		if (reqCode != 37) {
			return;
		}
		GetPublicMsgBean bean = (GetPublicMsgBean) result.getObj();
		// Both a positive code and a non-null body are needed. A success without a body falls
		// through to the toast branches.
		if (result.getResultCode() > 0 && bean != null) {
			adapter.clear();
			adapter.appendToList(bean.getInfolist());
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
