package com.belnerel.dingdong.client.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Camera capture, gallery picks and scaled decoding of local pictures.
 */
public class Photo {

	/** Opens the camera; the picture is written to output and the result comes to requestCode. */
	public static void startComer(Activity activity, int requestCode, Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the picture to output, so the result Intent may
		// carry no data; read output instead.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Decodes the picture at path scaled down (by powers of two) to no less than the given width,
	 * then by the further factor n. Returns null when the file cannot be decoded.
	 */
	public static Bitmap getBitmapByWidth(String path, int width, int n) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0) {
			return null;
		}
		int sample = 1;
		// Halves while the width stays at least width: 3000 px wide with width 700 gives sample 4
		// (750 px); width 0 or less means no scaling.
		while (width > 0 && opts.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		// An n below 1 counts as 1; n = 2 halves once more.
		opts.inSampleSize = sample * Math.max(1, n);
		return BitmapFactory.decodeFile(path, opts);
	}

	/** The file path of a picked picture: the path of a file Uri, or MediaStore's DATA column. */
	public static String getPhotoPic(Activity activity, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file Uri holds the path directly; other Uris are looked up in MediaStore.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				// Null when there is no cursor or no row.
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}
}
