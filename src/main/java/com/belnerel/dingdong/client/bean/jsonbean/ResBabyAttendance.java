/*
 * Holds a baby attendance response: the total day count as text and a map from a date key to each
 * day's record. Both stay null until their setters run.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.AttendDay;
import com.belnerel.dingdong.client.bean.localbean.Exeustate;

import java.util.Map;

/**
 * 宝贝考勤响应
 * 
 */
public class ResBabyAttendance extends ResBaseBean {

	/** 执行状态 */
	public Exeustate exeustate;
	/** 考勤总天数 */
	private String attendcount = null;
	/** 考勤数据，key是日期 */
	private Map<String, AttendDay> daylist = null;

	public String getAttendcount() {
		return attendcount;
	}

	public Map<String, AttendDay> getDaylist() {
		return daylist;
	}

	/**
	 * Overrides the base accessor to read the public exeustate field declared in this class, which
	 * setExeustate below writes.
	 */
	@Override
	public Exeustate getExeustate() {
		return exeustate;
	}

	public void setAttendcount(String attendcount) {
		this.attendcount = attendcount;
	}

	public void setDaylist(Map<String, AttendDay> daylist) {
		this.daylist = daylist;
	}

	@Override
	public void setExeustate(Exeustate exeustate) {
		this.exeustate = exeustate;
	}

}
