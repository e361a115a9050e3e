/*
 * Records one approval request: its record id, reason and request time, plus the approval status
 * and approval time. Status and times are plain strings passed through unchanged, nothing here
 * parses them, and every field is null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 审批查询
 * 
 */
public class ApprovalCheck {
	/** 申请记录ID */
	private String sqjlid = null;
	/** 申请原因 */
	private String sqyy = null;
	/** 申请时间 */
	private String sqsj = null;
	/** 审批状态 */
	private String spzt = null;
	/** 审批时间 */
	private String spsj = null;

	public String getSpsj() {
		return spsj;
	}

	public String getSpzt() {
		return spzt;
	}

	public String getSqjlid() {
		return sqjlid;
	}

	public String getSqsj() {
		return sqsj;
	}

	public String getSqyy() {
		return sqyy;
	}

	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public void setSqjlid(String sqjlid) {
		this.sqjlid = sqjlid;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public void setSqyy(String sqyy) {
		this.sqyy = sqyy;
	}

}
