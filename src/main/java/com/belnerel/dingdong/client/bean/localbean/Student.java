/*
 * Holds one student's profile as string fields plus an array of StuFamily contacts, all read and
 * written through plain accessors. Age, birth date and registration time are separate strings with
 * no link kept between them, so setting one never updates another.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 学生信息
 * 
 */
public class Student {
	private String stuid = null;// 学生id
	private String stuname = null;// 姓名
	private String stupic = null;// 学生头像
	private String sex = null;// 性别
	private String birth = null;// 生日
	private String phone = null;// 手机号
	private String loginname = null;// 登录名
	private String age = null;// 年龄
	private String pym = null;// 拼音码
	private String qyzt = null;// 启用状态
	private String registertime = null;// 注册时间
	/**
	 * This field is null until it is set, and an empty array is a different state from null, so
	 * readers should check for null before iterating.
	 */
	private StuFamily[] stufamily = null;

	public String getAge() {
		return age;
	}

	public String getBirth() {
		return birth;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getPhone() {
		return phone;
	}

	public String getPym() {
		return pym;
	}

	public String getQyzt() {
		return qyzt;
	}

	public String getRegistertime() {
		return registertime;
	}

	public String getSex() {
		return sex;
	}

	public StuFamily[] getStufamily() {
		return stufamily;
	}

	public String getStuid() {
		return stuid;
	}

	public String getStuname() {
		return stuname;
	}

	public String getStupic() {
		return stupic;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPym(String pym) {
		this.pym = pym;
	}

	public void setQyzt(String qyzt) {
		this.qyzt = qyzt;
	}

	public void setRegistertime(String registertime) {
		this.registertime = registertime;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Stores the caller's array reference itself, so element changes made later through that array
	 * are visible via getStufamily, and changes made through the returned array are visible to the
	 * caller.
	 */
	public void setStufamily(StuFamily[] stufamily) {
		this.stufamily = stufamily;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

	public void setStupic(String stupic) {
		this.stupic = stupic;
	}

}
