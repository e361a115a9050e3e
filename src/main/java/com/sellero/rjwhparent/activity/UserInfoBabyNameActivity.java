package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 宝宝姓名: saved with savePersonData(TYPE_NAME); returns result 2 with "babyName".
 * UserInfoBabyAddressActivity and UserInfoBabyBirthdayActivity edit their field the same way
 * through the hooks below.
 */
public class UserInfoBabyNameActivity extends BaseActivity implements HttpWebServiceCallBack {

	private EditText fieldEt;
	private String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());
		setTitleText(this, title(), "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		showValue(MyApplication.spUtil.getStrPreferenceByParamName(ap, prefKey()));
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				value = readValue();
				if (value != null) {
					showLoadDialog();
					ApiRequest.savePersonData(type(), value, UserInfoBabyNameActivity.this);
				}
			}
		});
	}

	protected int layoutId() {
		return R.layout.activity_userinfo_baby_name;
	}

	protected String title() {
		return "宝宝姓名";
	}

	/** The stored value's preference key, written again once the server has saved it. */
	protected String prefKey() {
		return "userName";
	}

	/** The savePersonData type of the field. */
	protected String type() {
		return String.valueOf(LocalConstant.TYPE_NAME);
	}

	/** The result code and the extra the opening screen reads. */
	protected int resultCode() {
		return 2;
	}

	protected String extraKey() {
		return "babyName";
	}

	protected int editId() {
		return R.id.baby_name_et;
	}

	protected String emptyMsg() {
		return "请输入宝宝姓名！";
	}

	/** Shows the stored value in the field. */
	protected void showValue(String old) {
		fieldEt = (EditText) findViewById(editId());
		fieldEt.setText(old);
		if (!StringUtil.isEmpty(old)) {
			fieldEt.setSelection(old.length());
		}
	}

	/** The value to save, or null (after a toast) when there is none. */
	protected String readValue() {
		String text = fieldEt.getText().toString().trim();
		if (StringUtil.isEmpty(text)) {
			showToast(emptyMsg());
			return null;
		}
		return text;
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		if (requestCode != 110) {
			return;
		}
		if (result.getResultCode() > 0) {
			showToast("修改成功！");
			MyApplication.spUtil.setStrPreference(ap, prefKey(), value);
			Intent intent = new Intent();
			intent.putExtra(extraKey(), value);
			setResult(resultCode(), intent);
			finish();
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
