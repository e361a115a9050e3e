package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.a.a.c.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 家庭住址: saved with savePersonData(TYPE_ADDRESS); returns result 5 with "address".
 */
public class UserInfoBabyAddressActivity extends BaseActivity implements HttpWebServiceCallBack {

	private EditText addressEt;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_baby_address);
		setTitleText(this, "家庭住址", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		addressEt = (EditText) findViewById(R.id.baby_address_et);
		String old = MyApplication.spUtil.getStrPreferenceByParamName(ap, "address");
		addressEt.setText(old);
		if (!StringUtil.isEmpty(old)) {
			addressEt.setSelection(old.length());
		}
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				address = addressEt.getText().toString().trim();
				if (StringUtil.isEmpty(address)) {
					showToast("请输入家庭住址！");
				} else {
					showLoadDialog();
					ApiRequest.savePersonData(String.valueOf(LocalConstant.TYPE_ADDRESS), address,
							UserInfoBabyAddressActivity.this);
				}
			}
		});
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		if (requestCode != 110) {
			return;
		}
		if (result.getResultCode() > 0) {
			showToast("修改成功！");
			// CompleteUserDataActivity only shows the address, so it is stored here.
			MyApplication.spUtil.setStrPreference(ap, "address", address);
			Intent intent = new Intent();
			intent.putExtra("address", address);
			setResult(5, intent);
			finish();
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
