/*
 * Tests the login screen against the server that setUp starts before each test. A good account
 * stores the user id and the auto-login flag and opens the main screen. A wrong password shows the
 * server's message, and an empty password is refused locally. Replies are also fed straight into
 * onServerDataAcquired to check how missing profile parts are handled.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.common.core.http.HttpResult;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.belnerel.dingdong.client.bean.localbean.BabyProfile;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.sellero.rjwhparent.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Before
	public void setUp() {
		server();
	}

	@Test
	public void goodAccountOpensMainScreenAndStoresTheUser() {
		LoginActivity login = submitLogin(PARENT, PARENT_PWD);
		Intent next = waitForStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Both values are read back from the preferences the login wrote.
		assertEquals("1001", MyApplication.spUtil.getStrPreferenceByParamName(login, "userid"));
		assertEquals(true, MyApplication.spUtil.getBoolPreferenceByParamName(login, "isAutoLogin_3"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = submitLogin(PARENT, "wrong");
		waitForToast("密码错误，请重新输入");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAnyRequest() {
		LoginActivity login = submitLogin(PARENT, "");
		// The toast is already there without waiting, because the empty password is caught before
		// any request is made.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void replyWithoutClassLogsInAndWithoutProfilesIsRefused() {
		LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
		UserLoginBean bean = new UserLoginBean();
		bean.setUserprofile(new UserProfile());
		bean.setSchoolinfo(new SchoolInfo());
		bean.setBabyprofile(new BabyProfile());
		HttpResult ok = new HttpResult();
		ok.setResultCode(1);
		ok.setResultMsg("登录成功");
		ok.setObj(bean);
		// Request code 10 is passed with a success result whose profiles are empty objects, and
		// the boolean argument is false.
		login.onServerDataAcquired(10, ok, false);
		// An empty school info still lets the login go on, with the class id stored as 0.
		assertEquals("0", MyApplication.spUtil.getStrPreferenceByParamName(login, "classid"));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		LoginActivity again = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The same bean sits inside ok, so nulling its baby profile changes the reply used for the
		// second screen.
		bean.setBabyprofile(null);
		again.onServerDataAcquired(10, ok, false);
		// A missing baby profile ends in the parse-error toast instead of opening the main screen.
		assertEquals("数据解析出错", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
