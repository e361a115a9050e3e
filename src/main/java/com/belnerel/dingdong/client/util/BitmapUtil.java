package com.belnerel.dingdong.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recompresses a picture for upload.
 */
public class BitmapUtil {

	/** longest side of an uploaded picture, in pixels */
	private static final int MAX_SIDE = 1280;

	/**
	 * Decodes srcPath (scaled down by powers of two until its longest side is at most 1280 px),
	 * writes it to destPath (PNG when destPath ends with ".png", otherwise JPEG at the given
	 * quality) and returns that file.
	 *
	 * @throws FileNotFoundException when srcPath cannot be decoded or destPath cannot be written
	 */
	public static File compressBmpToFile(int quality, String srcPath, String destPath)
			throws FileNotFoundException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		int sample = 1;
		// Doubles until the longest side is at most 1280: 4000x3000 gives sample 4, because 4000 /
		// 4 = 1000.
		while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		if (bitmap == null) {
			throw new FileNotFoundException("cannot decode " + srcPath);
		}
		File dest = new File(destPath);
		// Parent folders are created so a fresh path can be written.
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		Bitmap.CompressFormat format = destPath.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = new FileOutputStream(dest);
		try {
			bitmap.compress(format, quality, out);
			out.flush();
		} catch (IOException e) {
			throw new FileNotFoundException("cannot write " + destPath + ": " + e.getMessage());
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				// nothing more to do
			}
			// Recycled on every path, so the bitmap cannot be used once this returns.
			bitmap.recycle();
		}
		return dest;
	}
}
