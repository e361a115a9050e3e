package com.sellero.rjwhparent.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;

/**
 * Shows the page of the "url" extra under the title of the "title" extra.
 */
public class WebActivity extends BaseActivity {

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		setTitleText(this, getIntent().getStringExtra("title"), "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		webView = (WebView) findViewById(R.id.web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this view instead of handing the page to a browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (!StringUtil.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
