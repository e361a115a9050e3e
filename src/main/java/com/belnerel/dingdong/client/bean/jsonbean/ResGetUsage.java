/*
 * Adds the help question list to the inherited execution state; infolist starts null and the
 * setter stores the given list unchanged.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.MyHelper;

import java.util.List;

/**
 * 使用帮助列表响应
 * 
 */
public class ResGetUsage extends ResBaseBean {

	private List<MyHelper> infolist = null;

	public List<MyHelper> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<MyHelper> infolist) {
		this.infolist = infolist;
	}
}
