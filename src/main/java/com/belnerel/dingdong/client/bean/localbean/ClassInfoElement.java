/*
 * One class row: the int id defaults to 0 until set, unlike classid, a string that starts null, so
 * the two are distinct keys.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 班级（登录时保存在数据库）
 * 
 */
public class ClassInfoElement {

	private int id;// 数据库主键
	private String classid = null;
	private String classname = null;

	public int getId() {
		return id;
	}

	public String getClassid() {
		return classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
}
