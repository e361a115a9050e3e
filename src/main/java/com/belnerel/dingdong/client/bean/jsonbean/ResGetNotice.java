/*
 * Adds the notice sign-up entries to the inherited execution state; infolist starts null, and the
 * getter returns the stored list itself.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeActive;

import java.util.List;

/**
 * 通知报名情况响应
 * 
 */
public class ResGetNotice extends ResBaseBean {

	private List<NoticeActive> infolist = null;

	public List<NoticeActive> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<NoticeActive> infolist) {
		this.infolist = infolist;
	}
}
