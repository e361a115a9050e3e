/*
 * Adds the public-account message list to the inherited execution state; infolist stays null until
 * setInfolist stores one.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Gzhxx;

import java.util.List;

/**
 * 公众号消息列表响应
 * 
 */
public class GetPublicMsgBean extends ResBaseBean {

	private List<Gzhxx> infolist = null;

	public List<Gzhxx> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<Gzhxx> infolist) {
		this.infolist = infolist;
	}
}
