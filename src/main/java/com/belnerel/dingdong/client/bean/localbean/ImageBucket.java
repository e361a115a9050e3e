/*
 * One device album: the id, name and cover path are strings starting null, picCount an int
 * starting 0, and fileImageList a list of ImageItem starting null.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * 本机相册
 * 
 */
public class ImageBucket {

	private String albumID = null;
	private String albumName = null;
	private String firstPicPath = null;
	/**
	 * Stored separately from fileImageList, so nothing here keeps it equal to that list's size;
	 * set both together.
	 */
	private int picCount;
	private List<ImageItem> fileImageList = null;

	public String getAlbumID() {
		return albumID;
	}

	public String getAlbumName() {
		return albumName;
	}

	public String getFirstPicPath() {
		return firstPicPath;
	}

	public int getPicCount() {
		return picCount;
	}

	public List<ImageItem> getFileImageList() {
		return fileImageList;
	}

	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setFirstPicPath(String firstPicPath) {
		this.firstPicPath = firstPicPath;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public void setFileImageList(List<ImageItem> fileImageList) {
		this.fileImageList = fileImageList;
	}
}
