/*
 * Tests the photo grid of one baby album, opened from the album list built by
 * BabyAlbumActivityTest.openAlbums. openAlbum sets the fields albums, open and grid, and every
 * other helper reads them, so each test must call it first. The tests cover uploading a picked
 * picture and deleting a photo in row 1's album, opening a photo full size, and moving a photo to
 * another album. They also cover the refusals of a move, a second page arriving, a reply without a
 * list, and upload replies that are empty or unreadable.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.AjaxCallBack;

import com.common.core.http.HttpResult;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetPhoto;
import com.belnerel.dingdong.client.bean.localbean.GetPhoto;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;

import net.tsz.afinal.FinalHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBabyAlbumGridActivityTest {

	private BabyAlbumActivity albums;
	/**
	 * The intent that started the grid screen, kept so the grid's result can be delivered against
	 * it.
	 */
	private ShadowActivity.IntentForResult open;
	private MyBabyAlbumGridActivity grid;

	/** Opens the album at that row of the list and waits for its photos. */
	private void openAlbum(int row, int photos) {
		albums = BabyAlbumActivityTest.openAlbums();
		ListView lv = (ListView) albums.findViewById(R.id.baby_album_gridview);
		lv.performItemClick(null, row, row);
		open = shadowOf(albums).getNextStartedActivityForResult();
		grid = (MyBabyAlbumGridActivity) launch(open.intent).get();
		// Lets the delayed first load run before polling for the expected photo count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(photos + " photos", () -> grid.adapter.getCount() == photos);
	}

	/**
	 * Returns photo ids in adapter order, so indexOf gives the grid position of a photo.
	 */
	private List<String> pids() {
		List<String> ids = new ArrayList<String>();
		for (GetPhoto p : grid.adapter.getList()) {
			ids.add(p.getPid());
		}
		return ids;
	}

	private void tapPhoto(String pid) {
		// An id that is not in the list gives -1, which is passed on to the click as is.
		int pos = pids().indexOf(pid);
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, pos, pos);
	}

	private void dialogClick(int id) {
		// Clicks a view by id inside the most recent alert dialog, which is the menu or
		// confirmation the grid showed last.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id).performClick();
	}

	/** The album list, after the grid screen closed with its result, shows that count in the row. */
	private void assertCountAfterReturn(int row, String count) {
		// The grid's own result code is delivered with no data. The album list is then polled by
		// building row views through its adapter and reading the count label, for example (1)张
		// after the delete.
		shadowOf(albums).receiveResult(open.intent, shadowOf(grid).getResultCode(), null);
		waitFor("the album list again", () -> {
			ListView lv = (ListView) albums.findViewById(R.id.baby_album_gridview);
			View v = albums.adapter.getView(row, null, lv);
			return count.equals(((TextView) v.findViewById(R.id.tv_count)).getText().toString());
		});
	}

	@Test
	public void pickedPhotoUploadThenDeleteInTheParentsAlbum() {
		// Row 1's album starts with one photo.
		openAlbum(1, 1);
		grid.getRightIV(grid).performClick();
		// The album option opens the picture chooser; its result is supplied below with one picked
		// file under the moodPics extra.
		dialogClick(R.id.photo_album);
		ShadowActivity.IntentForResult pick = shadowOf(grid).getNextStartedActivityForResult();
		assertEquals(ChoosePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(pictureFile().getPath());
		shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("moodPics", picked));
		waitForToast("上传成功！");
		waitFor("the album with the new photo", () -> grid.adapter.getCount() == 2);

		grid.getRightIV(grid).performClick();
		// After the photo_tuku option, tapping 9004 marks it for the delete below, which is
		// confirmed through tv_okid.
		dialogClick(R.id.photo_tuku);
		tapPhoto("9004");
		click(grid, R.id.delte_root);
		dialogClick(R.id.tv_okid);
		waitForToast("删除成功！");
		waitFor("the album without 9004", () -> grid.adapter.getCount() == 1 && !pids().contains("9004"));
		// One photo is left, so the row reads (1)张 once the list reloads.
		assertCountAfterReturn(1, "(1)张");
	}

	@Test
	public void viewFullSizeThenMoveOwnPhotoToAnotherAlbum() {
		// Row 0's album holds four photos.
		openAlbum(0, 4);
		tapPhoto("9002");
		ShadowActivity.IntentForResult view = shadowOf(grid).getNextStartedActivityForResult();
		// The viewer gets the whole url list and the tapped photo's index into it.
		ArrayList<?> urls = (ArrayList<?>) view.intent.getSerializableExtra("list");
		int pos = view.intent.getIntExtra("position", -1);
		assertEquals("http://resource.albumhost.example/upload/album/11/tp/9002.jpg", urls.get(pos));
		ImageListBrowseActivity browse = (ImageListBrowseActivity) launch(view.intent).get();
		// The pager starts at the tapped photo.
		assertEquals(pos, ((ViewPager) browse.findViewById(R.id.pager)).getCurrentItem());

		// The right text switches taps to selection, so tapping 9005 marks it for the move instead
		// of opening the viewer.
		grid.getRightTV(grid).performClick();
		tapPhoto("9005");
		click(grid, R.id.remove_root);
		ShadowActivity.IntentForResult move = shadowOf(grid).getNextStartedActivityForResult();
		SelectMoveTargetActivity target = (SelectMoveTargetActivity) launch(move.intent).get();
		ListView lv = (ListView) target.findViewById(R.id.move_target_lv);
		// Only one other album is offered as a target.
		waitFor("the other albums", () -> lv.getAdapter().getCount() == 1);
		lv.performItemClick(null, 0, 0);
		target.getRightTV(target).performClick();
		waitFor("the photo moved", target::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(target).getResultCode());
		// The OK result from the target screen is handed to the grid, which must drop the moved
		// photo and leave three.
		shadowOf(grid).receiveResult(move.intent, Activity.RESULT_OK, null);
		waitFor("the album without 9005", () -> grid.adapter.getCount() == 3 && !pids().contains("9005"));
		// Row 1's album, which held one photo, now shows two.
		assertCountAfterReturn(1, "(2)张");
	}

	@Test
	public void moveNeedsASelectionATargetAndOwnPhotos() {
		openAlbum(0, 4);
		grid.getRightTV(grid).performClick();
		// Pressing move with nothing selected shows a dialog instead of starting the target
		// screen.
		click(grid, R.id.remove_root);
		assertEquals("请选择照片，再进行移动操作！", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow()
				.findViewById(R.id.tv_none_select)).getText().toString());

		tapPhoto("9001");
		click(grid, R.id.remove_root);
		SelectMoveTargetActivity target = (SelectMoveTargetActivity) launch(
				shadowOf(grid).getNextStartedActivityForResult().intent).get();
		ListView lv = (ListView) target.findViewById(R.id.move_target_lv);
		waitFor("the other albums", () -> lv.getAdapter().getCount() == 1);
		// Confirming with no target chosen gives a toast, and the screen stays open.
		target.getRightTV(target).performClick();
		assertEquals("请选择目标相册！", ShadowToast.getTextOfLatestToast());
		lv.performItemClick(null, 0, 0);
		target.getRightTV(target).performClick();
		// Moving 9001 is refused with the own-photos toast, and the target screen stays open.
		waitForToast("只能移动自己上传的照片");
		assertEquals(false, target.isFinishing());
	}

	/** A successful photo-list reply with these photos (null for a reply without the list). */
	private static HttpResult page(List<GetPhoto> photos) {
		ResGetPhoto res = new ResGetPhoto();
		// A null list is passed as is, giving a success reply that has no photo list.
		res.setPhotolist(photos);
		HttpResult r = new HttpResult();
		r.setResultCode(1);
		r.setObj(res);
		return r;
	}

	@Test
	public void secondPageOpensInTheViewerAndAReplyWithoutListShowsTheEmptyAlbum() {
		openAlbum(0, 4);
		GetPhoto more = new GetPhoto();
		more.setPid("9100");
		more.setPicpath("upload/album/11/tp/9100.jpg");
		List<GetPhoto> next = new ArrayList<GetPhoto>();
		next.add(more);
		grid.pageNumber = 1;// as a pull from the bottom asks for it
		// Request code 38 comes with a page of one photo; with pageNumber 1 the photo is added
		// after the four already shown.
		grid.onServerDataAcquired(38, page(next), false);
		tapPhoto("9100");
		Intent view = shadowOf(grid).getNextStartedActivityForResult().intent;
		ArrayList<?> urls = (ArrayList<?>) view.getSerializableExtra("list");
		// There are five urls, the four first-page photos plus the appended one, and position
		// points at the appended one.
		assertEquals(5, urls.size());
		assertEquals("http://resource.albumhost.example/upload/album/11/tp/9100.jpg", urls.get(view.getIntExtra("position", -1)));

		grid.pageNumber = 0;// as a pull from the top asks for it
		// With pageNumber 0 the reply replaces the list, and a reply with no list leaves the album
		// empty, so the empty view shows.
		grid.onServerDataAcquired(38, page(null), true);
		assertEquals(View.VISIBLE, grid.findViewById(R.id.empty_ll_root).getVisibility());
	}

	@Test
	public void uploadReplyThatIsEmptyOrUnreadableClosesTheLoadingDialog() {
		openAlbum(1, 1);
		// A one-element array, so the anonymous client can read each reply that the loop sets.
		String[] reply = new String[1];
		// Every post is answered at once, on this thread, with the current reply string, so the
		// upload finishes inside receiveResult.
		MyApplication.http = new FinalHttp() {
			@Override
			@SuppressWarnings("unchecked")
			public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
				((AjaxCallBack<String>) callBack).onSuccess(reply[0]);
			}
		};
		for (String r : new String[] { "", "<html>502</html>" }) {
			reply[0] = r;
			grid.getRightIV(grid).performClick();
			dialogClick(R.id.photo_album);
			ArrayList<String> picked = new ArrayList<String>();
			picked.add(pictureFile().getPath());
			shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().putStringArrayListExtra("moodPics", picked));
			// The latest dialog must be closed after each of the two replies.
			assertFalse("loading dialog after reply '" + r + "'", ShadowDialog.getLatestDialog().isShowing());
		}
	}
}
