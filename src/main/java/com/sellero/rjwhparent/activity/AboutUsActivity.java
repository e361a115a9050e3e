/*
 * Shows an about screen with a title bar that closes it, the app version, and three rows that open
 * help, open feedback, or run an update check. onCreate sets the layout before initTitle and
 * initView, because both look up views in it. The activity itself is the click listener for the
 * three rows.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.core.util.SdCardUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.service.AppUpgradeServer;

public class AboutUsActivity extends BaseActivity implements OnClickListener{

	private void initTitle(){
		
		setTitleText(AboutUsActivity.this, "关于我们", "返回", null, true);
		setLeftClose(AboutUsActivity.this);
		// Besides setLeftClose, the left title text gets its own listener that finishes the
		// activity.
		getLeftTV(AboutUsActivity.this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initView(){
		
		LinearLayout useHelpLL = (LinearLayout) findViewById(R.id.use_help_ll);
		LinearLayout feedBackLL = (LinearLayout) findViewById(R.id.feedback_ll);
		LinearLayout versionLL = (LinearLayout) findViewById(R.id.version_ll);
		useHelpLL.setOnClickListener(this);
		feedBackLL.setOnClickListener(this);
		versionLL.setOnClickListener(this);
		TextView versionTV = (TextView) findViewById(R.id.about_us_version_tv);
		// The version shown comes from SdCardUtil.getVersionName for this context, not from a string in
		// the layout.
		versionTV.setText(SdCardUtil.getVersionName(this));
	}
	
	@Override
	public void onClick(View v) {
		// Rows are told apart by view id. Any other view falls to default and does nothing.
		switch (v.getId()) {
		case R.id.use_help_ll:
			startActivity(new Intent(AboutUsActivity.this, UseHelpActivity.class));
			break;
		case R.id.feedback_ll:
			startActivity(new Intent(AboutUsActivity.this, FeedBackActivity.class));
			break;
		case R.id.version_ll:
			// The version row starts an update check through AppUpgradeServer instead of opening
			// another screen.
			AppUpgradeServer.checkUpdata(AboutUsActivity.this, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first, because initTitle and initView find views that exist
		// only once this layout is set.
		setContentView(R.layout.activity_about_us);
		
		initTitle();
		initView();
	}

}
