/*
 * Tests the parents' mailbox reached from the sixth tab, reading mails back from the list adapter
 * as a sender:content string. A mail sent from the compose screen must show after the list
 * reloads. A mail with a reply must open a detail screen that shows the reply. The list adapter is
 * also checked directly for label colours and for recycled rows. The last test adds ten mails
 * through the stub server, pages down to the second page, and checks that sending afterwards
 * reloads only the first page.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static com.sellero.rjwhparent.activity.PersonDataActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.MasterEmailAdapter;
import com.belnerel.dingdong.client.bean.localbean.EmailMsg;
import com.belnerel.dingdong.client.bean.localbean.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MasterEmailActivityTest {

	/**
	 * Opens the mailbox from the main screen's sixth tab and lets the delayed first refresh run
	 * before returning.
	 */
	static MasterEmailActivity openMailbox() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_MailBox);
		MasterEmailActivity box = (MasterEmailActivity) launch(waitForStarted(main)).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));// the first pull-down refresh
		return box;
	}

	/**
	 * Joins each item as sender, colon, content, semicolon. Two mails give "a:x;b:y;", so
	 * splitting on ';' yields the mail count.
	 */
	static String mails(MasterEmailActivity box) {
		ListView lv = (ListView) box.findViewById(R.id.master_email_lv);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			EmailMsg m = (EmailMsg) lv.getAdapter().getItem(i);
			sb.append(m.getFbr()).append(':').append(m.getLynr()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void sentMailShowsAfterTheReload() {
		MasterEmailActivity box = openMailbox();
		waitFor("mails", () -> mails(box).equals("匿名家长:希望增加户外活动时间。;小明妈妈:建议午睡室多开窗通风。;"));
		box.getRightIV(box).performClick();
		Intent toSend = waitForStarted(box);
		SendEmailToMasterActivity send = (SendEmailToMasterActivity) launch(toSend).get();
		((EditText) send.findViewById(R.id.send_email_content)).setText("请问六一有演出吗？");
		((CheckBox) send.findViewById(R.id.send_email_anonymous)).setChecked(false);
		// The anonymous box was cleared just above, so the reload must list the new mail under the
		// parent's own name.
		send.getRightTV(send).performClick();
		// Right after the click the screen is still open, because it only finishes once the send
		// reply arrives.
		assertFalse(send.isFinishing());
		waitFor("mail sent", send::isFinishing);
		returnResult(box, toSend, send);
		// The new mail comes first and the earlier anonymous one follows, which shows newest-first
		// order.
		waitFor("reloaded", () -> mails(box).startsWith("小明妈妈:请问六一有演出吗？;匿名家长:"));
	}

	@Test
	public void repliedMailOpensItsDetailWithTheReply() {
		MasterEmailActivity box = openMailbox();
		waitFor("mails", () -> mails(box).split(";").length == 2);
		ListView lv = (ListView) box.findViewById(R.id.master_email_lv);
		// Row 1 is the mail that has a reply.
		shadowOf(lv).performItemClick(1);
		EmailDetialActivity detail = (EmailDetialActivity) launch(waitForStarted(box)).get();
		assertEquals("小明妈妈 建议午睡室多开窗通风。 已安排每天通风两次，谢谢建议。", text(detail, R.id.email_detial_sender) + " "
				+ text(detail, R.id.email_detial_content) + " " + text(detail, R.id.ems_replyTv));
		// The status view is visible for a replied mail.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.email_detail_statusTv).getVisibility());
	}

	/**
	 * Builds a mail with one tag of white text on the given background, or with no tag list at all
	 * when label is null.
	 */
	private static EmailMsg mail(String fbr, String label, String bgcolor) {
		EmailMsg m = new EmailMsg();
		m.setFbr(fbr);
		if (label != null) {
			Tag t = new Tag();
			t.setTag(label);
			t.setBgcolor(bgcolor);
			t.setColor("255,255,255");
			m.setTagconfig(Arrays.asList(t));
		}
		return m;
	}

	@Test
	public void eachLabelKeepsItsColourAndAMailWithoutTagsShowsItsSenderOnARecycledRow() {
		MasterEmailAdapter adapter = new MasterEmailAdapter(RuntimeEnvironment.getApplication());
		adapter.getList().addAll(Arrays.asList(mail("张老师", "园长", "200,60,60"), mail("王老师", "班主任", "255,128,0"), mail("小红妈妈", null, null)));
		// Rows 0 and 1 are built with no view to reuse, so each gets its own label background.
		View first = adapter.getView(0, null, null);
		View second = adapter.getView(1, null, null);
		TextView label = (TextView) first.findViewById(R.id.tv_item_lv_leave_msg_lable_define);
		assertNotEquals(((GradientDrawable) label.getBackground()).getColor().getDefaultColor(),
				((GradientDrawable) second.findViewById(R.id.tv_item_lv_leave_msg_lable_define).getBackground()).getColor().getDefaultColor());
		// Row 2 is bound into row 0's view. The sender must be replaced, and the label left over
		// from row 0 must be hidden, since this mail has no tags.
		adapter.getView(2, first, null);
		assertEquals("小红妈妈", ((TextView) first.findViewById(R.id.tv_item_lv_leave_msg_teacher_name)).getText().toString());
		assertNotEquals(View.VISIBLE, label.getVisibility());
	}

	@Test
	public void sentMailAfterPagingReloadsTheFirstPage() {
		MasterEmailActivity box = openMailbox();
		waitFor("mails", () -> mails(box).split(";").length == 2);
		// server() hands back the stub server, whose sendEmail calls add mails directly without
		// going through the compose screen.
		StubServer srv = server();
		// Ten more mails on top of the two already there make twelve, more than one page of ten.
		for (int i = 1; i <= 10; i++) {
			Map<String, String> p = new HashMap<String, String>();
			p.put("userid", "1001");
			p.put("content", "来信" + i);
			srv.call("sendEmail", p);
		}
		// A refresh from the top reloads the list so the new mails appear, limited to the first
		// ten.
		box.mSwipyRefreshLayout.doPullRefreshing(0);
		ListView lv = (ListView) box.findViewById(R.id.master_email_lv);
		waitFor("the first page", () -> lv.getAdapter().getCount() == 10);
		// Scrolling to the last row and then dragging up from near the bottom edge to near the top
		// asks for the next page, which brings the remaining two.
		lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		View refresh = box.findViewById(R.id.swipy_refresh_layout);
		OaParentCareActivityTest.drag(refresh, 50, refresh.getHeight() - 10, 50, 10);
		waitFor("the second page", () -> lv.getAdapter().getCount() == 12);

		box.getRightIV(box).performClick();
		Intent toSend = waitForStarted(box);
		SendEmailToMasterActivity send = (SendEmailToMasterActivity) launch(toSend).get();
		((EditText) send.findViewById(R.id.send_email_content)).setText("请问六一有演出吗？");
		send.getRightTV(send).performClick();
		waitFor("mail sent", send::isFinishing);
		returnResult(box, toSend, send);
		// Only the first page comes back after sending: ten rows with the new mail among them.
		waitFor("the first page again", () -> lv.getAdapter().getCount() == 10 && mails(box).contains(":请问六一有演出吗？;"));
		// Row 1 holds the last mail added through the stub, right after the new one at row 0.
		assertEquals("来信10", ((EmailMsg) lv.getAdapter().getItem(1)).getLynr());
	}
}
