/*
 * Holds attendance data as a count string and a list of AttendDay entries, unlike
 * ResBabyAttendance, which keys its days by date in a map.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 考勤数据
 * 
 */
public class Attendinfo {

	private String attendcount = null;
	private List<AttendDay> daylist = null;

	public String getAttendcount() {
		return attendcount;
	}

	public List<AttendDay> getDaylist() {
		return daylist;
	}

	public void setAttendcount(String attendcount) {
		this.attendcount = attendcount;
	}

	public void setDaylist(List<AttendDay> daylist) {
		this.daylist = daylist;
	}

}
