package com.belnerel.dingdong.client.util;

import android.content.Context;

import com.common.core.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The app's upload callback. By default a failure is logged and, when a Context was given, shown
 * as a toast; a success is logged. Callers override onSuccess and onFailure.
 */
public class BKAjaxCallBack<T> extends AjaxCallBack<T> {

	private static final String TAG = "BKAjaxCallBack";
	private final Context context;

	public BKAjaxCallBack() {
		// Without a Context, failures are only logged.
		this(null);
	}

	public BKAjaxCallBack(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(T t) {
		LogUtil.d(TAG, "onSuccess: " + t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		LogUtil.e(TAG, "onFailure: " + strMsg, t);
		if (context != null) {
			// -1 is the network error code, so every failure shows that toast whatever strMsg
			// says.
			ToastUtil.showToast(context, -1);
		}
	}
}
