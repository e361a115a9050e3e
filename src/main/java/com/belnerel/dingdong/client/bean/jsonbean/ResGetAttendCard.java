/*
 * Carries the attendance-card response as a list of AttendCard entries; the list stays null until
 * setCardlist runs and is returned as stored.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.AttendCard;

import java.util.List;

/**
 * 考勤卡数据响应
 * 
 */
public class ResGetAttendCard extends ResBaseBean {

	/** 卡片列表 */
	private List<AttendCard> cardlist = null;

	public List<AttendCard> getCardlist() {
		return cardlist;
	}

	public void setCardlist(List<AttendCard> cardlist) {
		this.cardlist = cardlist;
	}

}
