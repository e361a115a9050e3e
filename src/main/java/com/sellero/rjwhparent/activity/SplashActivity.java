package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sellero.rjwhparent.R;

/**
 * The launcher screen: it opens the guide screen and closes itself.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}
}
