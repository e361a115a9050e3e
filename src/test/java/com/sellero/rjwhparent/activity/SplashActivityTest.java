package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnerel.dingdong.client.fragment.ClassMoodFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void startLeadsThroughTheGuideToTheLoginScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Splash finishes itself during setup and only starts the next screen.
		assertTrue(splash.isFinishing());
		Intent guide = waitForStarted(splash);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		Activity guideScreen = launch(guide).get();
		click(guideScreen, R.id.startBtn);
		Intent login = waitForStarted(guideScreen);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The guide closes when it opens the login screen.
		assertTrue(guideScreen.isFinishing());
		assertNotNull(launch(login).get().findViewById(R.id.loginBtn));
	}

	@Test
	public void savedLoginOpensTheMainScreenUntilLogOut() {
		// The login this saves is what makes a new splash go straight to main.
		loginToMain();
		Intent next = waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = (MainActivity) launch(next).get();
		ClassMoodFragmentTest.loadedFeed(main);
		showTab(main, 5);
		click(main, R.id.rl_setting);
		click(launch(waitForStarted(main)).get(), R.id.setting_logout_btn);
		// After logging out, a new splash goes back to the guide, not to the login screen.
		next = waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
	}
}
