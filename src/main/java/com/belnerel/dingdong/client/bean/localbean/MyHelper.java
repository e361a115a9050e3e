/*
 * One help entry as two strings, null until set; dams is stored as raw markup and is not parsed
 * here.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 使用帮助：wtms问题，dams答案（HTML）
 * 
 */
public class MyHelper {

	private String wtms = null;
	private String dams = null;

	public String getWtms() {
		return wtms;
	}

	public String getDams() {
		return dams;
	}

	public void setWtms(String wtms) {
		this.wtms = wtms;
	}

	public void setDams(String dams) {
		this.dams = dams;
	}
}
