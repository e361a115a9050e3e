/*
 * Tests the album list opened from the cloud OA tab: the first page with two albums, creating a
 * new one through CreateBabyAlbumActivity, and a pull-down refresh that brings it to the top. The
 * list screen stays open while the create screen runs, and the refresh reloads its adapter from
 * the stub server.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belnerel.dingdong.client.bean.localbean.Album;
import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BabyAlbumActivityTest {

	/** Opens the album list from the cloud-OA tab and waits for its first page. */
	static BabyAlbumActivity openAlbums() {
		BabyAlbumActivity a = CloudOaFragmentTest.openMenu("album");
		// Moves the looper clock 300 ms so posts delayed by that much run before the test polls
		// for the first page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor("the albums", () -> a.adapter.getCount() == 2);
		return a;
	}

	/**
	 * Reads the title of the album at that adapter position.
	 */
	static String title(BabyAlbumActivity a, int i) {
		return ((Album) a.adapter.getItem(i)).getTitle();
	}

	@Test
	public void albumsAndANewOneAfterPullingDown() {
		BabyAlbumActivity a = openAlbums();
		assertEquals("春游", title(a, 0));
		View row = a.adapter.getView(0, null, (ListView) a.findViewById(R.id.baby_album_gridview));
		// The count label wraps the number of photos in the album, four here, as "(4)张".
		assertEquals("(4)张", ((android.widget.TextView) row.findViewById(R.id.tv_count)).getText().toString());

		// The right-hand title text is the create button and must be visible on this screen.
		assertEquals(View.VISIBLE, a.getRightTV(a).getVisibility());
		a.getRightTV(a).performClick();
		Intent next = waitForStarted(a);
		CreateBabyAlbumActivity create = (CreateBabyAlbumActivity) launch(next).get();
		((EditText) create.findViewById(R.id.baby_albumtitle)).setText("六一");
		create.getRightTV(create).performClick();
		// The create screen finishes only once the server has answered, so the test polls for
		// that.
		waitFor("the album created", create::isFinishing);

		View refresh = a.findViewById(R.id.swip_refresh_layout);
		// Dragging downward across almost the whole height of the refresh layout starts the
		// pull-down reload.
		OaParentCareActivityTest.drag(refresh, 50, 10, 50, refresh.getHeight() - 10);
		// After the reload the new album is counted and sorted first, giving three albums.
		waitFor("the list with the new album", () -> a.adapter.getCount() == 3 && "六一".equals(title(a, 0)));
	}
}
