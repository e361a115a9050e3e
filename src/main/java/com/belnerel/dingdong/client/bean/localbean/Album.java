/*
 * Describes one photo album: its id, title, creator name and id, creation time, cover and picture
 * paths, type and a photo count. Every value, including the count in zpsl, is kept as a String, so
 * any numeric use needs parsing by the caller. All fields start null.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 相册
 */
public class Album {

	/** 相册ID */
	private String aid = null;
	/** 相册标题 */
	private String title = null;
	/** 创建时间 */
	private String ctime = null;
	/** 创建者 */
	private String cuser = null;
	/** 创建者id */
	private String cuserid = null;
	/** 封面 */
	private String cover = null;
	/** 头像 */
	private String cpic = null;
	/** 相册类型 */
	private String atype = null;
	/**
	 * Plain string field exposed through getXtxc and setXtxc, with no logic attached.
	 */
	private String xtxc = null;
	/** 相册中的照片数量 */
	private String zpsl = null;

	public String getAid() {
		return aid;
	}

	public String getAtype() {
		return atype;
	}

	public String getCover() {
		return cover;
	}

	public String getCpic() {
		return cpic;
	}

	public String getCtime() {
		return ctime;
	}

	public String getCuser() {
		return cuser;
	}

	public String getCuserid() {
		return cuserid;
	}

	public String getTitle() {
		return title;
	}

	public String getXtxc() {
		return xtxc;
	}

	/**
	 * Returns the photo count as raw text, for example "12", or null if it was never set.
	 */
	public String getZpsl() {
		return zpsl;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAtype(String atype) {
		this.atype = atype;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCpic(String cpic) {
		this.cpic = cpic;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setCuser(String cuser) {
		this.cuser = cuser;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setXtxc(String xtxc) {
		this.xtxc = xtxc;
	}

	public void setZpsl(String zpsl) {
		this.zpsl = zpsl;
	}

}
