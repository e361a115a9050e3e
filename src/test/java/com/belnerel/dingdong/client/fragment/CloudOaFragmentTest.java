/*
 * Tests of the cloud-OA menu tab. openOaTab logs in, clicks the third entry of the main bar and
 * waits until the grid holds seven entries. openMenu builds on it to click the entry with a given
 * menucode and launch the screen it starts. The tests check that the menu is stored in the
 * database, that each position starts its screen, that the game entry's mark is cleared once
 * opened, and that CommActivity with idx 1 shows the same grid.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belnerel.dingdong.client.adapter.CloudOaAdapter;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudOaFragmentTest {

	/** Logs the seeded parent in, opens the cloud-OA tab and waits for its menu from GetCloudOA. */
	public static GridView openOaTab(Activity[] host) {
		MainActivity main = loginToMain();
		// A one-element array lets the caller get the MainActivity back along with the grid.
		host[0] = main;
		((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(2).performClick();
		GridView gv = (GridView) main.findViewById(R.id.gv_cloud_oa);
		waitFor("the OA menu", () -> gv.getAdapter().getCount() == 7);
		return gv;
	}

	/** Opens the screen of the menu entry with that code and returns it, shown. */
	public static <T extends Activity> T openMenu(String code) {
		Activity[] host = new Activity[1];
		GridView gv = openOaTab(host);
		CloudOaAdapter adapter = (CloudOaAdapter) gv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getList().get(i).getMenucode().equals(code)) {
				gv.performItemClick(null, i, i);
				// The started intent is launched and the activity returned as T; the caller's type
				// must match it or the assignment fails.
				return com.sellero.rjwhparent.AppTestSupport.<T>launch(waitForStarted(host[0])).get();
			}
		}
		throw new AssertionError("no menu " + code);
	}

	@Test
	public void menuIsStoredAndEachCodeOpensItsScreen() {
		Activity[] host = new Activity[1];
		GridView gv = openOaTab(host);
		List<OaMenu> stored = MyApplication.db.findAll(OaMenu.class);
		assertEquals(7, stored.size());
		CloudOaAdapter adapter = (CloudOaAdapter) gv.getAdapter();
		// the game entry carries a mark: its cell shows the dot until it is opened
		View gameCell = adapter.getView(6, null, gv);
		assertEquals(View.VISIBLE, gameCell.findViewById(R.id.tv_metro).getVisibility());
		// Listed in grid order: position i must start screens[i].
		Class<?>[] screens = { OaClassTableActivity.class, OaParentCareActivity.class, BabyAsignActivity.class,
				BabyAlbumActivity.class, OaHomeHelperActivity.class, OaFoodListActivity.class, OaGameActivity.class };
		Intent next = null;
		for (int i = 0; i < screens.length; i++) {
			gv.performItemClick(null, i, i);
			next = waitForStarted(host[0]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// next is the intent from the last, game entry; its url carries the dwid, userid and xsid
		// of the logged-in parent.
		assertEquals("http://resource.example/game/index.html?dwid=10&userid=1001&xsid=2001&platform=android",
				next.getStringExtra("url"));
		// Opening the game entry must clear its stored mark to an empty string.
		assertEquals("", MyApplication.db.findAll(OaMenu.class).get(6).getMark());

		host[0].findViewById(R.id.val_home_title).performClick();
		Intent web = waitForStarted(host[0]);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://resource.example/web/school.html", web.getStringExtra("url"));
	}

	@Test
	public void commActivityHostsTheSameMenu() {
		loginToMain();
		CommActivity comm = (CommActivity) launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				CommActivity.class).putExtra("idx", 1)).get();
		GridView gv = (GridView) comm.findViewById(R.id.gv_cloud_oa);
		waitFor("the OA menu", () -> gv.getAdapter().getCount() == 7);
		// Position 5 is the cookbook entry, as in the order above.
		gv.performItemClick(null, 5, 5);
		assertEquals(OaFoodListActivity.class.getName(), waitForStarted(comm).getComponent().getClassName());
	}
}
