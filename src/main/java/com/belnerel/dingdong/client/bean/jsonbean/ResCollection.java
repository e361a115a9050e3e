/*
 * Adds the favorites list to the inherited execution state; infolist starts null and the setter
 * accepts null or any list.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.MyCollInfo;

import java.util.List;

/**
 * 收藏列表响应
 * 
 */
public class ResCollection extends ResBaseBean {

	private List<MyCollInfo> infolist = null;

	public List<MyCollInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<MyCollInfo> infolist) {
		this.infolist = infolist;
	}
}
