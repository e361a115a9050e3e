/*
 * Checks the favourites page end to end and through its adapter alone. The first test logs in,
 * opens the collection from tab 5, deletes the one collected post through the confirm dialog, and
 * then checks the list, the empty view and the server's stored list. The second builds the adapter
 * directly on two hand-made items. It checks that a row's label colour and picture grid come from
 * that row's own data, borrowing the tag and attach builders from the class mood test.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static com.sellero.rjwhparent.activity.MyClassMoodActiviyTest.attach;
import static com.sellero.rjwhparent.activity.MyClassMoodActiviyTest.tag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.belnerel.dingdong.client.adapter.MyFavorateMoodAdapter;
import com.belnerel.dingdong.client.bean.localbean.MyCollInfo;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFavorateActivityTest {

	@Test
	public void collectedPostIsListedAndDeleted() {
		StubServer srv = server();
		MainActivity main = loginToMain();
		// The collection entry sits on tab 5, so the tab is shown before the entry is clicked.
		showTab(main, 5);
		click(main, R.id.rl_collection);
		MyFavorateActivity fav = (MyFavorateActivity) launch(waitForStarted(main)).get();
		ListView list = (ListView) fav.findViewById(R.id.activity_my_favorate_listview);
		// The stub server holds one collected post for this user.
		waitFor("the collected post", () -> list.getAdapter().getCount() == 1);

		list.getAdapter().getView(0, null, list).findViewById(R.id.delete_item).performClick();
		// The delete tap only opens a confirm dialog; deletion goes ahead after its save button is
		// pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_save).performClick();
		waitForToast("删除成功！");
		assertEquals(0, list.getAdapter().getCount());
		// With no rows left, the empty view is shown instead of the list.
		assertEquals(View.VISIBLE, fav.findViewById(R.id.activity_my_favorate_emptyview).getVisibility());
		// The server's stored infolist is checked as well, so the delete must have reached the
		// stub and not only the adapter.
		assertEquals("[]", com.alibaba.fastjson.JSON.parseObject(
				srv.call("getCollection", Collections.singletonMap("userid", "1001"))).getString("infolist"));
	}

	@Test
	public void aCollectedPostsGridAndLabelAreItsOwn() {
		server();
		MyFavorateActivity fav = Robolectric.buildActivity(MyFavorateActivity.class).setup().get();
		// The adapter is built on its own with the activity in both first arguments and null as
		// the third, outside the page's own loading.
		MyFavorateMoodAdapter adapter = new MyFavorateMoodAdapter(fav, fav, null);
		MyCollInfo voiceFirst = new MyCollInfo();
		voiceFirst.setTagconfig(Arrays.asList(tag("园长", "255,0,0", "255,255,255")));
		// The voice clip comes first, so grid position 1 can only reach b.jpg if non-picture
		// attachments are dropped before positions are counted.
		voiceFirst.setAttachlist(Arrays.asList(attach("1", "v.amr"), attach("2", "a.jpg"), attach("2", "b.jpg")));
		MyCollInfo other = new MyCollInfo();
		other.setTagconfig(Arrays.asList(tag("老师", "0,0,255", "255,255,255")));
		adapter.getList().addAll(Arrays.asList(voiceFirst, other));
		View row = adapter.getView(0, null, null);
		// Rendering the blue-tagged second row after the first catches a shared label drawable
		// that the second row would recolour.
		adapter.getView(1, null, null);
		assertEquals(Color.RED, ((GradientDrawable) row.findViewById(R.id.position_label_tv).getBackground()).getColor().getDefaultColor());

		GridView grid = (GridView) row.findViewById(R.id.pic_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Intent browse = shadowOf(fav).getNextStartedActivity();
		assertEquals("http://files.example/b.jpg",
				((List<?>) browse.getSerializableExtra("list")).get(browse.getIntExtra("position", -1)));
	}
}
