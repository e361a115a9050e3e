/*
 * Tests of the contact list on the messages tab. openContacts shows tab 1 and waits until seven
 * contacts are loaded. openContact clicks the contact with a given lxrid and returns the intent it
 * starts. The tests check the xh order and the unread tip, the screen each kind of contact opens,
 * a failed load with its retry from the empty view, and how a recycled row's avatar is reset.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnerel.dingdong.client.adapter.MsgContactListAdapter;
import com.belnerel.dingdong.client.bean.localbean.LinkerData;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

	/** Opens the messages tab of the logged-in parent and waits for the contact list (getLink). */
	public static ListView openContacts(MainActivity main) {
		showTab(main, 1);
		// MsgFragment's view is in the main screen (all tabs are added at once)
		ListView lv = (ListView) main.findViewById(R.id.listView1);
		// The adapter is null until the first load, so it is checked before its count.
		waitFor("contacts", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 7);
		return lv;
	}

	/** Clicks the contact with that id and returns the intent of the screen it opens. */
	public static Intent openContact(MainActivity main, ListView lv, String lxrid) {
		MsgContactListAdapter adapter = (MsgContactListAdapter) lv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// lxrid.equals handles a contact whose id is null without throwing.
			if (lxrid.equals(adapter.getLXRID(i))) {
				lv.performItemClick(null, i, i);
				return waitForStarted(main);
			}
		}
		throw new AssertionError("no contact " + lxrid);
	}

	@Test
	public void contactsAreSortedByXhAndAnUnreadOneShowsTheTabTip() {
		MainActivity main = loginToMain();
		ListView lv = openContacts(main);
		List<String> xh = new ArrayList<String>();
		for (Object o : ((MsgContactListAdapter) lv.getAdapter()).getList()) {
			xh.add(((LinkerData) o).getXh());
		}
		// the server lists teachers (9, 2, 2) before the accounts (0, 1, 3, 4)
		assertEquals("[0, 1, 2, 2, 3, 4, 9]", xh.toString());
		// Child 1 of the messages entry in the bottom bar; it is shown because one contact is
		// unread.
		View tip = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(1)).getChildAt(1);
		assertEquals(View.VISIBLE, tip.getVisibility());
	}

	@Test
	public void eachKindOfContactOpensItsScreen() {
		MainActivity main = loginToMain();
		ListView lv = openContacts(main);
		Intent i = openContact(main, lv, "601");
		assertEquals("com.sellero.rjwhparent.activity.PublishAccountActivity", i.getComponent().getClassName());
		assertEquals("601", i.getStringExtra("xxbm"));
		i = openContact(main, lv, "500");
		assertEquals("com.sellero.rjwhparent.activity.PersonAccountActivity", i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("xh"));
		i = openContact(main, lv, "501");
		// Contacts 500 and 501 open the same screen, told apart by their xh extra.
		assertEquals("0", i.getStringExtra("xh"));
		assertEquals("王老师", i.getStringExtra("lxrxm"));
		i = openContact(main, lv, "603");
		assertEquals("com.sellero.rjwhparent.activity.NotifyAccountActivity", i.getComponent().getClassName());
		i = openContact(main, lv, "604");
		assertEquals("com.sellero.rjwhparent.activity.WebActivity", i.getComponent().getClassName());
		// The url is the assertion message, so a failure prints it.
		assertTrue(i.getStringExtra("url"), i.getStringExtra("url").contains("dwid=10&userid=1001&xsid=2001"));
		android.app.Activity page = launch(i).get();
		assertEquals("丁冬宝典", ((android.widget.TextView) page.findViewById(R.id.titlebar_txt_title)).getText().toString());
		// WebActivity must load the url extra unchanged.
		assertEquals(i.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_webview)).getLastLoadedUrl());
	}

	@Test
	public void aFailedLoadShowsTheServersMessageAndTappingTheEmptyViewRetries() {
		server();
		Intent next = waitForStarted(submitLogin(PARENT, PARENT_PWD));
		Context app = RuntimeEnvironment.getApplication();
		// Changing the stored userid after login but before MainActivity starts makes the contact
		// request go out for the unknown user 9999, so it fails with the server's message.
		MyApplication.spUtil.setStrPreference(app, "userid", "9999");
		MainActivity main = (MainActivity) launch(next).get();
		waitForToast("用户不存在，请重新登录");
		View empty = main.findViewById(R.id.emptylin);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.listView1).getVisibility());

		// Restoring 1001 before the tap lets the retry succeed, which must hide the empty view
		// again.
		MyApplication.spUtil.setStrPreference(app, "userid", "1001");
		empty.performClick();
		openContacts(main);
		assertEquals(View.GONE, empty.getVisibility());
	}

	@Test
	public void aContactWithoutAvatarOnARecycledRowShowsTheDefaultImage() {
		server();
		android.app.Activity act = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		// Built on a bare Activity, so no login or tab is involved.
		MsgContactListAdapter adapter = new MsgContactListAdapter(act, act);
		LinkerData contact = new LinkerData();
		contact.setLxrtx("upload/tp/t500.jpg");
		contact.setSfyd("1");
		adapter.getList().add(contact);
		View row = adapter.getView(0, null, null);
		ImageView avatar = (ImageView) row.findViewById(R.id.portrait_iv);
		// Width of the default image shown before the download; a change of width shows the remote
		// avatar has arrived.
		int defaultWidth = avatar.getDrawable().getIntrinsicWidth();
		waitFor("the avatar", () -> avatar.getDrawable().getIntrinsicWidth() != defaultWidth);
		contact = new LinkerData();
		contact.setSfyd("1");
		adapter.getList().set(0, contact);
		// Reusing the same row for a contact with no avatar must put back the default image
		// instead of keeping the downloaded one.
		adapter.getView(0, row, null);
		assertEquals(defaultWidth, avatar.getDrawable().getIntrinsicWidth());
	}
}
