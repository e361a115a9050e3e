/*
 * Describes a selectable photo: its id, path, owner id and upload time, plus a selection flag. The
 * flag is a primitive boolean that starts false and is exposed as the property check through
 * isCheck and setCheck.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 图片选择
 * 
 */
public class GetPhoto {
	/** 相册照片ID */
	private String pid = null;
	/** 图片路径 */
	private String picpath = null;
	/** 图片归属ID */
	private String ownerid = null;
	/** 照片创建时间 */
	private String uptime = null;
	/** 是否选中 */
	private boolean isCheck = false;

	public String getOwnerid() {
		return ownerid;
	}

	public String getPicpath() {
		return picpath;
	}

	public String getPid() {
		return pid;
	}

	public String getUptime() {
		return uptime;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

}
