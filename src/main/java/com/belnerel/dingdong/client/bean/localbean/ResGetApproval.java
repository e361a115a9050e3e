/*
 * Response bean for the approval list: the base response fields plus a list of ApprovalCheck
 * entries.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.List;

/**
 * 审批列表响应（getApproval）
 * 
 */
public class ResGetApproval extends ResBaseBean {

	/**
	 * Stays null until set, so a caller must check it before iterating.
	 */
	private List<ApprovalCheck> infolist = null;

	public List<ApprovalCheck> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<ApprovalCheck> infolist) {
		this.infolist = infolist;
	}
}
