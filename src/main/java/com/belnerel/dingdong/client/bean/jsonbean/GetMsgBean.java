/*
 * Adds the interaction message list to the inherited execution state; infolist is null until its
 * setter runs.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Hdxx;

import java.util.List;

/**
 * 互动消息列表响应
 * 
 */
public class GetMsgBean extends ResBaseBean {

	private List<Hdxx> infolist = null;

	public List<Hdxx> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<Hdxx> infolist) {
		this.infolist = infolist;
	}
}
