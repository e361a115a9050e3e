/*
 * A push message and its nested custom content, both Serializable so the whole object is written
 * as one serialized graph; CustomContent must stay Serializable, or serializing a PushMsg with
 * custom_content set fails.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * 推送消息（百度推送格式），随广播传递
 * 
 */
public class PushMsg implements Serializable {

	/**
	 * Declared explicitly so the serialized form stays stable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	private String title = null;
	private String description = null;
	private CustomContent custom_content = null;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public CustomContent getCustom_content() {
		return custom_content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCustom_content(CustomContent custom_content) {
		this.custom_content = custom_content;
	}

	/**
	 * 自定义内容：attr消息类型（见PushConfig），value附加数据
	 */
	public static class CustomContent implements Serializable {

		private static final long serialVersionUID = 1L;

		private String attr = null;
		/**
		 * Kept as unparsed text; this class never decodes it into another object.
		 */
		private String value = null;

		public String getAttr() {
			return attr;
		}

		public String getValue() {
			return value;
		}

		public void setAttr(String attr) {
			this.attr = attr;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
