/*
 * One calendar cell held as plain state: tag and day default to 0, selected to false, and each
 * setter stores any value without range checks.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 日历中的一天：tag 0上月 1本月 2下月
 * 
 */
public class CalendarBean {

	private int tag;
	private int day;
	private boolean selected;

	public int getTag() {
		return tag;
	}

	public int getDay() {
		return day;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
