package com.sellero.rjwhparent.activity;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * 家庭住址: saved with savePersonData(TYPE_ADDRESS); returns result 5 with "address".
 * The editing is UserInfoBabyNameActivity's.
 */
public class UserInfoBabyAddressActivity extends UserInfoBabyNameActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_userinfo_baby_address;
	}

	@Override
	protected String title() {
		return "家庭住址";
	}

	/** CompleteUserDataActivity only shows the address, so it is stored here. */
	@Override
	protected String prefKey() {
		// The preference key where the value is stored. extraKey is the separate intent key the
		// caller reads, which is also "address".
		return "address";
	}

	@Override
	protected String type() {
		return String.valueOf(LocalConstant.TYPE_ADDRESS);
	}

	@Override
	protected int resultCode() {
		// The caller recognises the address by result 5 and reads the "address" extra.
		return 5;
	}

	@Override
	protected String extraKey() {
		return "address";
	}

	@Override
	protected int editId() {
		return R.id.baby_address_et;
	}

	@Override
	protected String emptyMsg() {
		return "请输入家庭住址！";
	}
}
