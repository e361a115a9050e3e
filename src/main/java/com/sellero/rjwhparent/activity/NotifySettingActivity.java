/*
 * Toggles a reminder setting: each change of the checkbox immediately sends the new checked state
 * to the server through ApiRequest, and this screen handles no reply. Both the left icon and the
 * left text close the screen.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;

/**
 * 提醒设置
 * 
 * 
 */
public class NotifySettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifysetting);
		setTitleText(this, "提醒设置", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((CheckBox)findViewById(R.id.notifysetting_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ApiRequest.doSetNotify(NotifySettingActivity.this, isChecked);
			}
		});
	}

}
