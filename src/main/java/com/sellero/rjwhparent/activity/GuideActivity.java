/*
 * A start screen with a single button that opens LoginActivity and finishes itself, so pressing
 * back from login does not return here. The back key also just finishes this screen.
 */
package com.sellero.rjwhparent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.sellero.rjwhparent.R;

public class GuideActivity extends BaseActivity implements OnClickListener{
	/**
	 * Holds this activity as the Context for the Intent built in onClick; it is set in onCreate.
	 */
	private Context ctx    = null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ctx = this;		
		((Button)findViewById(R.id.startBtn)).setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.startBtn:
			startActivity(new Intent(ctx,LoginActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			// Returning true consumes the back key, so the base handling is skipped.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
