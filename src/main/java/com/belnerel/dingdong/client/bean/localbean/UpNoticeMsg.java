/*
 * Serializable carrier of nine strings, all null until set, so a whole message upload can travel
 * as one Intent extra. Every accessor is a plain getter or setter with no checks; any field left
 * unset reaches the receiver as null.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * 待上传的互动消息附件，随Intent传给UploadService
 * 
 */
public class UpNoticeMsg implements Serializable {

	/**
	 * Explicit serial version id; keeping it while adding fields lets copies serialized earlier
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String dwid = null;
	private String userid = null;
	private String username = null;
	private String jsrid = null;
	private String jsrname = null;
	private String xxlb = null;
	private String hdlb = null;
	/**
	 * The payload and its length are both kept as text; nothing here parses them or checks one
	 * against the other.
	 */
	private String filedata = null;
	private String contentlength = null;

	public String getDwid() {
		return dwid;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getJsrid() {
		return jsrid;
	}

	public String getJsrname() {
		return jsrname;
	}

	public String getXxlb() {
		return xxlb;
	}

	public String getHdlb() {
		return hdlb;
	}

	public String getFiledata() {
		return filedata;
	}

	public String getContentlength() {
		return contentlength;
	}

	public void setDwid(String dwid) {
		this.dwid = dwid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setJsrid(String jsrid) {
		this.jsrid = jsrid;
	}

	public void setJsrname(String jsrname) {
		this.jsrname = jsrname;
	}

	public void setXxlb(String xxlb) {
		this.xxlb = xxlb;
	}

	public void setHdlb(String hdlb) {
		this.hdlb = hdlb;
	}

	public void setFiledata(String filedata) {
		this.filedata = filedata;
	}

	public void setContentlength(String contentlength) {
		this.contentlength = contentlength;
	}
}
