/*
 * Response bean that adds a list of ProfessionData to the fields of ResBaseBean.
 */
package com.belnerel.dingdong.client.network;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.localbean.ProfessionData;

import java.util.ArrayList;
import java.util.List;

public class ResGetProfession extends ResBaseBean{

	/**
	 * Starts as an empty list, so getInfolist is non-null until setInfolist replaces it.
	 */
	private List<ProfessionData> infolist = new ArrayList<ProfessionData>();

	public List<ProfessionData> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<ProfessionData> infolist) {
		this.infolist = infolist;
	}

	
	
}
