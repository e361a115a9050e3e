package com.common.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

/**
 * Replaces the device helper of the app's helper library (not available as a jar): external
 * storage state, soft keyboard state and the app's version name.
 */
public class SdCardUtil {

	/**
	 * Only static helpers; this class is never instantiated.
	 */
	private SdCardUtil() {
	}

	/** True when external storage is mounted and writable. */
	public static boolean hasSdcard() {
		// Read-only media reports a different state, so it counts as no card here.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** True when the input method manager reports an active input method. */
	public static boolean isInputActive(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing input method service counts as inactive instead of throwing.
		return imm != null && imm.isActive();
	}

	/** The versionName of this application's package, or "" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName is null when the manifest sets none; callers always get a non-null
			// string.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			// Logged and answered with "", the same as a missing versionName.
			LogUtil.e("SdCardUtil", "package info not found", e);
			return "";
		}
	}
}
