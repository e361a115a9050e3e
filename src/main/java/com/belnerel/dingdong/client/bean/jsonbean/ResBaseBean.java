/*
 * Root of the response beans: every subclass inherits exeustate, which stays null until set, so
 * read it null-safely.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Exeustate;

/**
 * 响应基类：每个响应都带exeustate（ResBabyAttendance覆盖其存取方法，故为public且非final）
 * 
 */
public class ResBaseBean {

	private Exeustate exeustate = null;// 执行状态

	public Exeustate getExeustate() {
		return exeustate;
	}

	public void setExeustate(Exeustate exeustate) {
		this.exeustate = exeustate;
	}
}
