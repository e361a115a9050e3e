/*
 * Represents one circle post: the sender's name, id and user type, class name, send time, content,
 * school code, post type and id, like and report flags, and lists of tags, attachments, comments
 * and likes. Flags such as ifgood and sfpb are strings rather than booleans, so checks on them
 * compare text. List fields start null and are returned as stored, so a caller that changes a
 * returned list changes this post.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 圈子数据
 * 
 */
public class CircleInfo {

	/** 发送人 */
	private String fsr = null;
	/** 效谱路径 */
	private String xplj = null;
	/** 发送人ID */
	private String fsrid = null;
	/** 班级名称 */
	private String bjmc = null;
	/** 发送时间 */
	private String fssj = null;
	/**内容 */
	private String nr = null;
	/** 学校编码 */
	private String xxid = null;
	/** 动态类型 */
	private String dtlx = null;
	/** 动态id */
	private String dtid = null;
	/** 是否赞过 */
	private String ifgood = null;
	/** 是否拍报 */
	private String sfpb = null;
	/** 用户类型 */
	private String yhlxid = null;
	/** 标签 */
	private List<Tag> tagconfig = null;
	/** 附件 */
	private List<Attach> attachlist = null;
	private List<CircleComment> commentlist = null;
	private List<CircleGood> goodlist = null;
	/**
	 * Unlike the other fields, sfkpb and sfksc have no explicit initializer, but as instance
	 * fields they still default to null.
	 */
	private String sfkpb;
	private String sfksc;

	public List<Attach> getAttachlist() {
		return attachlist;
	}

	public String getBjmc() {
		return bjmc;
	}

	/**
	 * Reads the field through this, which is the same as the bare name used by the other getters.
	 */
	public List<CircleComment> getCommentlist() {
		return this.commentlist;
	}

	public String getDtid() {
		return dtid;
	}

	public String getDtlx() {
		return dtlx;
	}

	public String getFsr() {
		return fsr;
	}

	public String getFsrid() {
		return fsrid;
	}

	public String getFssj() {
		return fssj;
	}

	/**
	 * Returns null, not an empty list, when no like list has been set.
	 */
	public List<CircleGood> getGoodlist() {
		return goodlist;
	}

	/**
	 * Returns the liked flag as the raw string, or null if it was never set.
	 */
	public String getIfgood() {
		return ifgood;
	}

	public String getNr() {
		return nr;
	}

	public String getSfkpb() {
		return sfkpb;
	}

	public String getSfksc() {
		return sfksc;
	}

	public String getSfpb() {
		return sfpb;
	}

	public List<Tag> getTagconfig() {
		return tagconfig;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxid() {
		return xxid;
	}

	public String getYhlxid() {
		return yhlxid;
	}

	public void setAttachlist(List<Attach> attachlist) {
		this.attachlist = attachlist;
	}

	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}

	public void setCommentlist(List<CircleComment> commentlist) {
		this.commentlist = commentlist;
	}

	public void setDtid(String dtid) {
		this.dtid = dtid;
	}

	public void setDtlx(String dtlx) {
		this.dtlx = dtlx;
	}

	public void setFsr(String fsr) {
		this.fsr = fsr;
	}

	public void setFsrid(String fsrid) {
		this.fsrid = fsrid;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}

	public void setGoodlist(List<CircleGood> goodlist) {
		this.goodlist = goodlist;
	}

	public void setIfgood(String ifgood) {
		this.ifgood = ifgood;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setSfkpb(String sfkpb) {
		this.sfkpb = sfkpb;
	}

	public void setSfksc(String sfksc) {
		this.sfksc = sfksc;
	}

	public void setSfpb(String sfpb) {
		this.sfpb = sfpb;
	}

	public void setTagconfig(List<Tag> tagconfig) {
		this.tagconfig = tagconfig;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxid(String xxid) {
		this.xxid = xxid;
	}

	public void setYhlxid(String yhlxid) {
		this.yhlxid = yhlxid;
	}

}
