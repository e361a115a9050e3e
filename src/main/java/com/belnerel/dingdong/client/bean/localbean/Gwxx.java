/*
 * Pairs a post id with its name; both are strings that stay null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 岗位数据
 */
public class Gwxx {
	/** id */
	private String gwid = null;
	/** 名称 */
	private String gwmc = null;

	public String getGwid() {
		return gwid;
	}

	public String getGwmc() {
		return gwmc;
	}

	public void setGwid(String gwid) {
		this.gwid = gwid;
	}

	public void setGwmc(String gwmc) {
		this.gwmc = gwmc;
	}

}
