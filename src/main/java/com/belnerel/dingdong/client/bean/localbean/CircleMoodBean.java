/*
 * Lives in the local bean package but extends ResBaseBean like the responses; infolist is null
 * until set and returned as stored.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.List;

/**
 * 班级圈列表响应（getCircleMood），条目为CircleInfo
 * 
 */
public class CircleMoodBean extends ResBaseBean {

	private List<CircleInfo> infolist = null;// 心情列表

	public List<CircleInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<CircleInfo> infolist) {
		this.infolist = infolist;
	}
}
