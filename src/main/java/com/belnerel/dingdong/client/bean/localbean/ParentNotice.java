/*
 * Holds one like entry among parent notices: the like id, content, time and liker, a path string
 * and an isnew flag. The flag is a String, not a boolean, so checks on it compare text. Every
 * field is null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 家长通知表
 * 
 */
public class ParentNotice {

	/** 点赞ID */
	private String dzid = null;

	/** 点赞内容 */
	private String dznr = null;

	/** 点赞时间 */
	private String dzsj = null;

	/** 点赞人 */
	private String dzr = null;

	/** 效谱路径 */
	private String xplj = null;
	/** 是否新通知 */
	private String isnew = null;

	public String getDzid() {
		return dzid;
	}

	public String getDznr() {
		return dznr;
	}

	public String getDzr() {
		return dzr;
	}

	public String getDzsj() {
		return dzsj;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getXplj() {
		return xplj;
	}

	public void setDzid(String dzid) {
		this.dzid = dzid;
	}

	public void setDznr(String dznr) {
		this.dznr = dznr;
	}

	public void setDzr(String dzr) {
		this.dzr = dzr;
	}

	public void setDzsj(String dzsj) {
		this.dzsj = dzsj;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

}
