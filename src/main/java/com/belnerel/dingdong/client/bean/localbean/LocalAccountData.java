/*
 * One stored login as an int id starting 0 and three strings starting null; the password is held
 * as given, with no transformation in this class.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 本地保存的登录账号
 * 
 */
public class LocalAccountData {

	private int id;
	private String type = null;
	private String account = null;
	private String passWord = null;

	public String getType() {
		return type;
	}

	public String getAccount() {
		return account;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
