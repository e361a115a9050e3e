/*
 * Carries the class-teacher response as an array of Teacher records, null until setTeacherinfo
 * runs; the getter returns that same array, not a copy.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Teacher;

/**
 * 获取班级老师响应
 */
public class ResGeTeacher extends ResBaseBean {

	/** 老师数组 */
	private Teacher[] teacherinfo = null;

	public Teacher[] getTeacherinfo() {
		return teacherinfo;
	}

	public void setTeacherinfo(Teacher[] teacherinfo) {
		this.teacherinfo = teacherinfo;
	}

}
