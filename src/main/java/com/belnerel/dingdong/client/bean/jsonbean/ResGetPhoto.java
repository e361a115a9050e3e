/*
 * Adds an album's photo list to the inherited execution state; photolist starts null and is
 * returned as the same stored reference.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.GetPhoto;

import java.util.List;

/**
 * 相册照片列表响应
 * 
 */
public class ResGetPhoto extends ResBaseBean {

	private List<GetPhoto> photolist = null;

	public List<GetPhoto> getPhotolist() {
		return photolist;
	}

	public void setPhotolist(List<GetPhoto> photolist) {
		this.photolist = photolist;
	}
}
