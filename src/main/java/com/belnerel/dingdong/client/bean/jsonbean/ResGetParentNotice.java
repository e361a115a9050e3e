/*
 * Adds the parents' instructions list to the inherited execution state; noticelist is null until
 * set, and the setter keeps whatever reference it receives.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.ParentNotice;

import java.util.List;

/**
 * 家长叮嘱列表响应
 * 
 */
public class ResGetParentNotice extends ResBaseBean {

	private List<ParentNotice> noticelist = null;

	public List<ParentNotice> getNoticelist() {
		return noticelist;
	}

	public void setNoticelist(List<ParentNotice> noticelist) {
		this.noticelist = noticelist;
	}
}
