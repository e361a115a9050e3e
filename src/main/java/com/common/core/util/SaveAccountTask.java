package com.common.core.util;

import java.util.List;

import android.os.AsyncTask;

import com.app.BaseApplication;
import com.belnerel.dingdong.client.bean.localbean.LocalAccountData;

/**
 * Replaces the account-storing task of the app's helper library (not available as a jar).
 * Run with {type, account, password} after a successful login: stores the account in the local
 * database (BaseApplication.db, table of LocalAccountData), updating the password of a row with
 * the same type and account or adding a new row. The result is true when stored.
 */
public class SaveAccountTask extends AsyncTask<String, Void, Boolean> {

	private static final String TAG = "SaveAccountTask";

	public SaveAccountTask() {
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (params == null || params.length < 3 || BaseApplication.db == null) {
			return Boolean.FALSE;
		}
		String type = params[0];
		String account = params[1];
		String password = params[2];
		try {
			synchronized (SaveAccountTask.class) {
				List<LocalAccountData> saved = BaseApplication.db.findAll(LocalAccountData.class);
				if (saved != null) {
					for (LocalAccountData data : saved) {
						if (same(type, data.getType()) && same(account, data.getAccount())) {
							data.setPassWord(password);
							BaseApplication.db.update(data);
							return Boolean.TRUE;
						}
					}
				}
				LocalAccountData data = new LocalAccountData();
				data.setType(type);
				data.setAccount(account);
				data.setPassWord(password);
				BaseApplication.db.save(data);
			}
			return Boolean.TRUE;
		} catch (RuntimeException e) {
			LogUtil.e(TAG, "storing the account failed", e);
			return Boolean.FALSE;
		}
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
