package com.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Replaces the package-info helper of the app's base library com.app (not available as a jar):
 * version code and version name of this application.
 */
public class AppUtils {

	private AppUtils() {
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			// Flags 0 asks for no extra details; null comes back only when this package's own name
			// is not found.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The versionCode from the manifest, or 0 when the package info cannot be read. */
	public static int GetVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** The versionName from the manifest, or "" when it cannot be read. */
	public static String GetVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// versionName can be absent from the manifest, so a null value also becomes "".
		return info == null || info.versionName == null ? "" : info.versionName;
	}
}
