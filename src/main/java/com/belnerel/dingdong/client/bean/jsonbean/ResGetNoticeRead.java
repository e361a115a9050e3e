/*
 * Adds the notice readers to the inherited execution state; infolist is null until setInfolist
 * stores a list, which is kept as given.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeReader;

import java.util.List;

/**
 * 通知阅读情况响应
 * 
 */
public class ResGetNoticeRead extends ResBaseBean {

	private List<NoticeReader> infolist = null;

	public List<NoticeReader> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<NoticeReader> infolist) {
		this.infolist = infolist;
	}
}
