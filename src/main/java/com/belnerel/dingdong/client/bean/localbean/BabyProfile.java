/*
 * Stores a baby's profile: a numeric id, name, student id, address, picture path, sex, birthday,
 * card count and registration time. The id is a primitive int, so an unset profile reports 0
 * rather than null. Every other field is a String that starts null. The card count and dates are
 * kept as text and are not parsed here.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 宝贝信息
 * 
 */
public class BabyProfile {
	
	/** id */
    private int id ;
	
	/** 地址 */
	private String address = null;
	
	/** 姓名 */
	private String username = null;
	
	/** stuid */
	private String stuid = null;
	
	/** 图片 */
	private String picpath = null;
	
	/** 性别 */
	private String sex = null;
	
	/** Birthday */
	private String birthday = null;
	
	/** cardcount */
	private String cardcount = null;
	
	/** registerTime */
	private String registertime = null;

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCardcount() {
		return cardcount;
	}

	/**
	 * Returns 0 when setId has never been called, because the int field cannot hold null.
	 */
	public int getId() {
		return id;
	}

	public String getPicpath() {
		return picpath;
	}

	public String getRegistertime() {
		return registertime;
	}

	public String getSex() {
		return sex;
	}

	public String getStuid() {
		return stuid;
	}

	public String getUsername() {
		return username;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCardcount(String cardcount) {
		this.cardcount = cardcount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setRegistertime(String registertime) {
		this.registertime = registertime;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	
}
