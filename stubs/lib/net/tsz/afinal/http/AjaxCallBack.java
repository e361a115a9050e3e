package net.tsz.afinal.http;

/**
 * Replacement for afinal's net.tsz.afinal.http.AjaxCallBack,
 * in the 0.3/0.4 form with onFailure(Throwable, String); written for this app, not the afinal code.
 * FinalHttp calls these on the main thread: onStart, then onLoading while a
 * reply with a known length is read, then onSuccess or onFailure.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
