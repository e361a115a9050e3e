/*
 * A singleton: doDisplay records each view's latest path in a WeakHashMap, serves cache hits at
 * once, and otherwise shows the default and decodes on the shared pool. The decoded bitmap is
 * cached, then posted to the main thread and applied only if the view still wants that path.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows local pictures (gallery thumbnails) in ImageViews: the default bitmap at once, then the
 * picture decoded in the background at about the size of a thumbnail and kept in a memory cache.
 * The path asked for last is remembered per view, so a recycled view never gets an old picture.
 */
public class BitmaoLocalLoadTask {

	/**
	 * Decode target: the shorter side is halved only while it stays at or above 240 px.
	 */
	private static final int THUMB_SIZE = 240;
	private static BitmaoLocalLoadTask instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private LruCache<String, Bitmap> cache;
	private Bitmap defaultBmp;
	/**
	 * Weak keys, so views dropped elsewhere are not kept reachable here; always accessed while
	 * synchronized on the map itself.
	 */
	private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

	private BitmaoLocalLoadTask() {
	}

	public static synchronized BitmaoLocalLoadTask getInstance() {
		if (instance == null) {
			instance = new BitmaoLocalLoadTask();
		}
		return instance;
	}

	public void init(Context context, Bitmap defaultBmp) {
		this.defaultBmp = defaultBmp;
		// One eighth of the heap in KB; a 256 MB heap gives 262144 KB / 8 = 32768 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Measured in KB to match the limit, and at least 1 so tiny bitmaps still count.
				return Math.max(1, value.getByteCount() / 1024);
			}
		};
	}

	public void doDisplay(final ImageView imageView, final String path) {
		if (cache == null) {
			// Without an explicit init, the cache is created and no default bitmap is used.
			init(imageView.getContext(), null);
		}
		synchronized (requested) {
			// Recorded first, so any older decode still pending for this view is ignored when it
			// finishes.
			requested.put(imageView, path);
		}
		Bitmap cached = path == null ? null : cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (defaultBmp != null) {
			imageView.setImageBitmap(defaultBmp);
		} else {
			// Clearing the view keeps it from showing a previous row's picture while this one
			// loads.
			imageView.setImageDrawable(null);
		}
		if (path == null) {
			return;
		}
		TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = decode(path);
				if (bmp == null) {
					return;
				}
				// Cached even if the view has moved on, so a later request for the same path hits
				// at once.
				cache.put(path, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						String last;
						synchronized (requested) {
							last = requested.get(imageView);
						}
						// A decode that finishes after the view was asked for another path is
						// dropped.
						if (path.equals(last)) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// A file with no readable bounds yields null, so nothing is cached or shown.
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// For 1000x3000: 1000/2 = 500 >= 240 gives 2, 1000/4 = 250 >= 240 gives 4, 1000/8 = 125
		// stops, so the decoded short side is 250.
		while (Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
