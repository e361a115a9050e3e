/*
 * Adds the class album list to the inherited execution state; albumlist is null until set, so
 * guard before iterating.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Album;

import java.util.List;

/**
 * 班级相册列表响应
 * 
 */
public class ResGetClassAlbum extends ResBaseBean {

	private List<Album> albumlist = null;

	public List<Album> getAlbumlist() {
		return albumlist;
	}

	public void setAlbumlist(List<Album> albumlist) {
		this.albumlist = albumlist;
	}
}
