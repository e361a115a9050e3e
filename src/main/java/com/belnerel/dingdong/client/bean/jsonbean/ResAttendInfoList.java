/*
 * Adds the attendance records to the inherited execution state; infolist starts null, and the
 * getter hands back the very list stored.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Attendinfo;

import java.util.List;

/**
 * 考勤信息响应
 * 
 */
public class ResAttendInfoList extends ResBaseBean {

	private List<Attendinfo> infolist = null;

	public List<Attendinfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<Attendinfo> infolist) {
		this.infolist = infolist;
	}
}
