/*
 * Drives the picture-post flow end to end under Robolectric. A provider registered under the media
 * authority keeps picture rows in memory, and two rows are inserted into it. The test then walks
 * from the feed's post menu through the post screen, the album folder list and the picture grid,
 * handing each screen's result back by hand before posting. Each upload service intent the post
 * screen starts is run on this thread, and the feed is polled until the new post heads it. A
 * second test opens the folder list with no rows at all and expects only the newest-pictures
 * entry.
 */
package com.sellero.rjwhparent.activity;

import static com.belnerel.dingdong.client.fragment.ClassMoodFragmentTest.*;
import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;

import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.service.UploadService;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodSendPicActivityTest {

	/** The device's picture table: what is inserted is what a query returns. */
	public static class Pictures extends ContentProvider {
		/**
		 * Rows are kept in insertion order. query returns all of them for any uri, selection,
		 * arguments or sort order, so every picture inserted so far shows up in each query.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has exactly the requested columns. A column that a row does not hold is
			// filled with null, since ContentValues.get returns null for an absent key.
			MatrixCursor c = new MatrixCursor(projection);
			for (ContentValues row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				c.addRow(values);
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The returned uri ends in the new row count, so the first insert yields .../1 and the
			// second .../2.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		@Override
		public String getType(Uri uri) {
			// Every uri reports the same png type.
			return "image/png";
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			// Nothing is removed or changed here or in update; both report zero affected rows.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void pickedPictureIsPostedAndShowsInTheFeed() {
		// Registering before login sends every media query the app makes in this test to the
		// in-memory table.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		// Storage is reported as mounted, so any check the app makes on external storage sees it
		// available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = loginToMain();
		// Both rows share the same file path, bucket id 7 and bucket name Camera, so they fall
		// into one folder.
		for (int i = 0; i < 2; i++) {
			ContentValues photo = new ContentValues();
			photo.put(MediaStore.Images.Media.DATA, pictureFile().getAbsolutePath());
			photo.put(MediaStore.Images.Media.BUCKET_ID, "7");
			photo.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
			main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		}
		// The feed adapter is captured now; the final check polls this same adapter after the
		// reload.
		ClassMoodBaseAdapter feed = loadedFeed(main);

		Intent started = openPostScreen(main, R.id.title_popu_item_pic);
		// The text set next on the post screen is matched against the top feed item at the end.
		ClassMoodSendPicActivity send = (ClassMoodSendPicActivity) launch(started).get();
		((EditText) send.findViewById(R.id.send_pic_content)).setText("春游");
		GridView grid = (GridView) send.findViewById(R.id.send_pic_grid);
		grid.performItemClick(null, 0, 0); // the add tile
		Intent toAlbums = waitForStarted(send);
		ChoosePhotoActivity albums = (ChoosePhotoActivity) launch(toAlbums).get();
		ListView folders = (ListView) albums.findViewById(R.id.listView);
		waitFor("the picture folders", () -> folders.getAdapter().getCount() == 2); // newest pictures + Camera
		// Position and id are both 1, the folder row that follows the newest-pictures entry.
		folders.performItemClick(null, 1, 1);
		Intent toPictures = waitForStarted(albums);
		ChoosePhotoListActivity pictures = (ChoosePhotoListActivity) launch(toPictures).get();
		GridView pictureGrid = (GridView) pictures.findViewById(R.id.gridView);
		// Each cell is built fresh through the adapter and its image is clicked. The count of 3
		// asserted later shows that both clicks picked a picture.
		pictureGrid.getAdapter().getView(0, null, pictureGrid).findViewById(R.id.iv).performClick();
		pictureGrid.getAdapter().getView(1, null, pictureGrid).findViewById(R.id.iv).performClick();
		// The right text in the title bar confirms the selection.
		click(pictures, R.id.titlebar_txt_right);
		// Results travel back innermost first: from the picture list to the folder list, then from
		// the folder list to the post screen, the reverse of the order the screens were opened in.
		returnResult(albums, toPictures, pictures);
		returnResult(send, toAlbums, albums);
		assertEquals(3, grid.getAdapter().getCount()); // the pictures and the add tile

		click(send, R.id.titlebar_txt_right);
		waitFor("the post", send::isFinishing);
		assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(11, shadowOf(send).getResultCode());
		// the feed reloads on the service's broadcast after each upload
		for (int i = 0; i < 2; i++) {
			// There is one upload service intent per picked picture. Each is checked to target
			// UploadService and then run to completion on this thread with handleIntent.
			Intent upload = shadowOf(send).getNextStartedService();
			assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
			Robolectric.buildIntentService(UploadService.class, upload).create().handleIntent();
		}
		waitFor("the new post at the top of the feed", () -> {
			CircleInfo top = (CircleInfo) feed.getItem(0);
			// The match needs the typed text, two attachments and fjlx 2 on the first one, so an
			// older post still at the top keeps the poll waiting.
			return "春游".equals(top.getNr()) && top.getAttachlist().size() == 2
					&& "2".equals(top.getAttachlist().get(0).getFjlx());
		});
	}

	@Test
	public void albumsOpenOnADeviceWithoutPictures() {
		// The provider is registered but nothing is inserted, and the folder screen is opened
		// directly, without a login.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChoosePhotoActivity albums = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
		ListView folders = (ListView) albums.findViewById(R.id.listView);
		waitFor("the newest pictures folder", () -> folders.getAdapter().getCount() == 1);
	}
}
