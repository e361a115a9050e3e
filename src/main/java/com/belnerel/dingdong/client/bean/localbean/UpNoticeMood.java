/*
 * Serializable carrier of six strings, all null until set, so a whole upload request can travel as
 * one Intent extra. Every accessor is a plain getter or setter with no checks.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * 待上传的心情附件，随Intent传给UploadService
 * 
 */
public class UpNoticeMood implements Serializable {

	/**
	 * Explicit serial version id; keeping it while adding fields lets copies serialized earlier
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String dwid = null;
	private String userid = null;
	private String xxid = null;
	private String type = null;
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

	public String getXxid() {
		return xxid;
	}

	public String getType() {
		return type;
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

	public void setXxid(String xxid) {
		this.xxid = xxid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setFiledata(String filedata) {
		this.filedata = filedata;
	}

	public void setContentlength(String contentlength) {
		this.contentlength = contentlength;
	}
}
