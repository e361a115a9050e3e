/*
 * Overrides get, post and download only to write a debug line, then hands the same arguments
 * unchanged to FinalHttp; other FinalHttp methods are inherited without logging.
 */
package com.belnerel.dingdong.client.util;

import com.common.core.util.LogUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.FinalHttp;

/**
 * The app's HTTP client: afinal's FinalHttp that logs each request (URL and
 * parameters) before sending it.
 */
public class FinalHttpLog extends FinalHttp {

	private static final String TAG = "FinalHttpLog";

	public FinalHttpLog() {
		super();
	}

	@Override
	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		// Null params logs the bare URL instead of calling getParamString.
		LogUtil.d(TAG, "GET " + url + (params == null ? "" : " " + params.getParamString()));
		super.get(url, params, callBack);
	}

	@Override
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		LogUtil.d(TAG, "POST " + url + (params == null ? "" : " " + params.getParamString()));
		super.post(url, params, callBack);
	}

	@Override
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		// Downloads log the URL and the target path only.
		LogUtil.d(TAG, "DOWNLOAD " + url + " -> " + target);
		super.download(url, target, callBack);
	}
}
