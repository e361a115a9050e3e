/*
 * Edits the baby's birthday with a date picker in place of a text field, and reuses the parent's
 * save and result flow. showValue seeds the picker from the stored string. readValue turns the
 * picked day back into a yyyy-MM-dd string, so the stored form and the sent form are the same.
 */
package com.sellero.rjwhparent.activity;

import android.widget.DatePicker;

import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝生日: saved with savePersonData(TYPE_BIRTHDAY) as yyyy-MM-dd; returns result 4 with "data".
 * The saving is UserInfoBabyNameActivity's; the field is a date picker.
 */
public class UserInfoBabyBirthdayActivity extends UserInfoBabyNameActivity {

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private DatePicker datePicker;

	@Override
	protected int layoutId() {
		return R.layout.activity_userinfo_baby_birthday;
	}

	@Override
	protected String title() {
		return "宝宝生日";
	}

	@Override
	protected String prefKey() {
		return "birthday";
	}

	@Override
	protected String type() {
		return String.valueOf(LocalConstant.TYPE_BIRTHDAY);
	}

	@Override
	protected int resultCode() {
		return 4;
	}

	@Override
	protected String extraKey() {
		return "data";
	}

	@Override
	protected void showValue(String old) {
		datePicker = (DatePicker) findViewById(R.id.baby_birthday_dp);
		Calendar c = Calendar.getInstance();
		// Only the first ten characters are parsed, so a stored value with a time after the date
		// still parses. Empty or shorter strings leave the picker at today.
		if (!StringUtil.isEmpty(old) && old.length() >= 10) {
			try {
				c.setTime(format.parse(old.substring(0, 10)));
			} catch (ParseException e) {
				// an unreadable stored date starts the picker at today
			}
		}
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		// Days after today cannot be picked.
		datePicker.setMaxDate(System.currentTimeMillis());
	}

	@Override
	protected String readValue() {
		Calendar picked = Calendar.getInstance();
		// clear() zeroes the time fields before the date is set. readValue never returns null, so
		// the parent always sends the save.
		picked.clear();
		picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		return format.format(picked.getTime());
	}
}
