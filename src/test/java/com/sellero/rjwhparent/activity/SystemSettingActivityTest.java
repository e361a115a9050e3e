package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

	static SystemSettingActivity openSettings() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_setting);
		return (SystemSettingActivity) launch(waitForStarted(main)).get();
	}

	/**
	 * Each call opens a new ModifyPwdActivity from settings and returns it still open.
	 */
	static ModifyPwdActivity submitPwd(SystemSettingActivity s, String old, String pwd, String confirm) {
		click(s, R.id.setting_modify_pwd_rl);
		ModifyPwdActivity m = (ModifyPwdActivity) launch(waitForStarted(s)).get();
		((EditText) m.findViewById(R.id.modify_pwd_old)).setText(old);
		((EditText) m.findViewById(R.id.modify_pwd_new)).setText(pwd);
		((EditText) m.findViewById(R.id.modify_pwd_confirm)).setText(confirm);
		m.getRightTV(m).performClick();
		return m;
	}

	@Test
	public void changedPasswordIsTheOneTheNextLoginNeeds() {
		SystemSettingActivity s = openSettings();
		submitPwd(s, PARENT_PWD, "abcdef", "abcdeg");
		// A mismatch is checked locally, so the toast is there without waiting.
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		submitPwd(s, "wrong1", "abcdef", "abcdef");
		// A wrong old password is only caught by the server, so this toast is awaited.
		waitForToast("原密码错误!");
		submitPwd(s, PARENT_PWD, "abcdef", "abcdef");
		waitForToast("修改成功！");

		LoginActivity old = submitLogin(PARENT, PARENT_PWD);
		waitForToast("密码错误，请重新输入");
		// A refused login starts no activity.
		assertNull(shadowOf(old).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), waitForStarted(submitLogin(PARENT, "abcdef")).getComponent().getClassName());
	}

	@Test
	public void notifySwitchIsSentToTheServer() {
		SystemSettingActivity s = openSettings();
		click(s, R.id.setting_notify_rl);
		NotifySettingActivity n = (NotifySettingActivity) launch(waitForStarted(s)).get();
		// Clears earlier toasts, so any toast seen after this comes from the switch.
		ShadowToast.reset();
		((CheckBox) n.findViewById(R.id.notifysetting_cb)).setChecked(true);
		// Treats the latest dialog closing as the server's answer. No toast afterwards means no
		// error was shown.
		waitFor("pushSet answered", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void logoutClearsAutoLoginAndShowsTheLogin() {
		SystemSettingActivity s = openSettings();
		click(s, R.id.setting_logout_btn);
		// Logout starts the login screen at once, with no request to wait for.
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(MyApplication.spUtil.getBoolPreferenceByParamName(s, "isAutoLogin_3"));
		assertEquals(true, s.isFinishing());
	}
}
