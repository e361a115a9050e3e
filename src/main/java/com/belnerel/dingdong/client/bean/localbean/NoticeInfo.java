/*
 * Represents one published notice: message id, sender and sender type, a path string, send time,
 * title, content, sign-up info, a signed-up flag, post type and an attachment list. Flags and
 * times are kept as strings and are not interpreted here. The attachment list starts null and the
 * getter returns the stored list, so a missing list must be checked for before looping.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 发布通知
 * 
 */
public class NoticeInfo {

	/** 信息id */
	private String xxid = null;

	/** 发送人 */
	private String fsr = null;

	/** 发送人类型 */
	private String fsrlx = null;

	/** 效谱路径 */
	private String xplj = null;

	/** 发送时间 */
	private String fssj = null;

	/** 信息标题 */
	private String xxbt = null;

	/** 内容 */
	private String nr = null;

	/** 报名信息 */
	private String bmxx = null;

	/** 是否报名 */
	private String sfbm = null;

	/** 动态类型 */
	private String dtlx = null;

	/** 图片 */
	private List<Attach> attachlist = null;

	public List<Attach> getAttachlist() {
		return attachlist;
	}

	public String getBmxx() {
		return bmxx;
	}

	public String getDtlx() {
		return dtlx;
	}

	public String getFsr() {
		return fsr;
	}

	public String getFsrlx() {
		return fsrlx;
	}

	public String getFssj() {
		return fssj;
	}

	public String getNr() {
		return nr;
	}

	/**
	 * Returns the signed-up flag exactly as stored; no default is supplied when it was never set.
	 */
	public String getSfbm() {
		return sfbm;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxbt() {
		return xxbt;
	}

	public String getXxid() {
		return xxid;
	}

	public void setAttachlist(List<Attach> attachlist) {
		this.attachlist = attachlist;
	}

	public void setBmxx(String bmxx) {
		this.bmxx = bmxx;
	}

	public void setDtlx(String dtlx) {
		this.dtlx = dtlx;
	}

	public void setFsr(String fsr) {
		this.fsr = fsr;
	}

	public void setFsrlx(String fsrlx) {
		this.fsrlx = fsrlx;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setSfbm(String sfbm) {
		this.sfbm = sfbm;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxbt(String xxbt) {
		this.xxbt = xxbt;
	}

	public void setXxid(String xxid) {
		this.xxid = xxid;
	}

}
