/*
 * One comment on a mood as eight strings, each null until set and stored unchanged. The commenter
 * and the replied-to person each come as a name and id pair, plr with plrid and hfr with hfrid;
 * nothing here keeps a pair consistent, so setting one does not touch the other. The time plsj is
 * kept as text.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 心情评论：plr评论人，hfr被回复人
 * 
 */
public class CircleComment {

	private String plid = null;
	private String plr = null;
	private String plrid = null;
	private String plnr = null;
	private String plsj = null;
	private String hfr = null;
	private String hfrid = null;
	private String xplj = null;

	public String getPlid() {
		return plid;
	}

	public String getPlr() {
		return plr;
	}

	public String getPlrid() {
		return plrid;
	}

	public String getPlnr() {
		return plnr;
	}

	public String getPlsj() {
		return plsj;
	}

	public String getHfr() {
		return hfr;
	}

	public String getHfrid() {
		return hfrid;
	}

	public String getXplj() {
		return xplj;
	}

	public void setPlid(String plid) {
		this.plid = plid;
	}

	public void setPlr(String plr) {
		this.plr = plr;
	}

	public void setPlrid(String plrid) {
		this.plrid = plrid;
	}

	public void setPlnr(String plnr) {
		this.plnr = plnr;
	}

	public void setPlsj(String plsj) {
		this.plsj = plsj;
	}

	public void setHfr(String hfr) {
		this.hfr = hfr;
	}

	public void setHfrid(String hfrid) {
		this.hfrid = hfrid;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}
}
