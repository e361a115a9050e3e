/*
 * One attachment as three strings, all null until set; the duration nrcd stays a string, so any
 * numeric use needs parsing by the caller.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 附件：fjlx 1语音 2图片，fjnr相对路径，nrcd语音时长（秒）
 * 
 */
public class Attach {

	private String fjlx = null;
	private String fjnr = null;
	private String nrcd = null;

	public String getFjlx() {
		return fjlx;
	}

	public String getFjnr() {
		return fjnr;
	}

	public String getNrcd() {
		return nrcd;
	}

	public void setFjlx(String fjlx) {
		this.fjlx = fjlx;
	}

	public void setFjnr(String fjnr) {
		this.fjnr = fjnr;
	}

	public void setNrcd(String nrcd) {
		this.nrcd = nrcd;
	}
}
