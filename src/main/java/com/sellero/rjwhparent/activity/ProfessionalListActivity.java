/*
 * Lists professions from request 114 and saves the one the user taps. onCreate wires the list to
 * the adapter, then doGetProfession asks for the list, and the callback fills the adapter. A tap
 * keeps the name in infoname and calls savePersonData. Its answer arrives in the same callback as
 * request 110. On success the name is written to the "profession" preference and handed back to
 * the caller, and the screen closes. Each request opens the load dialog, and the callback
 * dismisses it before anything else.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.ProfessionalListAdapter;
import com.belnerel.dingdong.client.bean.localbean.ProfessionData;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.network.ResGetProfession;

import java.util.HashMap;
import java.util.Map;

/**
 * 职业: the list of request 114; a tap saves it with savePersonData type "6" and returns result 6
 * with "infoname".
 */
public class ProfessionalListActivity extends BaseActivity implements OnItemClickListener,
		HttpWebServiceCallBack {

	/** savePersonData type of the profession field (after 3 phone, 4 call name, 5 address). */
	private static final String TYPE_PROFESSION = "6";

	private ProfessionalListAdapter adapter;
	/**
	 * The tapped name, held between the save call and its answer, because the 110 branch reads the
	 * name from here and not from the result; a second tap before the answer replaces it.
	 */
	private String infoname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professional_list);
		setTitleText(this, "职业", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		ListView listView = (ListView) findViewById(R.id.professional_lv);
		adapter = new ProfessionalListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		doGetProfession();
	}

	private void doGetProfession() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		// dwid and userid come from the stored preferences and key the request.
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		HttpWebService.getDataFromServer(114, params, true, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProfessionData data = adapter.getList().get(position);
		// A null item or one with no name is ignored, so an empty profession is never sent.
		if (data == null || StringUtil.isEmpty(data.getName())) {
			return;
		}
		infoname = data.getName();
		showLoadDialog();
		ApiRequest.savePersonData(TYPE_PROFESSION, infoname, this);
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		switch (requestCode) {
			case 114:
				// A positive result code means success. The list is cleared even when the answer
				// has no infolist, so a successful empty answer shows an empty list.
				if (result.getResultCode() > 0) {
					ResGetProfession res = (ResGetProfession) result.getObj();
					adapter.clear();
					if (res != null && res.getInfolist() != null) {
						adapter.appendToList(res.getInfolist());
					}
					adapter.notifyDataSetChanged();
				} else {
					showFailure(result);
				}
				break;
			case 110:
				if (result.getResultCode() > 0) {
					showToast("修改成功！");
					// The preference is written only after the server accepted the value, so the
					// stored profession follows the server.
					MyApplication.spUtil.setStrPreference(ap, "profession", infoname);
					Intent intent = new Intent();
					intent.putExtra("infoname", infoname);
					setResult(6, intent);
					finish();
				} else {
					showFailure(result);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Prefers the server's message; when that is empty, the result code is passed to showToast
	 * instead.
	 */
	private void showFailure(HttpResult result) {
		if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
