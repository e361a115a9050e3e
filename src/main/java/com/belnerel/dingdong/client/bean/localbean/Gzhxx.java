/*
 * One public-account message as three strings; the upper-case field names are kept as they are,
 * and all three values start null and are stored unparsed.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 公众号消息：FBSJ发布时间，XXBT标题，FMTP封面
 * 
 */
public class Gzhxx {

	private String FBSJ = null;
	private String XXBT = null;
	private String FMTP = null;

	public String getFBSJ() {
		return FBSJ;
	}

	public String getXXBT() {
		return XXBT;
	}

	public String getFMTP() {
		return FMTP;
	}

	public void setFBSJ(String FBSJ) {
		this.FBSJ = FBSJ;
	}

	public void setXXBT(String XXBT) {
		this.XXBT = XXBT;
	}

	public void setFMTP(String FMTP) {
		this.FMTP = FMTP;
	}
}
