/*
 * Keeps the request id, parameters, flag and callback given to the constructor. doInBackground
 * runs the request off the main thread, and onPostExecute passes the result back with the same id
 * and flag.
 */
package com.belnerel.dingdong.client.network;

import android.os.AsyncTask;

import com.common.core.http.HttpResult;

import java.util.Map;

/**
 * 在后台线程执行一次WebService请求（NetConnection.getNetJsonData），
 * 结果在主线程交给回调；回调可以为null（只发送请求，不关心结果）
 * 
 */
public class SoapReqTask extends AsyncTask<Void, Void, HttpResult> {

	private int reqId;
	private Map<String, String> params;
	private boolean flag;
	private HttpWebServiceCallBack callBack;

	/**
	 * @param reqId
	 *            协议ID
	 * @param params
	 *            请求参数
	 * @param flag
	 *            加载更多/刷新标志，原样交给回调
	 * @param callBack
	 *            结果回调，可为null
	 */
	public SoapReqTask(int reqId, Map<String, String> params, boolean flag,
			HttpWebServiceCallBack callBack) {
		this.reqId = reqId;
		this.params = params;
		this.flag = flag;
		this.callBack = callBack;
	}

	@Override
	protected HttpResult doInBackground(Void... voids) {
		// The params map is passed on as given, not copied here, and is read on the background
		// thread.
		return NetConnection.getInstant().getNetJsonData(reqId, params);
	}

	@Override
	protected void onPostExecute(HttpResult result) {
		// A null callback simply drops the result.
		if (callBack != null) {
			callBack.onServerDataAcquired(reqId, result, flag);
		}
	}
}
