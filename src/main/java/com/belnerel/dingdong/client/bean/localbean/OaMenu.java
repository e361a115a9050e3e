/*
 * One cloud OA menu entry: an int id starting 0 and five strings starting null, each stored as
 * given.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 云OA菜单（保存在数据库），mark为"1"表示有新消息
 * 
 */
public class OaMenu {

	private int id;// 数据库主键
	private String menucode = null;
	private String menuname = null;
	private String menuicon = null;
	private String menuurl = null;
	/**
	 * Held as text rather than a boolean, and null until set, so any flag check has to handle null
	 * as well as other strings.
	 */
	private String mark = null;

	public int getId() {
		return id;
	}

	public String getMenucode() {
		return menucode;
	}

	public String getMenuname() {
		return menuname;
	}

	public String getMenuicon() {
		return menuicon;
	}

	public String getMenuurl() {
		return menuurl;
	}

	public String getMark() {
		return mark;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMenucode(String menucode) {
		this.menucode = menucode;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	public void setMenuicon(String menuicon) {
		this.menuicon = menuicon;
	}

	public void setMenuurl(String menuurl) {
		this.menuurl = menuurl;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
