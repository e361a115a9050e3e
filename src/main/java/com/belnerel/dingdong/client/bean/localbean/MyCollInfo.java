/*
 * Holds one saved favorite: the publisher and user type, a path string, the content, the save
 * time, a school id, a tag list and an attachment list. It uses the same tag and attachment types
 * as CircleInfo and NoticeInfo but has no id field of its own. All fields start null, and the
 * lists are stored and returned by reference.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 我的收藏
 * 
 */
public class MyCollInfo {

	/** 发布人 */
	private String fbr = null;
	/** 用户类型 */
	private String yhlx = null;
	/** 效谱路径 */
	private String xplj = null;
	/** 内容 */
	private String nr = null;
	/** 收藏时间 */
	private String scsj = null;
	/** 学校id */
	private String xxbm = null;
	/** 用户标签 */
	private List<Tag> tagconfig = null;
	/** 附件列表 */
	private List<Attach> attachlist = null;

	public List<Attach> getAttachlist() {
		return attachlist;
	}

	public String getFbr() {
		return fbr;
	}

	public String getNr() {
		return nr;
	}

	public String getScsj() {
		return scsj;
	}

	public List<Tag> getTagconfig() {
		return tagconfig;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxbm() {
		return xxbm;
	}

	public String getYhlx() {
		return yhlx;
	}

	public void setAttachlist(List<Attach> attachlist) {
		this.attachlist = attachlist;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setScsj(String scsj) {
		this.scsj = scsj;
	}

	public void setTagconfig(List<Tag> tagconfig) {
		this.tagconfig = tagconfig;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxbm(String xxbm) {
		this.xxbm = xxbm;
	}

	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}

}
