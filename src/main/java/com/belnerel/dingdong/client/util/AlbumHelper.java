/*
 * Queries MediaStore's external images sorted newest first by DATE_MODIFIED, sharing one
 * ContentResolver set by init. getAlbumBucket groups the rows by BUCKET_ID in a LinkedHashMap, so
 * each folder's newest picture sets the folder order. getNewPicLists reads paths only, up to a
 * limit.
 */
package com.belnerel.dingdong.client.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.belnerel.dingdong.client.bean.localbean.ImageBucket;
import com.belnerel.dingdong.client.bean.localbean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore: grouped into albums (buckets), or the newest ones.
 */
public class AlbumHelper {

	/**
	 * Only the path and the bucket id and name are fetched; getAlbumBucket looks up each column
	 * index by name.
	 */
	private static final String[] COLUMNS = { MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	private static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

	/**
	 * Lazily created singleton; cr stays null until init or getAlbumBucket sets it.
	 */
	private static AlbumHelper instance;
	private ContentResolver cr;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	/** One bucket per picture folder, newest pictures first in each; folders by their newest picture. */
	public ArrayList<ImageBucket> getAlbumBucket(Context context) {
		// Initialises on demand, unlike getNewPicLists, which returns an empty list when cr is
		// unset.
		if (cr == null) {
			init(context);
		}
		// Keeps first-seen order; rows come newest first, so a folder with a picture from today
		// lands before one whose newest picture is from last week.
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
				NEWEST_FIRST);
		if (cur != null) {
			try {
				int dataCol = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int idCol = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
				int nameCol = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				while (cur.moveToNext()) {
					String path = cur.getString(dataCol);
					// Rows without a path are skipped, so they neither create a bucket nor count
					// toward one.
					if (path == null) {
						continue;
					}
					String bucketId = cur.getString(idCol);
					ImageBucket bucket = buckets.get(bucketId);
					// The first row seen for a bucket is its newest picture, which makes it the
					// cover path.
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.setAlbumID(bucketId);
						bucket.setAlbumName(cur.getString(nameCol));
						bucket.setFirstPicPath(path);
						bucket.setFileImageList(new ArrayList<ImageItem>());
						buckets.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.setImagePath(path);
					bucket.getFileImageList().add(item);
				}
			} finally {
				// Closes the cursor even when a column lookup throws.
				cur.close();
			}
		}
		ArrayList<ImageBucket> result = new ArrayList<ImageBucket>();
		for (ImageBucket bucket : buckets.values()) {
			// Counts are set only after every row is read, from each list's size.
			bucket.setPicCount(bucket.getFileImageList().size());
			result.add(bucket);
		}
		return result;
	}

	/** The newest pictures on the device, at most max of them. */
	public ArrayList<ImageItem> getNewPicLists(int max) {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		// Without an earlier init, this returns empty rather than querying.
		if (cr == null) {
			return list;
		}
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, NEWEST_FIRST);
		if (cur != null) {
			try {
				// The size is checked first, so no row past max is read; a max of 0 or less gives
				// an empty list, and null paths don't count toward max.
				while (list.size() < max && cur.moveToNext()) {
					String path = cur.getString(0);
					if (path != null) {
						ImageItem item = new ImageItem();
						item.setImagePath(path);
						list.add(item);
					}
				}
			} finally {
				cur.close();
			}
		}
		return list;
	}
}
