/*
 * Both state and msg are strings that start null, so a numeric check on state needs parsing and a
 * null guard first.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 执行状态：state为整数（大于0表示成功），msg为服务器消息
 * 
 */
public class Exeustate {

	private String state = null;// 状态码
	private String msg = null;// 消息

	public String getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
