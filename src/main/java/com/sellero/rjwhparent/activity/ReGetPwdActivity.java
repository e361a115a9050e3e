package com.sellero.rjwhparent.activity;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.NetConstant;

/**
 * A forgotten password: the phone number gets a code by SMS (107), the code is checked (108),
 * then the new password is set (109) and the login screen shows again. The steps are
 * UserRegisterActivity's; this class gives what differs.
 */
public class ReGetPwdActivity extends UserRegisterActivity {

	@Override
	protected void setUpScreen() {
		setContentView(R.layout.activity_reget_pwd);
		// The right title button reads "确定" on this screen.
		setTitleText(this, "找回密码", "返回", "确定", true);
	}

	/** type 2: for an existing account (the server refuses an unknown phone) */
	@Override
	protected String smsType() {
		return "2";
	}

	@Override
	protected String emptyPasswordMsg() {
		return "请输入新密码！";
	}

	@Override
	protected int doneRequest() {
		return NetConstant.TYPE_MODIFY_WORD;
	}

	@Override
	protected void onDone() {
		showToast("密码已重置！");
		// leave() is overridden below to only finish.
		leave();
	}

	/** LoginActivity is still open under this screen. */
	@Override
	protected void leave() {
		// No new login screen is started; the one underneath shows again.
		finish();
	}
}
