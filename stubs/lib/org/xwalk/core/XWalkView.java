package org.xwalk.core;

import org.xwalk.core.internal.XWalkSettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Stand-in for Crosswalk's org.xwalk.core.XWalkView (the Crosswalk web runtime); not the Crosswalk
 * code. A FrameLayout holding an android.webkit.WebView that loads the pages and reports to the
 * resource and UI clients. Note: the platform WebView only exposes to scripts methods marked with
 * android.webkit.JavascriptInterface, so methods marked only with Crosswalk's
 * org.xwalk.core.JavascriptInterface are not callable from the page.
 */
public class XWalkView extends FrameLayout {

	private final WebView webView;
	private final XWalkSettings settings;

	public XWalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		settings = new XWalkSettings(webView.getSettings());
	}

	public XWalkSettings getSettings() {
		return settings;
	}

	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	/** Loads content with url as its base when content is given, else loads url. */
	public void load(String url, String content) {
		if (content != null) {
			webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
		} else if (url != null) {
			webView.loadUrl(url);
		}
	}

	public void setResourceClient(final XWalkResourceClient client) {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				client.onLoadStarted(XWalkView.this, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				client.onLoadFinished(XWalkView.this, url);
			}
		});
	}

	public void setUIClient(final XWalkUIClient client) {
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				client.onFullscreenToggled(XWalkView.this, true);
			}

			@Override
			public void onHideCustomView() {
				client.onFullscreenToggled(XWalkView.this, false);
			}
		});
	}

	public void pauseTimers() {
		webView.pauseTimers();
	}

	public void resumeTimers() {
		webView.resumeTimers();
	}

	public void onHide() {
		webView.onPause();
	}

	public void onShow() {
		webView.onResume();
	}

	public void onDestroy() {
		webView.destroy();
	}
}
