/*
 * Sends a business request to the server on a background thread and hands the parsed HttpResult to
 * a callback. getDataFromServer fills in default platform, version and babyid entries in the
 * caller's map, then passes everything to getDataWebServer, which runs a SoapReqTask on the shared
 * executor from TheradPoolUtil. getDataHttp uses the same callback flow with an afinal GET: a
 * failure becomes a result with a fixed code, and a success goes through NetConnection's JSON
 * parser.
 */
package com.belnerel.dingdong.client.network;

import com.common.core.http.HttpResult;
import com.sellero.rjwhparent.MyApplication;
import com.belnerel.dingdong.client.util.TheradPoolUtil;

import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * webService 通用访问函数
 * 
 */
public class HttpWebService {

	/**
	 * 请求服务器数据，缺省时补充平台、版本和宝宝id参数
	 */
	public static void getDataFromServer(int businessType, Map<String, String> map,
			boolean isLoadMore, HttpWebServiceCallBack callBack) {
		// Each default is added only when its key is absent, so values the caller supplies win.
		// The caller's map is changed in place, so it must accept put.
		if (!map.containsKey("platform")) {
			map.put("platform", "ANDROID");
		}
		if (!map.containsKey("version")) {
			map.put("version", MyApplication.app.getVersion());
		}
		if (!map.containsKey("babyid")) {
			// babyid comes from the shared preference stored under "xsid".
			map.put("babyid",MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "xsid"));
		}
		// isLoadMore is not used here; it is carried through so the callback can tell a paging
		// request from a fresh one.
		getDataWebServer(businessType, map, isLoadMore, callBack);
	}

	/**
	 * Http访问获取数据
	 */
	@SuppressWarnings("unused")
	private static void getDataHttp(final int businessType, Map<String, String> map,
			final boolean isLoadMore, final HttpWebServiceCallBack callBack) {

		MyApplication.http.get("", new AjaxParams() {
		}, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);

				// A failed request still reaches the callback, as a new HttpResult with result
				// code -4.
				HttpResult serverResult = new HttpResult();
				serverResult.setResultCode(-4);
				if (callBack != null) {
					callBack.onServerDataAcquired(businessType, serverResult, isLoadMore);
				}
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				HttpResult serverResult = NetConnection.getInstant().parsJosnData(businessType, result);
				if (callBack != null) {
					callBack.onServerDataAcquired(businessType, serverResult, isLoadMore);
				}
			}
		});
	}

	/**
	 * WebServer访问获取数据
	 */
	private static void getDataWebServer(int businessType, Map<String, String> map,
			boolean isLoadMore, final HttpWebServiceCallBack callBack) {
		// 启动异步线程去访问服务器
		new SoapReqTask(businessType, map, isLoadMore, callBack).executeOnExecutor(TheradPoolUtil
				.getInstant().getExecutor());
	}

}
