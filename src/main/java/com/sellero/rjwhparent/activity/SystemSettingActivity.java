/*
 * Settings screen with three rows: two open the password and notification screens, and the logout
 * button ends the session. Logout clears the auto-login preference that SplashActivity checks, so
 * the next launch opens the guide screen. It then closes the open screens through AppManager and
 * starts the login screen.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.AppManager;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * 系统设置: 修改密码, 提醒设置, 退出登录.
 */
public class SystemSettingActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		setTitleText(this, "系统设置", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		findViewById(R.id.setting_modify_pwd_rl).setOnClickListener(this);
		findViewById(R.id.setting_notify_rl).setOnClickListener(this);
		findViewById(R.id.setting_logout_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_modify_pwd_rl:
				startActivity(new Intent(this, ModifyPwdActivity.class));
				break;
			case R.id.setting_notify_rl:
				startActivity(new Intent(this, NotifySettingActivity.class));
				break;
			case R.id.setting_logout_btn:
				logout();
				break;
			default:
				break;
		}
	}

	/** Clears the auto-login flag that LoginActivity sets, closes every screen and shows the login. */
	private void logout() {
		MyApplication.spUtil.setBoolPreference(ap, LocalConstant.SP_AUTO_LOGIN, false);
		// Screens are closed before the login starts, so the new login screen is not among those
		// finished.
		AppManager.getAppManager().finishAllActivity();
		startActivity(new Intent(this, LoginActivity.class));
	}
}
