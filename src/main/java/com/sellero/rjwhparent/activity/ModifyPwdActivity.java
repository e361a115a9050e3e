/*
 * Password change screen: the title's right "保存" button runs doModifyPwd, which requires all three
 * fields to be non-empty and the new and confirm values to match. At the first failed check it
 * shows a toast and returns. Only when every check passes are the old and new strings handed to
 * ApiRequest.updatePwd.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;

public class ModifyPwdActivity extends BaseActivity {
	private EditText oldPwd;
	private EditText newPwd;
	private EditText confirmPwd;

	private void initTitle() {
		setTitleText(ModifyPwdActivity.this, "修改密码", "返回", "保存", true);
		setLeftClose(ModifyPwdActivity.this);
		getLeftTV(ModifyPwdActivity.this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		getRightTV(ModifyPwdActivity.this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				doModifyPwd();
			}
		});
	}

	private void initView() {
		oldPwd = (EditText) findViewById(R.id.modify_pwd_old);
		newPwd = (EditText) findViewById(R.id.modify_pwd_new);
		confirmPwd = (EditText) findViewById(R.id.modify_pwd_confirm);
	}

	protected void doModifyPwd() {
		String oldPwdStr = oldPwd.getText().toString();
		String newPwdStr = newPwd.getText().toString();
		String confirmPwdStr = confirmPwd.getText().toString();
		if (StringUtil.isEmpty(oldPwdStr)) {
			showToast("请输入旧密码！");
			return;
		}
		if (StringUtil.isEmpty(newPwdStr)) {
			showToast("请输入新密码！");
			return;
		}
		if (StringUtil.isEmpty(confirmPwdStr)) {
			showToast("请输入确认密码！");
			return;
		}
		// The comparison is exact and case-sensitive with no trimming, so "abc " and "abc" count
		// as different.
		if (!newPwdStr.equals(confirmPwdStr)) {
			showToast("两次密码不一致！");
			return;
		}
		// The confirm value is used only for the check above; only the old and new passwords are
		// passed on.
		ApiRequest.updatePwd(ModifyPwdActivity.this, oldPwdStr, newPwdStr);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		initTitle();
		initView();
	}
}
