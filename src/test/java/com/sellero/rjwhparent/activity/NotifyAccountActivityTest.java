/*
 * Checks the notice account page: it is opened from a contact in the messages tab and shows two
 * notices from the stub server. The fields hold the page, its list and the stub server, and
 * openNotices sets them up, so each test calls it first. One test signs up from the detail page,
 * hands the detail's result back to the list by hand and expects the list to reload. The other
 * changes the server directly and delivers a push message to the receiver, which must also reload
 * the list.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.fragment.MsgFragmentTest;
import com.belnerel.dingdong.client.receiver.MyPushMessageReceiver;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import stubserver.StubServer;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotifyAccountActivityTest {

	/**
	 * Set by openNotices and read by outing and openDetail.
	 */
	private NotifyAccountActivity list;
	private ListView lv;
	private StubServer stub;

	/** Opens the notice account from the messages tab and waits for its notices (getNoticeMsg). */
	private void openNotices() {
		stub = server();
		MainActivity main = loginToMain();
		// Contact 603 is the notice account; openContact returns the intent that the tap started.
		list = (NotifyAccountActivity) launch(
				MsgFragmentTest.openContact(main, MsgFragmentTest.openContacts(main), "603")).get();
		// the first load starts through the refresh control's delayed pull
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		lv = (ListView) list.findViewById(R.id.activity_notify_account_lv);
		waitFor("the notices", () -> lv.getAdapter().getCount() == 2);
	}

	/** The spring outing notice (the one that takes sign-ups), newest-first second. */
	private NoticeInfo outing() {
		// The xxid check fails the test at once if the order of the two notices changes.
		NoticeInfo n = (NoticeInfo) lv.getAdapter().getItem(1);
		assertEquals("6001", n.getXxid());
		return n;
	}

	/**
	 * The intent is passed out through a one-element array, because the caller needs it later to
	 * deliver the detail's result to the list.
	 */
	private NotifyMsgDetailActivity openDetail(Intent[] intent) {
		lv.performItemClick(null, 1, 1);
		intent[0] = waitForStarted(list);
		return (NotifyMsgDetailActivity) launch(intent[0]).get();
	}

	@Test
	public void signingUpFromTheDetailShowsTheAnswerAndTheListThenShowsItDone() {
		openNotices();
		// Before sign-up, sfbm is "0" on the outing notice.
		assertEquals("0", outing().getSfbm());
		Intent[] open = new Intent[1];
		NotifyMsgDetailActivity detail = openDetail(open);
		click(detail, R.id.notifydetail_btn);
		waitForToast("报名成功！");
		// The detail sets RESULT_OK after a successful sign-up; returnResult then passes that to
		// the list, which must load the notices again.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		returnResult(list, open[0], detail);
		waitFor("the reloaded notices", () -> lv.getAdapter().getCount() == 2 && "1".equals(outing().getSfbm()));
		// Opening the detail again shows the button text and a button that no longer takes clicks.
		Button btn = (Button) openDetail(open).findViewById(R.id.notifydetail_btn);
		assertEquals("已报名", btn.getText().toString());
		assertFalse(btn.isClickable());
	}

	@Test
	public void aPushedNoticeReloadsTheList() {
		openNotices();
		Map<String, String> p = new HashMap<String, String>();
		p.put("userid", "1001");
		p.put("xxid", "6001");
		// The sign-up is made on the stub server directly, so the list can only see it by loading
		// again.
		stub.call("signUp", p);
		Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra("message_string",
				"{\"title\":\"张园长\",\"description\":\"春游通知\",\"custom_content\":{\"attr\":\"101\",\"value\":\"6001\"}}");
		// The receiver is called by hand with the application context, as the push service would
		// call it.
		new MyPushMessageReceiver().onReceive(list.getApplicationContext(), push);
		waitFor("the reloaded notices", () -> "1".equals(outing().getSfbm()));
	}
}
