/*
 * One like on a mood as three strings, null until set; zyhid and zyhmc are stored independently of
 * each other, and zplj is kept exactly as given.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 心情点赞：点赞人id、名称、头像
 * 
 */
public class CircleGood {

	private String zyhid = null;
	private String zyhmc = null;
	private String zplj = null;

	public String getZyhid() {
		return zyhid;
	}

	public String getZyhmc() {
		return zyhmc;
	}

	public String getZplj() {
		return zplj;
	}

	public void setZyhid(String zyhid) {
		this.zyhid = zyhid;
	}

	public void setZyhmc(String zyhmc) {
		this.zyhmc = zyhmc;
	}

	public void setZplj(String zplj) {
		this.zplj = zplj;
	}
}
