package com.belnerel.dingdong.client.util;

import com.a.a.d.LogUtil;

import java.io.File;

import a.a.a.e.RequestParams;
import a.a.a.e.a_2;
import library.common.core.HttpClient;

/**
 * The app's HTTP client: library.common.core.HttpClient that logs each request (URL and
 * parameters) before sending it.
 */
public class FinalHttpLog extends HttpClient {

	private static final String TAG = "FinalHttpLog";

	public FinalHttpLog() {
		super();
	}

	@Override
	public void get(String url, RequestParams params, a_2<? extends Object> callBack) {
		LogUtil.d(TAG, "GET " + url + (params == null ? "" : " " + params.getParamString()));
		super.get(url, params, callBack);
	}

	@Override
	public void post(String url, RequestParams params, a_2<? extends Object> callBack) {
		LogUtil.d(TAG, "POST " + url + (params == null ? "" : " " + params.getParamString()));
		super.post(url, params, callBack);
	}

	@Override
	public void download(String url, String target, a_2<File> callBack) {
		LogUtil.d(TAG, "DOWNLOAD " + url + " -> " + target);
		super.download(url, target, callBack);
	}
}
