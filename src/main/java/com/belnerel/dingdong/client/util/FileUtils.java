package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders: images (the image loader's disk cache), temp (camera shots and
 * compressed uploads), voice (recordings) and apk (downloaded upgrades). They live under a folder
 * on the external storage when it is mounted, otherwise under the app's files folder. Every path
 * returned ends with "/", so a file name can be appended directly.
 */
public class FileUtils {

	private static final String ROOT_NAME = "rjwhparent";

	private static String rootDir;

	public static void initFileManage(Context context) {
		File root = null;
		// getExternalFilesDir can be null even while mounted; internal storage is used then.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File external = context.getExternalFilesDir(null);
			if (external != null) {
				root = new File(external, ROOT_NAME);
			}
		}
		if (root == null) {
			root = new File(context.getFilesDir(), ROOT_NAME);
		}
		rootDir = root.getAbsolutePath() + "/";
		mkdir(rootDir);
	}

	public static String getStorageImageDirectory() {
		return dir("images/");
	}

	public static String getTempImageStorageDirectory() {
		return dir("temp/");
	}

	public static String getVoiceStorageDirectory() {
		return dir("voice/");
	}

	public static String getAPKStorageDirectory() {
		return dir("apk/");
	}

	private static String dir(String name) {
		if (rootDir == null) {
			// Used when initFileManage was never called: the external storage root, not the app's
			// folder, so paths differ from an initialized run.
			rootDir = new File(Environment.getExternalStorageDirectory(), ROOT_NAME).getAbsolutePath() + "/";
		}
		String path = rootDir + name;
		mkdir(path);
		return path;
	}

	private static void mkdir(String path) {
		File f = new File(path);
		if (!f.exists()) {
			// The path is returned whether or not mkdirs succeeds.
			f.mkdirs();
		}
	}
}
