/*
 * Adds a contact list to the inherited execution state; zjlxrlist stays null until set, so check
 * it before iterating.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.LinkerData;

import java.util.List;

/**
 * 联系人列表响应
 * 
 */
public class GetLinkBean extends ResBaseBean {

	private List<LinkerData> zjlxrlist = null;

	public List<LinkerData> getZjlxrlist() {
		return zjlxrlist;
	}

	public void setZjlxrlist(List<LinkerData> zjlxrlist) {
		this.zjlxrlist = zjlxrlist;
	}
}
