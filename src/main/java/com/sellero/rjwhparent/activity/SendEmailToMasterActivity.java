package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;

/**
 * Writes a letter to the head teacher; the mailbox reloads its list on RESULT_OK, which
 * ApiRequest.sendEmail sets when the server took the letter.
 */
public class SendEmailToMasterActivity extends BaseActivity {

	private EditText contentEt;
	private CheckBox anonymousCb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_email_to_master);
		contentEt = (EditText) findViewById(R.id.send_email_content);
		// The checkbox is read at each send, not when the screen opens.
		anonymousCb = (CheckBox) findViewById(R.id.send_email_anonymous);
		setTitleText(this, "写信", "返回", "发送", true);
		setLeftClose(this);
		setLeftTvClose(this);
		// The right title button ("发送") sends the letter.
		getRightTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = contentEt.getText().toString();
				// Empty text sends nothing and keeps the screen open.
				if (StringUtil.isEmpty(content)) {
					showToast("请输入内容！");
					return;
				}
				// sfnm is "1" when the letter is anonymous. On success ApiRequest.sendEmail sets
				// RESULT_OK and finishes this screen; on failure it shows the server's message.
				ApiRequest.sendEmail(SendEmailToMasterActivity.this, "0", "", content,
						anonymousCb.isChecked() ? "1" : "0", "0");
			}
		});
	}
}
