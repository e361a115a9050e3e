package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.belnerel.dingdong.client.bean.localbean.Gzhxx;
import com.belnerel.dingdong.client.fragment.MsgFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishAccountActivityTest {

	@Test
	public void subscriptionListsItsPostsNewestFirst() {
		MainActivity main = loginToMain();
		PublishAccountActivity pub = (PublishAccountActivity) launch(
				MsgFragmentTest.openContact(main, MsgFragmentTest.openContacts(main), "601")).get();
		ListView lv = (ListView) pub.findViewById(R.id.publish_account_lv);
		// Contact 601 opens a subscription with two posts.
		waitFor("the posts", () -> lv.getAdapter().getCount() == 2);
		ListAdapter a = lv.getAdapter();
		// Newest first: 春季运动会 must come before 开学典礼.
		assertEquals("春季运动会", ((Gzhxx) a.getItem(0)).getXXBT());
		assertEquals("开学典礼", ((Gzhxx) a.getItem(1)).getXXBT());
	}
}
