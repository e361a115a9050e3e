package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;

import com.a.a.c.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝生日: saved with savePersonData(TYPE_BIRTHDAY) as yyyy-MM-dd; returns result 4 with "data".
 */
public class UserInfoBabyBirthdayActivity extends BaseActivity implements HttpWebServiceCallBack {

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private DatePicker datePicker;
	private String birthday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_baby_birthday);
		setTitleText(this, "宝宝生日", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		datePicker = (DatePicker) findViewById(R.id.baby_birthday_dp);
		Calendar c = Calendar.getInstance();
		String old = MyApplication.spUtil.getStrPreferenceByParamName(ap, "birthday");
		if (!StringUtil.isEmpty(old) && old.length() >= 10) {
			try {
				c.setTime(format.parse(old.substring(0, 10)));
			} catch (ParseException e) {
				// an unreadable stored date starts the picker at today
			}
		}
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		datePicker.setMaxDate(System.currentTimeMillis());
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				birthday = format.format(picked.getTime());
				showLoadDialog();
				ApiRequest.savePersonData(String.valueOf(LocalConstant.TYPE_BIRTHDAY), birthday,
						UserInfoBabyBirthdayActivity.this);
			}
		});
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		if (requestCode != 110) {
			return;
		}
		if (result.getResultCode() > 0) {
			showToast("修改成功！");
			MyApplication.spUtil.setStrPreference(ap, "birthday", birthday);
			Intent intent = new Intent();
			intent.putExtra("data", birthday);
			setResult(4, intent);
			finish();
		} else if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
