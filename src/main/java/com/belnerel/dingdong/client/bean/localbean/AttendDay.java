/*
 * One day's attendance as three strings that start null; arrive is text rather than a boolean, and
 * the two times are stored unparsed, exactly as set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 一天的考勤：arrive为"1"表示已到，intime/outtime入园离园时间
 * 
 */
public class AttendDay {

	private String arrive = null;
	private String intime = null;
	private String outtime = null;

	public String getArrive() {
		return arrive;
	}

	public String getIntime() {
		return intime;
	}

	public String getOuttime() {
		return outtime;
	}

	public void setArrive(String arrive) {
		this.arrive = arrive;
	}

	public void setIntime(String intime) {
		this.intime = intime;
	}

	public void setOuttime(String outtime) {
		this.outtime = outtime;
	}
}
