/*
 * Adds the list of rating summaries to the inherited execution state; ratelist starts null, so
 * guard before iterating it.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyRate;

import java.util.List;

/**
 * 家园手册列表响应
 * 
 */
public class ResGetStuRateList extends ResBaseBean {

	private List<BabyRate> ratelist = null;

	public List<BabyRate> getRatelist() {
		return ratelist;
	}

	public void setRatelist(List<BabyRate> ratelist) {
		this.ratelist = ratelist;
	}
}
