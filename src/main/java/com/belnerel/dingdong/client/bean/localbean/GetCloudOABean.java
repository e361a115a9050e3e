/*
 * Two levels deep: the response holds a CloudOAData, which holds the school address and the OaMenu
 * list.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.List;

/**
 * 云OA响应（GetCloudOA）：学校网址和菜单
 * 
 */
public class GetCloudOABean extends ResBaseBean {

	/**
	 * Null until set; check it before reading getSchoolurl or getMenu, whose fields also start
	 * null.
	 */
	private CloudOAData data = null;

	public CloudOAData getData() {
		return data;
	}

	public void setData(CloudOAData data) {
		this.data = data;
	}

	/**
	 * 云OA数据
	 */
	public static class CloudOAData {

		private String schoolurl = null;// 学校网址
		private List<OaMenu> menu = null;// 菜单

		public String getSchoolurl() {
			return schoolurl;
		}

		public List<OaMenu> getMenu() {
			return menu;
		}

		public void setSchoolurl(String schoolurl) {
			this.schoolurl = schoolurl;
		}

		public void setMenu(List<OaMenu> menu) {
			this.menu = menu;
		}
	}
}
