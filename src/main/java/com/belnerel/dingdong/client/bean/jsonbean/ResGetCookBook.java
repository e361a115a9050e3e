/*
 * Adds a list of cook entries and six day and week strings to the inherited execution state. Every
 * field starts null and each setter stores its argument unchanged, with no parsing or validation,
 * so any value never set reads back as null.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Cook;

import java.util.List;

/**
 * 一周食谱响应：cooklist为当天食谱，其余为日期和周次
 * 
 */
public class ResGetCookBook extends ResBaseBean {

	/**
	 * The only list field here; the getter returns the stored list itself, so a caller's changes
	 * to it show through this bean.
	 */
	private List<Cook> cooklist = null;
	private String lastday = null;
	private String nowday = null;
	private String nextday = null;
	private String weekvalue = null;
	private String pweekvalue = null;
	private String nweekvalue = null;

	public List<Cook> getCooklist() {
		return cooklist;
	}

	public String getLastday() {
		return lastday;
	}

	public String getNowday() {
		return nowday;
	}

	public String getNextday() {
		return nextday;
	}

	public String getWeekvalue() {
		return weekvalue;
	}

	public String getPweekvalue() {
		return pweekvalue;
	}

	public String getNweekvalue() {
		return nweekvalue;
	}

	public void setCooklist(List<Cook> cooklist) {
		this.cooklist = cooklist;
	}

	public void setLastday(String lastday) {
		this.lastday = lastday;
	}

	public void setNowday(String nowday) {
		this.nowday = nowday;
	}

	public void setNextday(String nextday) {
		this.nextday = nextday;
	}

	public void setWeekvalue(String weekvalue) {
		this.weekvalue = weekvalue;
	}

	public void setPweekvalue(String pweekvalue) {
		this.pweekvalue = pweekvalue;
	}

	public void setNweekvalue(String nweekvalue) {
		this.nweekvalue = nweekvalue;
	}
}
