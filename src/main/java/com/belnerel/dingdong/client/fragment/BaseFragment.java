package com.belnerel.dingdong.client.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sellero.rjwhparent.activity.BaseActivity;

/**
 * Base of the app's tab fragments (hosted by BaseActivity screens): the loading dialog is the
 * host activity's.
 */
public class BaseFragment extends Fragment {

	public void showLoadDialog() {
		FragmentActivity act = getActivity();
		// getActivity is null once detached, and instanceof is false for null, so nothing shows
		// then or on a finishing activity.
		if (act instanceof BaseActivity && !act.isFinishing()) {
			((BaseActivity) act).showLoadDialog();
		}
	}

	public void dismissLoadDialog() {
		FragmentActivity act = getActivity();
		// No finishing check here, so a dialog shown earlier still goes away.
		if (act instanceof BaseActivity) {
			((BaseActivity) act).dismissLoadDialog();
		}
	}
}
