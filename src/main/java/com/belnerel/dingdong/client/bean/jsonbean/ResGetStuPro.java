/*
 * Adds a single child profile object, not a list, to the inherited execution state; babyprofile is
 * null until set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyProfile;

/**
 * 幼儿资料响应
 * 
 */
public class ResGetStuPro extends ResBaseBean {

	private BabyProfile babyprofile = null;

	public BabyProfile getBabyprofile() {
		return babyprofile;
	}

	public void setBabyprofile(BabyProfile babyprofile) {
		this.babyprofile = babyprofile;
	}
}
