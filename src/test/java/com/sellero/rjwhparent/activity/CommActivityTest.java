/*
 * Checks that the messages icon on the main screen opens the contacts screen, and that its list
 * fills from the server with seven contacts. The poll checks for an adapter first, because the
 * list may have none until the data arrives.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommActivityTest {
	@Test
	public void messagesOpenedFromTheFeedListTheContacts() {
		MainActivity main = loginToMain();
		click(main, R.id.iv_comm);
		Intent intent = waitForStarted(main);
		assertEquals(CommActivity.class.getName(), intent.getComponent().getClassName());
		CommActivity comm = (CommActivity) launch(intent).get();
		ListView contacts = (ListView) comm.findViewById(R.id.listView1);
		waitFor("contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 7);
	}
}
