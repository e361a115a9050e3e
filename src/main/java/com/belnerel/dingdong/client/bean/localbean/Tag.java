/*
 * Serializable bean of four strings, all null until set: name, tag, and the two colour values
 * bgcolor and color.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * 标签：name替换作者名，tag为标签文字，bgcolor/color为"r,g,b"
 * 
 */
public class Tag implements Serializable {

	/**
	 * Explicit serial version id; keeping it while adding fields lets copies serialized earlier
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String name = null;
	private String tag = null;
	private String bgcolor = null;
	private String color = null;

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public String getColor() {
		return color;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
