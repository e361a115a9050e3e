/*
 * Logs in and waits for the class feed to fill. It then shows every bottom-bar tab from the last
 * to the first. After each switch it checks that only the fragment at that index is added and
 * visible, and that all six fragments keep their expected classes.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belnerel.dingdong.client.fragment.*;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void loginShowsTheClassFeedAndEachTabShowsItsFragment() {
		MainActivity main = loginToMain();
		assertNull("a complete profile opens nothing more", shadowOf(main).getNextStartedActivity());
		ListView feed = (ListView) main.findViewById(R.id.home_lv);
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500)); // the first load is a delayed pull
		waitFor("the class feed", () -> feed.getAdapter().getCount() > 0);

		Class<?>[] tabs = { ClassMoodFragment.class, MsgFragment.class, CloudOaFragment.class,
				CommunityFragment.class, EnlightenmentEducationFragment.class, MoreFragment.class };
		// The bar must have one child per tab, so index i means the same tab in showTab and in
		// fragments.
		assertEquals(tabs.length, ((ViewGroup) main.findViewById(R.id.main_bar)).getChildCount());
		for (int i = tabs.length - 1; i >= 0; i--) {
			showTab(main, i);
			shadowOf(main.getMainLooper()).idle();
			for (int j = 0; j < tabs.length; j++) {
				Fragment f = main.fragments[j];
				assertEquals(tabs[j], f.getClass());
				// A fragment counts as shown only when it is added and its view is visible on
				// screen.
				assertEquals(i == j, f.isAdded() && f.getView().isShown());
			}
		}
	}
}
