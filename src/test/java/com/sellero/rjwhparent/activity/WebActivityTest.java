package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnerel.dingdong.client.fragment.MsgFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	@Test
	public void guideContactShowsItsPageUnderItsTitle() {
		MainActivity main = loginToMain();
		Intent intent = MsgFragmentTest.openContact(main, MsgFragmentTest.openContacts(main), "604");
		WebActivity web = (WebActivity) launch(intent).get();
		assertEquals("丁冬宝典", ((TextView) web.findViewById(R.id.titlebar_txt_title)).getText().toString());
		assertEquals(intent.getStringExtra("url"),
				shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
	}
}
