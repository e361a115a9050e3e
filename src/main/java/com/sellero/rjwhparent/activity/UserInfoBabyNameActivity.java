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
 * 宝宝姓名: saved with savePersonData(TYPE_NAME); returns result 2 with "babyName".
 */
public class UserInfoBabyNameActivity extends BaseActivity implements HttpWebServiceCallBack {

	private EditText nameEt;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_baby_name);
		setTitleText(this, "宝宝姓名", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		nameEt = (EditText) findViewById(R.id.baby_name_et);
		String old = MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName");
		nameEt.setText(old);
		if (!StringUtil.isEmpty(old)) {
			nameEt.setSelection(old.length());
		}
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				name = nameEt.getText().toString().trim();
				if (StringUtil.isEmpty(name)) {
					showToast("请输入宝宝姓名！");
				} else {
					showLoadDialog();
					ApiRequest.savePersonData(String.valueOf(LocalConstant.TYPE_NAME), name,
							UserInfoBabyNameActivity.this);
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
			MyApplication.spUtil.setStrPreference(ap, "userName", name);
			Intent intent = new Intent();
			intent.putExtra("babyName", name);
			setResult(2, intent);
			finish();
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
