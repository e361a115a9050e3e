package com.sellero.rjwhparent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OaGameActivityTest {

	@Test
	public void gamePageInLandscapeFullScreen() {
		OaGameActivity a = CloudOaFragmentTest.openMenu("game");
		WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.gamewebview)).getChildAt(0);
		assertEquals("http://resource.example/game/index.html?dwid=10&userid=1001&xsid=2001&platform=android",
				shadowOf(web).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		assertEquals(hidden, a.getWindow().getDecorView().getSystemUiVisibility() & hidden);
	}
}
