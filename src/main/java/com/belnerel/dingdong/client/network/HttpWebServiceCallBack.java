package com.belnerel.dingdong.client.network;

import com.common.core.http.HttpResult;

/**
 * 网络请求回调：请求结束后在主线程回调
 * 
 */
public interface HttpWebServiceCallBack {

	/**
	 * @param reqCode
	 *            协议ID
	 * @param result
	 *            结果码、消息以及解析后的Bean
	 * @param flag
	 *            请求时传入的加载更多/刷新标志，原样返回
	 */
	void onServerDataAcquired(int reqCode, HttpResult result, boolean flag);
}
