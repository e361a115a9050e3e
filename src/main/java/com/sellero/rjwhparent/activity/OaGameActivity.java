/*
 * Hosts a full-screen, landscape Crosswalk web view that loads the URL from the "url" intent
 * extra, with a two-way back path between page and activity. onCreate sets Crosswalk preferences
 * and keeps the screen on, and onDestroy turns both off again. Page script can close the activity
 * by calling back() on the object exposed as "app", while the hardware back key invokes
 * game.back() in the page. onPause and onResume pause and resume the view's timers and visibility,
 * and each focus change re-applies immersive system UI hiding.
 */
package com.sellero.rjwhparent.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.common.core.util.LogUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.view.SystemUiHelper;

import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.internal.XWalkSettings;

public class OaGameActivity extends BaseActivity {
    /**
     * Created with the activity on the main thread, so runnables posted to it run there; both the
     * script bridge and the back key use it.
     */
    Handler     mHandler = new Handler();
    XWalkView   mXWalkView;
    static class MyJavascriptInterface {
        final OaGameActivity activity;

        public MyJavascriptInterface(final OaGameActivity activity) {
            this.activity = activity;
        }

        /**
         * Called from page script; finish() is posted, not called directly, so it runs on the
         * handler's thread whichever thread delivers the bridge call.
         */
        @JavascriptInterface
        public void back() {
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XWalkPreferences.setValue("animatable-xwalk-view", true);
        // Remote debugging is on only when the app is built with FLAG_DEBUGGABLE set.
        XWalkPreferences.setValue("remote-debugging", (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_oagame);
        setWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mXWalkView.onDestroy();
        // These preferences are set through static calls and outlive this activity, so they are
        // switched back off here.
        XWalkPreferences.setValue("animatable-xwalk-view", false);
        XWalkPreferences.setValue("remote-debugging", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mXWalkView != null) {
            mXWalkView.pauseTimers();
            mXWalkView.onHide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mXWalkView != null) {
            mXWalkView.resumeTimers();
            mXWalkView.onShow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The page is asked to handle back through game.back(); the key event still goes on to
            // the superclass afterwards.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mXWalkView.load("javascript:game.back()", null);
                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on each focus change, whether focus was gained or lost.
        new SystemUiHelper(this, SystemUiHelper.LEVEL_IMMERSIVE, 5894).hide();
    }

    public void setWebView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mXWalkView = (XWalkView) findViewById(R.id.gamewebview);
        XWalkSettings webSettings = mXWalkView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Exposed to page script under the name "app", so the page calls app.back() to close this
        // activity.
        mXWalkView.addJavascriptInterface(new MyJavascriptInterface(this), "app");
        LogUtil.d("HTME", getIntent().getStringExtra("url"));
        mXWalkView.load(getIntent().getStringExtra("url"), null);
        mXWalkView.setResourceClient(new XWalkResourceClient(mXWalkView) {
            @Override
            public void onLoadFinished(XWalkView view, String url) {
                super.onLoadFinished(view, url);
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }
        });
        mXWalkView.setUIClient(new XWalkUIClient(mXWalkView) {
            @Override
            public void onFullscreenToggled(XWalkView xWalkView, boolean enterFullscreen) {
                super.onFullscreenToggled(xWalkView, enterFullscreen);
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

        // Called directly so immersive hiding applies at setup instead of waiting for the first
        // focus event.
        onWindowFocusChanged(true);
    }
}
