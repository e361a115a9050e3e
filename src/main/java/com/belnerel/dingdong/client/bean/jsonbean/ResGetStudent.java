/*
 * Carries the student-information response as an array of Student records, null until set and
 * returned without copying.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Student;

/**
 * 获取幼儿信息响应
 * 
 */
public class ResGetStudent extends ResBaseBean {

	/** 幼儿数据 */
	private Student[] stulist = null;

	public Student[] getStulist() {
		return stulist;
	}

	public void setStulist(Student[] stulist) {
		this.stulist = stulist;
	}

}
