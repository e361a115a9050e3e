/*
 * Wraps the teaching plan one level deep: the response holds a Jxjhinfo, which in turn holds the
 * picture list and the week-time string.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.TablePic;

import java.util.List;

/**
 * 课表响应
 * 
 */
public class ResGetSchedules extends ResBaseBean {

	/**
	 * Null until set, so check it before calling getJxjhlist or getZcsj on it.
	 */
	private Jxjhinfo jxjhinfo = null;

	public Jxjhinfo getJxjhinfo() {
		return jxjhinfo;
	}

	public void setJxjhinfo(Jxjhinfo jxjhinfo) {
		this.jxjhinfo = jxjhinfo;
	}

	/**
	 * 教学计划：jxjhlist课表图片，zcsj周次时间
	 */
	public static class Jxjhinfo {

		private List<TablePic> jxjhlist = null;
		private String zcsj = null;

		public List<TablePic> getJxjhlist() {
			return jxjhlist;
		}

		public String getZcsj() {
			return zcsj;
		}

		public void setJxjhlist(List<TablePic> jxjhlist) {
			this.jxjhlist = jxjhlist;
		}

		public void setZcsj(String zcsj) {
			this.zcsj = zcsj;
		}
	}
}
