/*
 * Holds one profession entry as a mutable pair of an id string and a display name, both null until
 * set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 职业
 * 
 */
public class ProfessionData {
	private String infoid = null;
	private String name = null;

	public String getInfoid() {
		return infoid;
	}

	public String getName() {
		return name;
	}

	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}

	public void setName(String name) {
		this.name = name;
	}

}
