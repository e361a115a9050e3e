package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.NetConstant;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A new parent's account: the phone number gets a code by SMS (107), the code is checked (108),
 * then the account is made with the password (128) and the login screen opens again.
 * ReGetPwdActivity runs the same steps for a forgotten password through the hooks below.
 */
public class UserRegisterActivity extends BaseActivity implements HttpWebServiceCallBack {

	private EditText phoneEt, codeEt, passwordEt;
	private String phone, code, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen();
		phoneEt = (EditText) findViewById(R.id.sms_phone);
		codeEt = (EditText) findViewById(R.id.sms_code);
		passwordEt = (EditText) findViewById(R.id.sms_password);
		View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		};
		getLeftArrow(this).setOnClickListener(back);
		getLeftTV(this).setOnClickListener(back);
		findViewById(R.id.sms_get_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = phoneEt.getText().toString();
				if (isMobileNO(phone)) {
					showLoadDialog();
					Map<String, String> params = new HashMap<String, String>();
					params.put("phone", phone);
					params.put("type", smsType());
					HttpWebService.getDataFromServer(NetConstant.TYPE_SMS_CODE, params, true,
							UserRegisterActivity.this);
				}
			}
		});
		getRightTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = phoneEt.getText().toString();
				code = codeEt.getText().toString();
				password = passwordEt.getText().toString();
				if (!isMobileNO(phone)) {
					return;
				}
				if (StringUtil.isEmpty(code)) {
					showToast("请输入验证码！");
				} else if (StringUtil.isEmpty(password)) {
					showToast(emptyPasswordMsg());
				} else {
					showLoadDialog();
					Map<String, String> params = new HashMap<String, String>();
					params.put("phone", phone);
					params.put("code", code);
					HttpWebService.getDataFromServer(NetConstant.TYPE_CONFIRM_SMS_CODE, params, true,
							UserRegisterActivity.this);
				}
			}
		});
	}

	/** Layout and title bar of the screen. */
	protected void setUpScreen() {
		setContentView(R.layout.activity_user_register);
		setTitleText(this, "注册", "返回", "注册", true);
	}

	/** The "type" of the code request (107): 1 for a new account (the server refuses a phone already registered). */
	protected String smsType() {
		return "1";
	}

	protected String emptyPasswordMsg() {
		return "请输入密码！";
	}

	/** The request sent with phone, code and password once the code is right. */
	protected int doneRequest() {
		return NetConstant.USERREGISTER;
	}

	/** The request of doneRequest() succeeded. */
	protected void onDone() {
		showToast("注册成功！");
		backToLogin();
	}

	/** The back arrow, its text and the back key: LoginActivity closes itself when it opens this screen. */
	protected void leave() {
		backToLogin();
	}

	final boolean isMobileNO(String mobile) {
		if (StringUtil.isEmpty(mobile)) {
			showToast("请输入手机号！");
			return false;
		}
		// The same check as ChangePhoneNumberActivity: 11 digits starting with 1.
		if (!Pattern.compile("^1[3,4,5,7,8]\\d{9}$").matcher(mobile).matches()) {
			showToast("请输入正确的手机号！");
			return false;
		}
		return true;
	}

	final void backToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onServerDataAcquired(int reqCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		if (result.getResultCode() <= 0) {
			if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
			return;
		}
		if (reqCode == NetConstant.TYPE_SMS_CODE) {
			showToast("验证码已发送！");
		} else if (reqCode == NetConstant.TYPE_CONFIRM_SMS_CODE) {
			// The code is right: the last step is sent.
			showLoadDialog();
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("code", code);
			params.put("pwd", password);
			HttpWebService.getDataFromServer(doneRequest(), params, true, this);
		} else if (reqCode == doneRequest()) {
			onDone();
		}
	}
}
