/*
 * Checks the game page, which shows a web view inside a container. The first test opens it from
 * the OA menu and checks the URL built from the user's data, the landscape orientation and the
 * system UI flags that hide the bars. The second builds the page straight from an intent with a
 * URL extra, reads the web library's preferences and checks that destroying the activity also
 * destroys the web view.
 */
package com.sellero.rjwhparent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OaGameActivityTest {

	@Test
	public void gamePageInLandscapeFullScreen() {
		OaGameActivity a = CloudOaFragmentTest.openMenu("game");
		// The web view is the first child of the gamewebview container.
		WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.gamewebview)).getChildAt(0);
		// The URL is the game page with dwid, userid, xsid and platform=android appended as query
		// parameters.
		assertEquals("http://resource.example/game/index.html?dwid=10&userid=1001&xsid=2001&platform=android",
				shadowOf(web).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		// Masking with the four flags checks that each of them is set, whatever other flags are
		// on.
		assertEquals(hidden, a.getWindow().getDecorView().getSystemUiVisibility() & hidden);
	}

	@Test
	public void releaseBuildHasNoRemoteDebuggingAndClosingDestroysTheWebView() {
		// Built straight from an intent with a url extra, so no login or menu is needed.
		ActivityController<OaGameActivity> c = Robolectric.buildActivity(OaGameActivity.class,
				new Intent().putExtra("url", "http://resource.example/game/index.html")).setup();
		// The preferences are read through their static VALUES map by reflection, and
		// remote-debugging must be FALSE there.
		java.util.Map<String, Boolean> prefs = ReflectionHelpers.getStaticField(org.xwalk.core.XWalkPreferences.class, "VALUES");
		assertEquals(Boolean.FALSE, prefs.get("remote-debugging"));
		WebView web = (WebView) ((ViewGroup) c.get().findViewById(R.id.gamewebview)).getChildAt(0);
		// The activity goes through pause, stop and destroy in order, so the check sees the web
		// view torn down by the activity's own lifecycle.
		c.pause().stop().destroy();
		assertTrue(shadowOf(web).wasDestroyCalled());
	}
}
