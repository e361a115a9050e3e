/*
 * Adds the notice message list to the inherited execution state; infolist starts null, so callers
 * must check before iterating it.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;

import java.util.List;

/**
 * 通知消息列表响应
 * 
 */
public class ResGetNoticeMsg extends ResBaseBean {

	private List<NoticeInfo> infolist = null;

	public List<NoticeInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<NoticeInfo> infolist) {
		this.infolist = infolist;
	}
}
