/*
 * A bound attendance card held as four strings, all null until set. The date is kept as text with
 * no format enforced here, and id is a separate value from the card number cardid.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 考勤卡：text卡名，cardid卡号，date绑定日期，id供解绑/修改使用
 * 
 */
public class AttendCard {

	private String id = null;
	private String text = null;
	private String cardid = null;
	private String date = null;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getCardid() {
		return cardid;
	}

	public String getDate() {
		return date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
