/*
 * Lets a parent type a note and send it through ApiRequest; empty input is refused with a toast
 * and no request is made. After a positive reply under tag 101, the launching intent is returned
 * with result code 2 and its "get" extra set to true, and the screen closes.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 编辑家长叮嘱
 * 
 * 
 */
public class OaCreateParentCareActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack {
	private Button createCareBtn;
	private EditText editText;
	/**
	 * Starts from the "send" extra, false if it is absent, but it is set to true before it is
	 * returned, so the caller only ever receives true.
	 */
	private boolean flag;
	/**
	 * The launching intent itself is reused as the result data, so any extras it carried go back
	 * to the caller along with "get".
	 */
	private Intent intent;

	private void initTitle() {
		setTitleText(this, "家长叮嘱", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	private void intView() {
		editText = (EditText) findViewById(R.id.parent_care_content);
		createCareBtn = (Button) findViewById(R.id.create_care_btn);
		createCareBtn.setOnClickListener(this);
	}

	private void parseIntent() {
		intent = getIntent();
		flag = intent.getBooleanExtra("send", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oacreateparentcare);
		parseIntent();
		initTitle();
		intView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_care_btn:// 发送
			String content = editText.getText().toString();
			if(StringUtil.isEmpty(content)) {
				showToast("请输入内容！");
			} else {
				showLoadDialog();
				ApiRequest.doSendParentNotice(content, this);
			}
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int tag, HttpResult result, boolean isRefresh) {
		dismissLoadDialog();
		switch (tag) {
		// Tag 101 is the send reply. On a non-positive result code the screen stays open and says
		// that the send failed.
		case 101:
			if (result.getResultCode() > 0) {
				showToast("发送成功！");
				flag = true;
				intent.putExtra("get", flag);
				setResult(2, intent);
				finish();
			} else {
				showToast("发送失败！");
			}
			break;
		}
	}

}
