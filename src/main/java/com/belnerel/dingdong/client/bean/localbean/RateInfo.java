/*
 * Carries one teacher rating record as fourteen string fields with plain getters and setters and
 * no behaviour of its own. Every value, including the scores, is stored as text exactly as given,
 * so a caller must parse and validate scores itself. Any field that is never set stays null.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class RateInfo {
	/**
	 * The score fields down to jspy hold text, so comparing two scores as strings orders them
	 * character by character: "9" sorts after "10".
	 */
	private String jkxj = null;// 健康：分数
	private String yyxj = null;// 言语：分数
	private String kxxj = null;// 科学：分数
	private String shxj = null;// 社会：分数
	private String ysxj = null;// 艺术：分数
	private String nrcd = null;// 内容程度：分数
	private String sclx = null;// 授课类型（注意方法技巧）：分数
	private String jspy = null;// 教师偏语：分数
	private String zcid = null;
	private String zcsj = null;// 注册时间
	private String zybx = null;// 执业笔写
	private String zc = null;// 自从
	private String teacherid = null;// 老师ID
	private String teachername = null;// 老师名字

	public String getJkxj() {
		return jkxj;
	}

	public String getJspy() {
		return jspy;
	}

	public String getKxxj() {
		return kxxj;
	}

	public String getNrcd() {
		return nrcd;
	}

	public String getSclx() {
		return sclx;
	}

	public String getShxj() {
		return shxj;
	}

	public String getTeacherid() {
		return teacherid;
	}

	public String getTeachername() {
		return teachername;
	}

	public String getYsxj() {
		return ysxj;
	}

	public String getYyxj() {
		return yyxj;
	}

	public String getZc() {
		return zc;
	}

	public String getZcid() {
		return zcid;
	}

	public String getZcsj() {
		return zcsj;
	}

	public String getZybx() {
		return zybx;
	}

	/**
	 * None of the setters trims, range-checks or null-checks its argument, and passing null clears
	 * the field.
	 */
	public void setJkxj(String jkxj) {
		this.jkxj = jkxj;
	}

	public void setJspy(String jspy) {
		this.jspy = jspy;
	}

	public void setKxxj(String kxxj) {
		this.kxxj = kxxj;
	}

	public void setNrcd(String nrcd) {
		this.nrcd = nrcd;
	}

	public void setSclx(String sclx) {
		this.sclx = sclx;
	}

	public void setShxj(String shxj) {
		this.shxj = shxj;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public void setYsxj(String ysxj) {
		this.ysxj = ysxj;
	}

	public void setYyxj(String yyxj) {
		this.yyxj = yyxj;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}

	public void setZybx(String zybx) {
		this.zybx = zybx;
	}

}
