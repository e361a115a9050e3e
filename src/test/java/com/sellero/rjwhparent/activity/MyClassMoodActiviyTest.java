/*
 * Drives a teacher's posts page through the whole app and through its adapter alone. The two
 * end-to-end tests log in, open the page from the feed, then reply, unlike and page through posts,
 * checking both the screen and the stub server's stored data. The other tests build the page with
 * no login, add posts to its adapter list with the post, tag and attach builders, and render rows
 * by hand. This checks the picture grid, tag colours and row recycling. The tag and attach
 * builders are public static because the favourites test imports them.
 */
package com.sellero.rjwhparent.activity;

import static com.belnerel.dingdong.client.fragment.ClassMoodFragmentTest.*;
import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.Tag;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyClassMoodActiviyTest {

	@Test
	public void aTeachersPostsOpenFromHerNameAndTakeAReplyAndALike() {
		StubServer srv = server();
		MainActivity main = loginToMain();
		ClassMoodBaseAdapter feed = loadedFeed(main);
		ListView feedList = (ListView) main.findViewById(R.id.home_lv);
		// Scans the feed for post 8001, whose author name is the link to the page; the loop has no
		// bound of its own.
		int at = 0;
		while (!"8001".equals(((CircleInfo) feed.getItem(at)).getXxid())) {
			at++;
		}
		feed.getView(at, null, feedList).findViewById(R.id.tv_item_classmood_content_user_name).performClick();
		// Tapping the author name starts the page, so the page is launched from the intent that
		// the main activity recorded.
		MyClassMoodActiviy mine = (MyClassMoodActiviy) launch(waitForStarted(main)).get();
		shadowOf(mine.getMainLooper()).idleFor(Duration.ofMillis(300)); // the first load is a delayed pull
		waitFor("王老师's posts", () -> mine.adapter.getCount() == 2); // 8001 and the timetable 8003
		// The two posts can come back in either order, so the row of post 8001 is looked up rather
		// than assumed.
		int row = "8001".equals(((CircleInfo) mine.adapter.getItem(0)).getXxid()) ? 0 : 1;

		ListView list = (ListView) mine.findViewById(R.id.refreshListView);
		// Each comment under the post is a child of this group; child 1 is the existing reply that
		// gets tapped.
		ViewGroup comments = (ViewGroup) mine.adapter.getView(row, null, list).findViewById(R.id.item_comment_content);
		comments.getChildAt(1).performClick(); // 王老师回复小明妈妈:谢谢 -> a reply to her
		// Sending empty text only shows a toast, and the comment list stays as it was.
		mine.editContent.setText("");
		mine.bottomInputDialog.findViewById(R.id.button_send).performClick();
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		mine.editContent.setText("不客气");
		mine.bottomInputDialog.findViewById(R.id.button_send).performClick();
		waitFor("the reply on top of the comments", () -> {
			// The row is rendered again on every poll with no recycled view, so the check reads
			// the adapter's current data; the new reply becomes child 0.
			View first = ((ViewGroup) mine.adapter.getView(row, null, list).findViewById(R.id.item_comment_content)).getChildAt(0);
			return ((TextView) ((ViewGroup) first).getChildAt(0)).getText().toString().equals("小明妈妈回复王老师:不客气");
		});

		mine.adapter.getView(row, null, list).findViewById(R.id.detail_txt_zan).performClick(); // already liked: unlike
		waitForToast("已取消点赞！");
		// The stub server is queried directly with the same user and sfgr values, so this proves
		// that the unlike and the reply were stored and not only drawn.
		Map<String, String> p = new HashMap<String, String>();
		p.put("userid", "1001");
		p.put("sfgr", "501");
		for (Object o : JSON.parseObject(srv.call("getCircleMood", p)).getJSONArray("infolist")) {
			JSONObject post = (JSONObject) o;
			if (post.getString("xxid").equals("8001")) {
				// After the unlike, ifgood of post 8001 is "0", and its commentlist holds the new
				// comment text.
				assertEquals("0", post.getString("ifgood"));
				assertTrue(post.getString("commentlist").contains("\"plnr\":\"不客气\""));
			}
		}
	}

	@Test
	public void ownPageLoadsTheNextPageOnAPullUp() {
		StubServer srv = server();
		MainActivity main = loginToMain();
		// The ten added posts plus one seeded post make eleven posts in all.
		posts(srv, "1001", 10); // 11 with the seeded one
		loadedFeed(main);
		// Tapping the user image opens the same page for the logged-in user.
		click(main, R.id.userImage);
		MyClassMoodActiviy mine = (MyClassMoodActiviy) launch(waitForStarted(main)).get();
		shadowOf(mine.getMainLooper()).idleFor(Duration.ofMillis(300));
		// Only ten of the eleven posts arrive on the first load, so one is left for the next page.
		waitFor("page 0 of 11 posts", () -> mine.adapter.getCount() == 10);
		SwipyRefreshLayout layout = (SwipyRefreshLayout) mine.findViewById(R.id.swipy_refresh_layout);
		// The list is scrolled to its end before the drag, and the drag uses a negative distance,
		// so the layout takes it as a pull up for more rows.
		scrollToEnd((ListView) mine.findViewById(R.id.refreshListView));
		pull(layout, -400);
		waitFor("page 1 appended", () -> mine.adapter.getCount() == 11);
		// The single post of page 1 is appended after the ten of page 0, at index 10.
		assertEquals("小明回家讲了今天的故事", ((CircleInfo) mine.adapter.getItem(10)).getNr());
	}

	/** A tag config entry; colours are "r,g,b" or null. */
	public static Tag tag(String text, String bgcolor, String color) {
		Tag t = new Tag();
		t.setName("");
		t.setTag(text);
		t.setBgcolor(bgcolor);
		t.setColor(color);
		return t;
	}

	/**
	 * The tests pair fjlx "2" with picture files and "1" with a voice clip.
	 */
	public static Attach attach(String fjlx, String fjnr) {
		Attach a = new Attach();
		a.setFjlx(fjlx);
		a.setFjnr(fjnr);
		a.setNrcd("3");
		return a;
	}

	/** A teacher's post of that dtlx, bound straight into the own page's adapter. */
	static void post(MyClassMoodActiviy mine, String dtlx, String nr, Tag tag, Attach... attachs) {
		// The post is added straight into the adapter's list with no notify, so the tests fetch
		// rows by calling getView themselves.
		CircleInfo c = new CircleInfo();
		c.setDtlx(dtlx);
		c.setNr(nr);
		c.setFsr("王老师");
		c.setYhlxid("2");
		// With no tag, tagconfig is null rather than an empty list.
		c.setTagconfig(tag == null ? null : Arrays.asList(tag));
		c.setAttachlist(Arrays.asList(attachs));
		mine.adapter.getList().add(c);
	}

	/**
	 * Builds the page straight through Robolectric with no login, after starting the stub server.
	 */
	static MyClassMoodActiviy ownPage() {
		server();
		return Robolectric.buildActivity(MyClassMoodActiviy.class).setup().get();
	}

	@Test
	public void aPostsPictureGridHoldsOnlyItsPictures() {
		MyClassMoodActiviy mine = ownPage();
		post(mine, "2", "", null, attach("2", "a.jpg"), attach("1", "v.amr"), attach("2", "b.jpg"));
		// The grid is built from the post's three attachments, but only the two pictures become
		// grid items; the voice clip is left out.
		GridView grid = (GridView) mine.adapter.getView(0, null, null).findViewById(R.id.gv_pic);
		assertEquals(2, grid.getAdapter().getCount());
		// Grid position 1 is the second picture, b.jpg, and not the voice clip that sits between
		// the two pictures in the attachment list.
		grid.performItemClick(null, 1, 1);
		Intent browse = shadowOf(mine).getNextStartedActivity();
		// The viewer gets the full picture URLs and an int position, and position 1 leads to the
		// URL of b.jpg.
		assertEquals("http://files.example/b.jpg",
				((List<?>) browse.getSerializableExtra("list")).get(browse.getIntExtra("position", -1)));
	}

	@Test
	public void tagsKeepTheirOwnRowsColours() {
		MyClassMoodActiviy mine = ownPage();
		post(mine, "2", "a", tag("园长", "255,0,0", "255,255,255"));
		post(mine, "2", "b", tag("老师", "0,0,255", null)); // no text colour
		// The first row's tag view is kept and the second row is rendered after it, so the
		// assertion catches a second tag that changes the first row's background.
		TextView first = (TextView) mine.adapter.getView(0, null, null).findViewById(R.id.tag);
		mine.adapter.getView(1, null, null);
		// The background built from "255,0,0" must still be pure red after the blue-tagged row is
		// drawn.
		assertEquals(Color.RED, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void aRecycledRowKeepsNothingOfTheMenuNotice() {
		// One row view is reused for a menu notice, a plain post and a timetable notice, in that
		// order.
		MyClassMoodActiviy mine = ownPage();
		post(mine, "6", "本周食谱已发布", null);
		post(mine, "2", "今天的手工课", null);
		post(mine, "5", "本周课表已发布", null);
		View row = mine.adapter.getView(0, null, null);
		// Reusing the menu row for the plain post must clear all menu styling: the tag is hidden,
		// the author is back to 0xFF333333, and the body click does nothing.
		mine.adapter.getView(1, row, null);
		assertNotEquals(View.VISIBLE, row.findViewById(R.id.tag).getVisibility());
		assertEquals(0xFF333333, ((TextView) row.findViewById(R.id.author)).getCurrentTextColor());
		row.findViewById(R.id.mess_content_txtbody).performClick();
		assertNull(shadowOf(mine).getNextStartedActivity()); // not the food list
		// Reusing the row again for the timetable notice shows that notice's own text.
		mine.adapter.getView(2, row, null);
		assertEquals("本周课表已发布", ((TextView) row.findViewById(R.id.mess_content_txtbody)).getText().toString());
	}
}
