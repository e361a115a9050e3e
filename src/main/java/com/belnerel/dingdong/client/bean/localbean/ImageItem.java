/*
 * Holds one device image's path string, null until set and stored unchanged.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 本机图片
 * 
 */
public class ImageItem {

	private String imagePath = null;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
