package a.a.a.e;

/**
 * Replacement for afinal's net.tsz.afinal.http.AjaxCallBack (obfuscated in the app as a.a.a.e.a_2),
 * in the 0.3/0.4 form with onFailure(Throwable, String); written for this app, not the afinal code.
 * library.common.core.HttpClient calls these on the main thread: onStart, then onLoading while a
 * reply with a known length is read, then onSuccess or onFailure.
 */
public abstract class a_2<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
