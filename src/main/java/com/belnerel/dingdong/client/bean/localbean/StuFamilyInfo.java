/*
 * Has the same four fields and accessors as StuFamily, but the two are separate types, so an
 * instance of one cannot be used where the other is expected unless each field is copied.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class StuFamilyInfo {
	private int id;
	private String fid = null;// String 家庭Id
	private String fcw = null;// String 角色
	private String fphone = null;// String 电话号码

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
