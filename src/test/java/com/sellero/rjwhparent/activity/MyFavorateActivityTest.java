package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFavorateActivityTest {

	@Test
	public void collectedPostIsListedAndDeleted() {
		StubServer srv = server();
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_collection);
		MyFavorateActivity fav = (MyFavorateActivity) launch(waitForStarted(main)).get();
		ListView list = (ListView) fav.findViewById(R.id.activity_my_favorate_listview);
		waitFor("the collected post", () -> list.getAdapter().getCount() == 1);

		list.getAdapter().getView(0, null, list).findViewById(R.id.delete_item).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_save).performClick();
		waitForToast("删除成功！");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, fav.findViewById(R.id.activity_my_favorate_emptyview).getVisibility());
		assertEquals("[]", com.alibaba.fastjson.JSON.parseObject(
				srv.call("getCollection", Collections.singletonMap("userid", "1001"))).getString("infolist"));
	}
}
