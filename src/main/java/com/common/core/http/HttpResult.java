package com.common.core.http;

/**
 * Replaces the result class of the app's helper library (not available as a jar): the outcome of
 * one web-service call.
 * resultCode is the server's state value (or a client-side error code), resultMsg its message and
 * obj the parsed reply bean, if any.
 */
public class HttpResult {

	private int resultCode;
	private String resultMsg;
	private Object obj;

	public HttpResult() {
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	@Override
	public String toString() {
		return "HttpResult[code=" + resultCode + ", msg=" + resultMsg + ", obj=" + obj + "]";
	}
}
