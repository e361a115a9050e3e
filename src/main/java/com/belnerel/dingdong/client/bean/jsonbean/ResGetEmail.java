/*
 * Adds the mailbox message list to the inherited execution state; msglist is null until set, so
 * guard before iterating.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.EmailMsg;

import java.util.List;

/**
 * 园长信箱列表响应
 * 
 */
public class ResGetEmail extends ResBaseBean {

	private List<EmailMsg> msglist = null;

	public List<EmailMsg> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<EmailMsg> msglist) {
		this.msglist = msglist;
	}
}
