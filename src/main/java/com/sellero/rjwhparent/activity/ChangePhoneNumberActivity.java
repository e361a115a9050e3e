/*
 * Lets the user edit the stored phone number and save it to the server. The field is prefilled
 * from the "userPhone" preference. Tapping the right title button checks the text, then calls
 * ApiRequest.savePersonData with this activity as the callback. onServerDataAcquired then returns
 * the saved number to the caller and closes the screen.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.regex.Pattern;

public class ChangePhoneNumberActivity extends BaseActivity implements
		HttpWebServiceCallBack {
	public View view;
	EditText phoneInput;
	String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_phone_number_activity);
		initView();
		setTitleText(this, "手机号码", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept in a field so the success callback can hand back the exact value that was
				// sent.
				phone = phoneInput.getText().toString();
				if (StringUtil.isEmpty(phone)) {
					showToast("请输入手机号");
				} else if (!isMobileNO(phone)) {
					showToast("请输入正确的手机号！");
				} else {
					// 保存
					showLoadDialog();
					ApiRequest.savePersonData("3",
							phone, ChangePhoneNumberActivity.this);
				}
			}
		});

	}

	final boolean isMobileNO(String mobiles) {
		boolean mobile = true;
		// Accepts exactly eleven characters: a leading 1, one character from the bracket class,
		// then nine digits, so a ten-digit or twelve-digit entry fails.
		Pattern p = Pattern.compile("^1[3,4,5,7,8]\\d{9}$");
		if (StringUtil.isEmpty(mobiles)) {
			mobile = false;
			showToast("请输入手机号！");
		} else {
			mobile = p.matcher(mobiles).matches();
		}

		return mobile;
	}

	// 初始化View
	public void initView() {
		phoneInput = (EditText) findViewById(R.id.parent_phone);
		phoneInput.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userPhone"));
		// Puts the cursor after the prefilled number so typing continues at its end.
		phoneInput.setSelection(MyApplication.spUtil
				.getStrPreferenceByParamName(ap, "userPhone").length());
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		// The loading dialog is dismissed for every request code, before the code is checked.
		dismissLoadDialog();
		switch (requestCode) {
		case 110:
			// A positive result code counts as success, and the number goes back under "phone"
			// with result code 8.
			if (result.getResultCode() > 0) {
				showToast("修改成功！");
				Intent intent = new Intent();
				intent.putExtra("phone", phone);
				setResult(8, intent);
				finish();
			} else {
				showToast(result.getResultMsg());
			}
			break;
		}

	}

}
