/*
 * Holds one school or unit record: an int id plus strings for the unit id, the unit name and the
 * week range, exposed through getters and setters. The week values are kept as text, so any week
 * arithmetic needs parsing first.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 学校
 * 
 */
public class SchoolInfo {
	/**
	 * id is a primitive int, so an unset record reads 0 rather than null, unlike the string
	 * fields.
	 */
	private int id;
	private String dwid = null;// 单位id
	private String dwmc = null;// 单位名称
	private String fweek = null;// 开始周
	private String lweek = null;// 结束周
	private String cweek = null;// 第几周
	/**
	 * The value is a string, so test it with "1".equals(cwindex) rather than ==.
	 */
	private String cwindex = null;// 1（1：正常周，0：调整周）
	private String lwindex = null;// 实验周

	public String getCweek() {
		return cweek;
	}

	public String getCwindex() {
		return cwindex;
	}

	public String getDwid() {
		return dwid;
	}

	public String getDwmc() {
		return dwmc;
	}

	public String getFweek() {
		return fweek;
	}

	public int getId() {
		return id;
	}

	public String getLweek() {
		return lweek;
	}

	public String getLwindex() {
		return lwindex;
	}

	public void setCweek(String cweek) {
		this.cweek = cweek;
	}

	public void setCwindex(String cwindex) {
		this.cwindex = cwindex;
	}

	public void setDwid(String dwid) {
		this.dwid = dwid;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public void setFweek(String fweek) {
		this.fweek = fweek;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLweek(String lweek) {
		this.lweek = lweek;
	}

	public void setLwindex(String lwindex) {
		this.lwindex = lwindex;
	}

}
