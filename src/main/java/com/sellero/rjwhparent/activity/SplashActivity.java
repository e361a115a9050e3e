package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * The launcher screen: a saved login (LocalConstant.SP_AUTO_LOGIN, set by the login and cleared by log
 * out) opens the main screen, else the guide screen opens; then it closes itself.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Only a saved login skips the guide. The flag is written by LoginActivity and cleared by
		// logout.
		if (MyApplication.spUtil.getBoolPreferenceByParamName(this, LocalConstant.SP_AUTO_LOGIN)) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, GuideActivity.class));
		}
		// Finishing here keeps Back on the next screen from returning to the splash.
		finish();
	}
}
