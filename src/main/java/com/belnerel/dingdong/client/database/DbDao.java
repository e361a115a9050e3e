/*
 * Two static checks that scan a list and return true at the first entry whose flag field equals
 * "1", one over user profiles and one over cloud OA menus.
 */
package com.belnerel.dingdong.client.database;

import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;

import java.util.List;

public class DbDao {
	public DbDao() {
	}
	/**
	 * 检查是否有新消息
	 */
	public static boolean isNewMsg(List<UserProfile> profileList){
		boolean flag = false;
		// Null entries are skipped; an empty list, or one with no "1", gives false.
		for (UserProfile userProfile : profileList) {
			if (userProfile!=null && !userProfile.getSfxxx().isEmpty() && userProfile.getSfxxx().equals("1")) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * 检查云OA是否有新消息
	 */
	public static boolean isOAClodeNewMsg(List<OaMenu> menuList){
		boolean flag = false;
		for (OaMenu menu : menuList) {
			if (menu!=null && !menu.getMark().isEmpty() && menu.getMark().equals("1")) {
				flag = true;
				break;
			}
		}
		return flag;
	}

}
