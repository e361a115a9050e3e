/*
 * Splits every finished request into one of two abstract callbacks by result code. Subclasses
 * implement both and never see the request id or flag.
 */
package com.belnerel.dingdong.client.network;

import com.common.core.http.HttpResult;
import com.belnerel.dingdong.client.constant.NetConstant;

/**
 * 网络请求回调：服务器有应答时回调onSuccess（结果码由调用者判断），
 * 没有得到可用应答时（客户端自己生成的错误码）回调onFailure
 * 
 */
public abstract class HttpResponseCallBack implements HttpWebServiceCallBack {

	@Override
	public void onServerDataAcquired(int reqCode, HttpResult result, boolean flag) {
		// Only these five client-side codes count as failure; every other code, including a
		// server's own error codes, goes to onSuccess for the caller to check.
		switch (result.getResultCode()) {
		case NetConstant.MSG_CONNECT_SERVER_FAILED:
		case NetConstant.MSG_CONNECT_MOBILE_FAILED:
		case NetConstant.MSG_CONNECT_TIMEOUT_FAILED:
		case NetConstant.MSG_CONNECT_JSON_FAILED:
		case NetConstant.MSG_CONNECT_OTHER_FAILED:
			onFailure(result);
			break;
		default:
			onSuccess(result);
			break;
		}
	}

	public abstract void onSuccess(HttpResult result);

	public abstract void onFailure(HttpResult result);
}
