/*
 * Holds one on-campus rate entry: a date string, a baby flag string and the field zc, all plain
 * strings that stay null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 在校率数据
 * 
 */
public class BabyRate {
	private String zc = null;
	/** 日期 */
	private String rq = null;
	/** 宝贝标记 */
	private String bbbx = null;

	public String getBbbx() {
		return bbbx;
	}

	public String getRq() {
		return rq;
	}

	public String getZc() {
		return zc;
	}

	public void setBbbx(String bbbx) {
		this.bbbx = bbbx;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

}
