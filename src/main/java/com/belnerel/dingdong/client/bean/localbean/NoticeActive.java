/*
 * Holds one sign-up entry for a notice activity: the registrant's id and name plus a path string,
 * all null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 通知活动表
 * 
 */
public class NoticeActive {

	/** 报名人ID */
	private String bmrid = null;

	/** 报名人 */
	private String bmr = null;

	/** 效谱路径 */
	private String xplj = null;

	public String getBmr() {
		return bmr;
	}

	public String getBmrid() {
		return bmrid;
	}

	public String getXplj() {
		return xplj;
	}

	public void setBmr(String bmr) {
		this.bmr = bmr;
	}

	public void setBmrid(String bmrid) {
		this.bmrid = bmrid;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

}
