/*
 * Holds one string, wjlj, through a plain getter and setter; it starts as null.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 课表图片：wjlj图片路径
 * 
 */
public class TablePic {

	private String wjlj = null;

	public String getWjlj() {
		return wjlj;
	}

	public void setWjlj(String wjlj) {
		this.wjlj = wjlj;
	}
}
