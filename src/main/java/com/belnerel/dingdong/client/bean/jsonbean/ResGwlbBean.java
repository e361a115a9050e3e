/*
 * Adds the position list gwlb to the inherited execution state; it is null until set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Gwxx;

import java.util.List;

/**
 * 岗位列表响应
 * 
 */
public class ResGwlbBean extends ResBaseBean {

	private List<Gwxx> gwlb = null;

	public List<Gwxx> getGwlb() {
		return gwlb;
	}

	public void setGwlb(List<Gwxx> gwlb) {
		this.gwlb = gwlb;
	}
}
