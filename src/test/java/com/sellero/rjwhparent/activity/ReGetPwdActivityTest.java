package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReGetPwdActivityTest {

	/** Opens the screen from the login screen's "forgot password" and asks a code for the phone. */
	private ReGetPwdActivity askCode(String phone) {
		// A fresh login screen each time, so no state carries over between tests.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forgetPwdTv);
		ReGetPwdActivity re = (ReGetPwdActivity) launch(waitForStarted(login)).get();
		((EditText) re.findViewById(R.id.sms_phone)).setText(phone);
		click(re, R.id.sms_get_code);
		// Waiting for this toast means the server has issued the code before smsCode reads it.
		waitForToast("验证码已发送！");
		return re;
	}

	private void submit(ReGetPwdActivity re, String code, String pwd) {
		((EditText) re.findViewById(R.id.sms_code)).setText(code);
		((EditText) re.findViewById(R.id.sms_password)).setText(pwd);
		click(re, R.id.titlebar_txt_right);
	}

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() {
		StubServer server = server();
		ReGetPwdActivity re = askCode(PARENT);
		submit(re, server.smsCode(PARENT), "newpass1");
		waitForToast("密码已重置！");
		assertTrue(re.isFinishing());

		// After the reset the old password must be refused.
		submitLogin(PARENT, PARENT_PWD);
		waitForToast("密码错误，请重新输入");
		assertEquals(MainActivity.class.getName(),
				waitForStarted(submitLogin(PARENT, "newpass1")).getComponent().getClassName());
	}

	@Test
	public void wrongCodeShowsTheServersMessageAndKeepsThePassword() {
		StubServer server = server();
		ReGetPwdActivity re = askCode(PARENT);
		// Always differs from the issued code: 000000, or 111111 when the server issued 000000.
		String wrong = server.smsCode(PARENT).equals("000000") ? "111111" : "000000";
		submit(re, wrong, "newpass1");
		waitForToast("验证码错误");
		assertFalse(re.isFinishing());
		// The old password still logs in, so nothing was changed.
		assertEquals(MainActivity.class.getName(),
				waitForStarted(submitLogin(PARENT, PARENT_PWD)).getComponent().getClassName());
	}
}
