/*
 * A game push payload as four strings, title, description, image and url, all null until set;
 * nothing here validates image or url, and unlike PushMsg this class does not implement
 * Serializable.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 新游戏推送（custom_content.value）
 * 
 */
public class PushGameMsg {

	private String title = null;
	private String description = null;
	private String image = null;
	private String url = null;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
