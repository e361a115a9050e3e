/*
 * One meal entry as two strings, both null until set; ResGetCookBook carries a list of these as
 * cooklist.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 食谱：title餐次（早餐/早点/午餐/午点），cookinfo内容
 * 
 */
public class Cook {

	private String title = null;
	private String cookinfo = null;

	public String getTitle() {
		return title;
	}

	public String getCookinfo() {
		return cookinfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCookinfo(String cookinfo) {
		this.cookinfo = cookinfo;
	}
}
