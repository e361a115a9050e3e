/*
 * Holds one family contact for a student: an int id plus id, role and phone strings, and Student
 * keeps an array of these. The id reads 0 until it is set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 学生家庭信息
 * 
 */
public class StuFamily {
	private int id;
	private String fid = null;
	private String fcw = null;
	private String fphone = null;

	public String getFcw() {
		return fcw;
	}

	public String getFid() {
		return fid;
	}

	public String getFphone() {
		return fphone;
	}

	public int getId() {
		return id;
	}

	public void setFcw(String fcw) {
		this.fcw = fcw;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFphone(String fphone) {
		this.fphone = fphone;
	}

	public void setId(int id) {
		this.id = id;
	}
}
