package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {

	@Test
	public void newParentRegistersWithTheSmsCodeAndLogsIn() {
		StubServer server = server();
		// a phone the school holds for a child's family, not yet an account
		String phone = "13900000002";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.toRegister);
		UserRegisterActivity reg = (UserRegisterActivity) launch(waitForStarted(login)).get();
		((EditText) reg.findViewById(R.id.sms_phone)).setText(phone);
		click(reg, R.id.sms_get_code);
		waitForToast("验证码已发送！");
		((EditText) reg.findViewById(R.id.sms_code)).setText(server.smsCode(phone));
		((EditText) reg.findViewById(R.id.sms_password)).setText("secret7");
		click(reg, R.id.titlebar_txt_right);
		waitForToast("注册成功！");
		// A successful registration goes back to the login screen.
		assertEquals(LoginActivity.class.getName(), waitForStarted(reg).getComponent().getClassName());

		// The new account logs in with the password chosen at registration.
		Intent next = waitForStarted(submitLogin(phone, "secret7"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
