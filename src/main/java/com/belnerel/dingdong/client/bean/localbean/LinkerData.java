/*
 * Holds one contact: id, name, avatar, latest chat content, sort number, school mark, read flag,
 * time of the last chat or notice, and phone. It implements Comparable so that lists of contacts
 * sort by the sort number xh.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 联系人数据
 * 
 */
public class LinkerData implements Comparable<LinkerData> {
	/** 联系人ID */
	private String lxrid = null;
	/** 联系人姓名 */
	private String lxrxm = null;
	/** 联系人头像 */
	private String lxrtx = null;
	/** 针对联系人的友聊内容 */
	private String zhytnr = null;
	/** 排序号 */
	private String xh = null;
	/** 学校标记 */
	private String xxbm = null;
	/** 是否已读 */
	private String sfyd = null;
	/** 最后聊天时间或通知时间 */
	private String zhlxsj = null;
	/** 电话号码 */
	private String phone = null;

	/**
	 * Orders by xh parsed as an integer, so "3" against "10" gives 3 - 10 = -7 and "3" sorts
	 * first, unlike string order. Both xh values must be decimal integer text, because a null or
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public int compareTo(LinkerData data) {
		return Integer.parseInt(getXh()) - Integer.parseInt(data.getXh());
	}

	public String getLxrid() {
		return lxrid;
	}

	public String getLxrtx() {
		return lxrtx;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public String getPhone() {
		return phone;
	}

	public String getSfyd() {
		return sfyd;
	}

	public String getXh() {
		return xh;
	}

	public String getXxbm() {
		return xxbm;
	}

	public String getZhlxsj() {
		return zhlxsj;
	}

	public String getZhytnr() {
		return zhytnr;
	}

	public void setLxrid(String lxrid) {
		this.lxrid = lxrid;
	}

	public void setLxrtx(String lxrtx) {
		this.lxrtx = lxrtx;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setXxbm(String xxbm) {
		this.xxbm = xxbm;
	}

	public void setZhlxsj(String zhlxsj) {
		this.zhlxsj = zhlxsj;
	}

	public void setZhytnr(String zhytnr) {
		this.zhytnr = zhytnr;
	}
}
