/*
 * Records one notice recipient: the recipient's id and name, a path string and the reading state
 * in azzt, all strings that stay null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 通知阅读者
 * 
 */
public class NoticeReader {

	/** 接收人ID */
	private String jsrid = null;

	/** 接收人 */
	private String jsr = null;

	/** 效谱路径 */
	private String xplj = null;

	/** 阅读状态 */
	private String azzt = null;

	/**
	 * Returns the reading state held in azzt, or null when it was never set.
	 */
	public String getAzzt() {
		return azzt;
	}

	public String getJsr() {
		return jsr;
	}

	public String getJsrid() {
		return jsrid;
	}

	public String getXplj() {
		return xplj;
	}

	public void setAzzt(String azzt) {
		this.azzt = azzt;
	}

	public void setJsr(String jsr) {
		this.jsr = jsr;
	}

	public void setJsrid(String jsrid) {
		this.jsrid = jsrid;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

}
