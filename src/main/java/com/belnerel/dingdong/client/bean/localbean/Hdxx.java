/*
 * One interaction message as six strings, all null until set. sfbr and xxlb are codes held as text
 * rather than numbers; nr, nrcd, xplj and fssj are stored unchanged, with nothing here tying nrcd
 * to the type in xxlb.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 互动消息：sfbr为"0"表示对方，xxlb 0文字 1语音 2图片
 * 
 */
public class Hdxx {

	private String sfbr = null;
	private String xxlb = null;
	private String nr = null;
	private String nrcd = null;
	private String xplj = null;
	private String fssj = null;

	public String getSfbr() {
		return sfbr;
	}

	public String getXxlb() {
		return xxlb;
	}

	public String getNr() {
		return nr;
	}

	public String getNrcd() {
		return nrcd;
	}

	public String getXplj() {
		return xplj;
	}

	public String getFssj() {
		return fssj;
	}

	public void setSfbr(String sfbr) {
		this.sfbr = sfbr;
	}

	public void setXxlb(String xxlb) {
		this.xxlb = xxlb;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setNrcd(String nrcd) {
		this.nrcd = nrcd;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}
}
