/*
 * Checks the parent note page. The main test adds ten notes on the stub server, then pages with a
 * drag up at the list's end and sends a new note from the create page. It then swipes a row to
 * delete it and finally reloads the list. The drag helper builds the touch events by hand and runs
 * the main looper afterwards, so every gesture's work is done before the next check. The badge
 * test builds the adapter alone and checks each row's state colour.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belnerel.dingdong.client.adapter.OaParentCareAdapter;
import com.belnerel.dingdong.client.bean.localbean.ParentNotice;
import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OaParentCareActivityTest {

	/** A finger drag over the view, from (x0, y0) to (x1, y1) in ten steps. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		// All events share one down time t: one down, ten moves 10 ms apart and an up at t + 120
		// ms. For a drag from y 90 to 10, move 5 is at y 50.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
		// Runs the work that the gesture posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String content(ListView lv, int i) {
		return ((ParentNotice) lv.getAdapter().getItem(i)).getDznr();
	}

	@Test
	public void pagedNotesNewNoteAndSwipeDelete() {
		StubServer server = server();
		OaParentCareActivity a = CloudOaFragmentTest.openMenu("parcare");
		// The ten notes are added on the server before the first load, so with the two seeded
		// notes there are twelve: ten on the first page and two on the second.
		for (int i = 1; i <= 10; i++) {
			Map<String, String> p = new HashMap<String, String>();
			p.put("userid", "1001");
			p.put("content", "叮嘱" + i);
			server.call("sendParentNotice", p);
		}
		// The first load starts through a delayed pull, so the looper is run past that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView lv = (ListView) a.findViewById(R.id.parentcare_listview);
		waitFor("the first page", () -> lv.getAdapter().getCount() == 10);

		// pull up at the end of the list for the next page
		lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		View refresh = a.findViewById(R.id.refresh_layout);
		// From 10 pixels above the bottom to 10 pixels below the top, so it is a drag upward.
		drag(refresh, 50, refresh.getHeight() - 10, 50, 10);
		waitFor("the second page", () -> lv.getAdapter().getCount() == 12);
		// The second page's last note, at index 11, is the oldest seeded one.
		assertEquals("孩子感冒了请多喝水", content(lv, 11));

		// a new note: the list is loaded again with it on top
		a.getRightIV(a).performClick();
		// The title bar's right icon starts the create page for a result; the test launches that
		// intent itself.
		ShadowActivity.IntentForResult send = shadowOf(a).getNextStartedActivityForResult();
		OaCreateParentCareActivity create = (OaCreateParentCareActivity) launch(send.intent).get();
		((EditText) create.findViewById(R.id.parent_care_content)).setText("明天穿厚衣服");
		click(create, R.id.create_care_btn);
		// The create page finishes once the note is sent.
		waitFor("the note sent", create::isFinishing);
		// The create page's result is handed back to the list page by hand, which makes it load
		// the list again.
		shadowOf(a).receiveResult(send.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
		waitFor("the list with the new note", () -> "明天穿厚衣服".equals(content(lv, 0)));

		// swipe the first row to the left and tap its delete button, then confirm
		lv.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		View row = lv.getChildAt(0);
		// A right-to-left drag across the first row, at half its height, uncovers the row's hidden
		// delete button.
		drag(lv, row.getWidth() - 20, row.getHeight() / 2, 20, row.getHeight() / 2);
		// The delete button is the first child of the row's second child group.
		View delete = ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
		delete.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.common_dialog_positive).performClick();
		// The row is removed from the adapter at once after confirming, before the server answers.
		assertEquals("叮嘱10", content(lv, 0));
		waitFor("the server to delete it", () -> !server.call("getParentNotice", Map.of("userid", "1001")).contains("明天穿厚衣服"));
		// A pull refresh is started in code with distance 0, and the looper runs for 10 ms so it
		// begins.
		a.mSwipyRefreshLayout.doPullRefreshing(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// After the reload the first page again holds ten notes, with the newest remaining note
		// first.
		waitFor("the list loaded again", () -> lv.getAdapter().getCount() == 10 && "叮嘱10".equals(content(lv, 0)));
	}

	private static int badgeColour(View row) {
		return ((GradientDrawable) row.findViewById(R.id.tv_state).getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void readAndUnreadBadgesKeepTheirOwnColours() {
		// The adapter is built on the application context, with no activity.
		OaParentCareAdapter adapter = new OaParentCareAdapter(RuntimeEnvironment.getApplication());
		// Rows are added with isnew "0", then "1".
		for (String isnew : new String[] { "0", "1" }) {
			ParentNotice n = new ParentNotice();
			n.setIsnew(isnew);
			adapter.getList().add(n);
		}
		View read = adapter.getView(0, null, null);
		View unread = adapter.getView(1, null, null);
		// The row with isnew "0" gets the oa_menu_red colour; the row with "1" is rendered after
		// it, and the two colours must differ.
		assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.oa_menu_red), badgeColour(read));
		assertNotEquals(badgeColour(read), badgeColour(unread));
	}
}
