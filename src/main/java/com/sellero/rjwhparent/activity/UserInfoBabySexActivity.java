/*
 * Lets the parent pick the baby's sex with two radio buttons, sends each choice to the server at
 * once, and stores it locally only after the server accepts it. onCreate checks the button that
 * matches the stored preference. onClick sets the sex field to "1" or "0" and starts the request.
 * onServerDataAcquired then either saves sex, returns it as result 3 and closes, or restores the
 * stored choice and shows the error.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 宝宝性别: a tap saves with savePersonData type "1" ("1" 男, "0" 女); returns result 3 with "sex".
 */
public class UserInfoBabySexActivity extends BaseActivity implements OnClickListener,
		HttpWebServiceCallBack {

	/** savePersonData type of the sex field (LocalConstant has 0 name, 2 birthday, 5 address). */
	private static final String TYPE_SEX = "1";

	private RadioButton maleRb, femaleRb;
	/**
	 * Value of the last tap; the callback reads it to store and return, so it must be set before
	 * savePersonData runs.
	 */
	private String sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_baby_sex);
		setTitleText(this, "宝宝性别", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		maleRb = (RadioButton) findViewById(R.id.baby_sex_male_rb);
		femaleRb = (RadioButton) findViewById(R.id.baby_sex_female_rb);
		showSex(MyApplication.spUtil.getStrPreferenceByParamName(ap, "sex"));
		maleRb.setOnClickListener(this);
		femaleRb.setOnClickListener(this);
	}

	private void showSex(String value) {
		maleRb.setChecked("1".equals(value));
		// Any value other than "1", including null or empty, checks the female button: a stored
		// "0" or null both show female.
		femaleRb.setChecked(!"1".equals(value));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.baby_sex_male_rb:
				sex = "1";
				break;
			case R.id.baby_sex_female_rb:
				sex = "0";
				break;
			default:
				// Taps on any other view send nothing and show no dialog.
				return;
		}
		showLoadDialog();
		ApiRequest.savePersonData(TYPE_SEX, sex, this);
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		// The dialog is dismissed for any response, but only request code 110 is handled.
		if (requestCode != 110) {
			return;
		}
		if (result.getResultCode() > 0) {
			showToast("修改成功！");
			MyApplication.spUtil.setStrPreference(ap, "sex", sex);
			Intent intent = new Intent();
			intent.putExtra("sex", sex);
			setResult(3, intent);
			finish();
		} else {
			// The radio buttons go back to the stored value.
			showSex(MyApplication.spUtil.getStrPreferenceByParamName(ap, "sex"));
			if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
		}
	}
}
