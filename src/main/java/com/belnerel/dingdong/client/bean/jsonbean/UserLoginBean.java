/*
 * Bundles the login response: the user profile, one baby profile, school info, a list of class
 * entries and a list of family relations. Each part is a plain field that stays null until its
 * setter runs. Each getter returns the stored reference, so a caller that changes a returned list
 * changes this bean's data.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyProfile;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;

import java.util.List;

/**
 * 用户登陆Bean
 * 
 */
public class UserLoginBean extends ResBaseBean {
	

	/** 用户信息 */
	private UserProfile userprofile = null;
	
	/** 宝贝信息 */
	private BabyProfile babyprofile = null;

	/** 学校信息 */
	private SchoolInfo schoolinfo = null;

	/** 班级信息 */
	private List<ClassInfoElement> classinfo = null;

	/** 家庭关系列表 */
	private List<StuFamilyInfo> familylist = null;

	public BabyProfile getBabyprofile() {
		return babyprofile;
	}

	/**
	 * Returns null, not an empty list, when no class list was set, so callers must check before
	 * looping.
	 */
	public List<ClassInfoElement> getClassinfo() {
		return classinfo;
	}

	public List<StuFamilyInfo> getFamilylist() {
		return familylist;
	}

	public SchoolInfo getSchoolinfo() {
		return schoolinfo;
	}

	public UserProfile getUserprofile() {
		return userprofile;
	}

	public void setBabyprofile(BabyProfile babyprofile) {
		this.babyprofile = babyprofile;
	}

	public void setClassinfo(List<ClassInfoElement> classinfo) {
		this.classinfo = classinfo;
	}

	public void setFamilylist(List<StuFamilyInfo> familylist) {
		this.familylist = familylist;
	}

	public void setSchoolinfo(SchoolInfo schoolinfo) {
		this.schoolinfo = schoolinfo;
	}

	public void setUserprofile(UserProfile userprofile) {
		this.userprofile = userprofile;
	}

}
