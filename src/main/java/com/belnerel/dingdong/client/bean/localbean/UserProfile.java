/*
 * Holds one user's detail record: an int id, a set of strings for contact, role and flags, and a
 * PushGameMsg value, all accessed through plain getters and setters. Flag-like fields such as
 * complete, sfxxx and sfybg are strings, so what they mean depends on the text the caller stores,
 * and none of them is checked here.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 用户详情信息
 *
 */
public class UserProfile {
	/**
	 * The id defaults to 0 until setId is called, because it is a primitive.
	 */
	private int id;
	private String userid=null;//用户id
	private String cw=null;//角色：教师或老师
	private String phone=null;//手机号码
	private String profession=null;//职业
	private String chief=null;//职位
	/**
	 * The value is stored as text, so test it with equals against the exact string the caller uses
	 * rather than with ==.
	 */
	private String complete=null;//填写是否完整
	private String sfxxx=null;//是否优先显示
	private String sfybg=null;//是否已绑定
	private String picpath=null;//图片路径
	private String bbqd=null;//背包清单
	/**
	 * bzkb is stored and returned unchanged, like the other string fields.
	 */
	private String bzkb=null;
	private String czxc=null;//操作须知
	private String jzdz=null;//接站点
	private String jysc=null;//教育素材
	private String mzsp=null;//名师视频
	private String ysyx=null;//艺术美文
	/**
	 * Holds the reference passed to setGamevalue without copying it, so changes to that object
	 * show through getGamevalue.
	 */
	private PushGameMsg gamevalue=null;//获取游戏说明

	public String getBbqd() {
		return bbqd;
	}

	public String getBzkb() {
		return bzkb;
	}

	public String getChief() {
		return chief;
	}

	public String getComplete() {
		return complete;
	}

	public String getCw() {
		return cw;
	}
	public String getCzxc() {
		return czxc;
	}

	public PushGameMsg getGamevalue() {
		return gamevalue;
	}
	public int getId() {
		return id;
	}
	public String getJysc() {
		return jysc;
	}

	public String getJzdz() {
		return jzdz;
	}

	public String getMzsp() {
		return mzsp;
	}
	public String getPhone() {
		return phone;
	}
	public String getPicpath() {
		return picpath;
	}
	public String getProfession() {
		return profession;
	}

	public String getSfxxx() {
		return sfxxx;
	}
	public String getSfybg() {
		return sfybg;
	}
	public String getUserid() {
		return userid;
	}

	public String getYsyx() {
		return ysyx;
	}
	public void setBbqd(String bbqd) {
		this.bbqd = bbqd;
	}
	public void setBzkb(String bzkb) {
		this.bzkb = bzkb;
	}
	public void setChief(String chief) {
		this.chief = chief;
	}
	public void setComplete(String complete) {
		this.complete = complete;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public void setCzxc(String czxc) {
		this.czxc = czxc;
	}
	public void setGamevalue(PushGameMsg gamevalue) {
		this.gamevalue = gamevalue;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJysc(String jysc) {
		this.jysc = jysc;
	}
	public void setJzdz(String jzdz) {
		this.jzdz = jzdz;
	}
	public void setMzsp(String mzsp) {
		this.mzsp = mzsp;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setSfxxx(String sfxxx) {
		this.sfxxx = sfxxx;
	}
	public void setSfybg(String sfybg) {
		this.sfybg = sfybg;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setYsyx(String ysyx) {
		this.ysyx = ysyx;
	}


}
