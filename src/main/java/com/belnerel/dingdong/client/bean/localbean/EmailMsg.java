/*
 * Holds one letter: its id, title, message text, publish time, publisher and avatar path, reply
 * text and reply time, a replied flag and a tag list. It implements Serializable, so an instance
 * can be written with Java object serialization. That only succeeds if the list assigned to
 * tagconfig and its Tag elements are serializable too. All fields start null.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * 信件bean
 */
public class EmailMsg implements Serializable {

	/** 信件id */
	private String xjid = null;

	/** 标题 */
	private String bt = null;

	/** 留言内容 */
	private String lynr = null;

	/** 发布时间 */
	private String fbsj = null;

	/** 回复内容 */
	private String hfnr = null;

	/** 回复时间 */
	private String hfsj = null;

	/** 是否回复 */
	private String sfhf = null;

	/** 头像路径 */
	private String icon = null;

	/** 发布人 */
	private String fbr = null;

	/** 标签 */
	private List<Tag> tagconfig = null;

	public String getBt() {
		return bt;
	}

	public String getFbr() {
		return fbr;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getHfnr() {
		return hfnr;
	}

	public String getHfsj() {
		return hfsj;
	}

	public String getIcon() {
		return icon;
	}

	public String getLynr() {
		return lynr;
	}

	/**
	 * Returns the replied flag as text; nothing here ties it to whether hfnr holds a reply.
	 */
	public String getSfhf() {
		return sfhf;
	}

	public List<Tag> getTagconfig() {
		return tagconfig;
	}

	public String getXjid() {
		return xjid;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public void setHfnr(String hfnr) {
		this.hfnr = hfnr;
	}

	public void setHfsj(String hfsj) {
		this.hfsj = hfsj;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLynr(String lynr) {
		this.lynr = lynr;
	}

	public void setSfhf(String sfhf) {
		this.sfhf = sfhf;
	}

	public void setTagconfig(List<Tag> tagconfig) {
		this.tagconfig = tagconfig;
	}

	public void setXjid(String xjid) {
		this.xjid = xjid;
	}

}
