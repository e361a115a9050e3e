package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.core.util.LogUtil;
import com.sellero.rjwhparent.R;

/**
 * Toasts for a message text, or for a failed request's result code (the codes NetConnection
 * gives: -1 network error, -2 time-out, -3 bad JSON, -4 no data, -100 exception).
 */
public class ToastUtil {

	private static final String TAG = "ToastUtil";

	public static void showToast(Context context, String msg) {
		// A null context or empty text shows nothing.
		if (context != null && !TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int resultCode) {
		if (context == null) {
			return;
		}
		int resId;
		switch (resultCode) {
		case -100:
			resId = R.string.toast_exception;
			break;
		case -4:
			resId = R.string.toast_msg_null;
			break;
		case -3:
			resId = R.string.toast_jsonErr;
			break;
		case -2:
			resId = R.string.toast_timeOut;
			break;
		case -1:
			resId = R.string.toast_error;
			break;
		default:
			// Any other code is only logged, so success or server codes passed here show nothing.
			LogUtil.e(TAG, " code = " + resultCode);
			return;
		}
		// Code toasts stay up longer than text toasts.
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
