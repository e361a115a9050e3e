/*
 * Adds one rating detail object to the inherited execution state; rateinfo stays null until its
 * setter runs.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.RateInfo;

/**
 * 家园手册详情响应
 * 
 */
public class ResGetStuRate extends ResBaseBean {

	private RateInfo rateinfo = null;

	public RateInfo getRateinfo() {
		return rateinfo;
	}

	public void setRateinfo(RateInfo rateinfo) {
		this.rateinfo = rateinfo;
	}
}
