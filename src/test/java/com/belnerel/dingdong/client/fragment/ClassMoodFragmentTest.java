/*
 * Robolectric tests of the home feed of class posts, driving a logged-in MainActivity against a
 * StubServer. Before each test the parent logs in and the feed's first page is awaited. Helpers
 * find a post's position by xxid, build its row fresh through the adapter, and send drag gestures
 * to the SwipyRefreshLayout. Tests then tap widgets in those rows, wait for toasts or reloads, and
 * check what the adapter and the server hold afterwards. The public static helpers (loadedFeed,
 * openPostScreen, posts, pull, scrollToEnd) take their activity or server as arguments, so other
 * test classes can call them.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static com.sellero.rjwhparent.activity.MyClassMoodActiviyTest.tag;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.Tag;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.service.UploadService;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.MyClassMoodActiviy;
import com.sellero.rjwhparent.activity.OaClassTableActivity;
import com.sellero.rjwhparent.activity.OaFoodListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodFragmentTest {
	/**
	 * The stub server returned by server(); tests use it to add posts and to query data without
	 * going through the UI.
	 */
	StubServer srv;
	MainActivity main;
	ListView list;
	ClassMoodBaseAdapter adapter;

	@Before
	public void openFeed() {
		srv = server();
		main = loginToMain(); // the same server, reset to its seed
		list = (ListView) main.findViewById(R.id.home_lv);
		adapter = loadedFeed(main);
	}

	/** The main screen's feed after its first load. */
	public static ClassMoodBaseAdapter loadedFeed(MainActivity main) {
		ClassMoodBaseAdapter feed = (ClassMoodBaseAdapter) ((ListView) main.findViewById(R.id.home_lv)).getAdapter();
		// The adapter is fetched before idling, and waitFor polls that same instance's count until
		// the first page arrives.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500)); // the first load is a delayed pull
		waitFor("the feed's first page", () -> feed.getCount() > 0);
		return feed;
	}

	/** Taps "发布" and then the picture or voice entry of its menu; returns the screen it starts. */
	public static Intent openPostScreen(MainActivity main, int entry) {
		click(main, R.id.add);
		// The menu is the app's latest popup window, so entry must be an id inside that popup's
		// content view.
		shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
		return waitForStarted(main);
	}

	/** That parent posts n text moods, straight on the server. */
	public static void posts(StubServer srv, String userid, int n) {
		// Each text is "mood " + i, so n = 3 posts "mood 0" to "mood 2"; they reach the feed only
		// after a reload.
		for (int i = 0; i < n; i++) {
			Map<String, String> p = new HashMap<String, String>();
			p.put("userid", userid);
			p.put("nr", "mood " + i);
			srv.call("issueMood", p);
		}
	}

	/**
	 * Linear search by xxid over the adapter's items; -1 means absent, which a test uses to
	 * confirm a deletion.
	 */
	int pos(String xxid) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (xxid.equals(((CircleInfo) adapter.getItem(i)).getXxid())) {
				return i;
			}
		}
		return -1;
	}

	/** The feed's row for that post, as the list builds it. */
	View row(String xxid) {
		// A null convertView builds a new row, so each call shows the adapter's current data; its
		// click listeners still act on the feed.
		return adapter.getView(pos(xxid), null, list);
	}

	/** A finger drag on the refresh layout: positive dy pulls down, negative pulls up. */
	public static void pull(SwipyRefreshLayout layout, float dy) {
		long t = SystemClock.uptimeMillis();
		// All three events share downTime t and x = 10 and start at y = 300: dy 400 ends at y 700
		// (pull down, reload page 0), while dy -400 ends at y -100 (pull up, next page).
		layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
		layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	/** The finger first scrolls the list to its end, where a pull up starts. */
	public static void scrollToEnd(ListView list) {
		// Scrolls 200 px at a time and idles the looper so the list relays out; the loop stops
		// once nothing lies below, where a pull up is accepted.
		while (list.canScrollVertically(1)) {
			list.scrollListBy(200);
			shadowOf(list.getContext().getMainLooper()).idle();
		}
	}

	void pull(float dy) {
		pull((SwipyRefreshLayout) main.findViewById(R.id.home_swipyrefreshlayout), dy);
	}

	CircleInfo item(String xxid) {
		return (CircleInfo) adapter.getItem(pos(xxid));
	}

	/** Pulls down and waits until the list holds the reloaded page 0. */
	void reload() {
		// Keeps the first item object: the wait ends only when page 0 has been replaced by new
		// objects, so a list left unchanged never counts as reloaded.
		Object old = adapter.getItem(0);
		pull(400);
		waitFor("the reload", () -> adapter.getCount() > 0 && adapter.getItem(0) != old);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** Texts of the comment lines under a post. */
	String comments(String xxid) {
		ViewGroup box = (ViewGroup) row(xxid).findViewById(R.id.llv_item_classmood_content_comments);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < box.getChildCount(); i++) {
			// Each comment line is a ViewGroup whose first child is the text; every text gets a
			// trailing '|', so comments "a" and "b" give "a|b|".
			b.append(((TextView) ((ViewGroup) box.getChildAt(i)).getChildAt(0)).getText()).append('|');
		}
		return b.toString();
	}

	/** Taps the comment line that holds the text. */
	void tapComment(String xxid, String text) {
		ViewGroup box = (ViewGroup) row(xxid).findViewById(R.id.llv_item_classmood_content_comments);
		for (int i = 0; i < box.getChildCount(); i++) {
			// The click goes to the whole line, not its TextView, and only the first line that
			// contains the text is tapped.
			if (((TextView) ((ViewGroup) box.getChildAt(i)).getChildAt(0)).getText().toString().contains(text)) {
				box.getChildAt(i).performClick();
				return;
			}
		}
		fail("no comment " + text);
	}

	void sendComment(String text) {
		// The input dialog must already be open, from a tap on a post's comment root or on a
		// comment line.
		main.getEditContent().setText(text);
		main.bottomInputDialog.findViewById(R.id.send_btn).performClick();
	}

	@Test
	public void rowsAreSplitByDtlx() {
		// 8003 is the week's timetable (dtlx 5), 8004 the cookbook (6), 8001 a mood with pictures and voice
		assertEquals(5, adapter.getCount());
		View schedule = row("8003");
		assertNotNull(schedule.findViewById(R.id.iv_class_mood_schedule_image));
		assertNull(schedule.findViewById(R.id.tv_item_classmood_content_user_name));
		View food = row("8004");
		assertEquals("点击查看本周食谱",
				((TextView) food.findViewById(R.id.tv_class_mood_schedule_content)).getText().toString());
		View mood = row("8001");
		assertEquals(View.VISIBLE, mood.findViewById(R.id.flv_item_classmood_content_voice_root).getVisibility());
		assertEquals(View.VISIBLE, mood.findViewById(R.id.gridv_item_classmood_content_pictures).getVisibility());
		// Schedule rows and mood rows have different view types, so the list never hands one's
		// view to the other.
		assertNotEquals(adapter.getItemViewType(pos("8003")), adapter.getItemViewType(pos("8001")));
	}

	@Test
	public void pullUpLoadsTheNextPageAndPullDownReloadsPageZero() {
		posts(srv, "1002", 8); // 13 posts: page 0 has 10, page 1 has 3
		// The first pull down makes page 0 include the new posts: 10 is a full page, 13 means page
		// 1's 3 were appended, and the last 10 shows that a reload replaces the list instead of
		// appending to it.
		pull(400);
		waitFor("page 0 again", () -> adapter.getCount() == 10);
		scrollToEnd(list);
		pull(-400);
		waitFor("page 1 appended", () -> adapter.getCount() == 13);
		pull(400);
		waitFor("page 0 after a reload", () -> adapter.getCount() == 10);
	}

	@Test
	public void likeThenUnlike() {
		tap(row("8002"), R.id.lly_item_classmood_content_good_root);
		waitForToast("已点赞！");
		// The like state is read after a reload, so it comes from the server's data rather than
		// the local view.
		reload();
		assertEquals("1", item("8002").getIfgood());
		assertEquals(View.VISIBLE, row("8002").findViewById(R.id.lly_item_classmood_content_praise_root).getVisibility());
		tap(row("8002"), R.id.lly_item_classmood_content_good_root);
		waitForToast("已取消点赞！");
		reload();
		assertEquals("0", item("8002").getIfgood());
		assertTrue(item("8002").getGoodlist().isEmpty());
	}

	@Test
	public void commentReplyAndDeleteOwnComment() {
		tap(row("8002"), R.id.lly_item_classmood_content_comment_root);
		// An empty comment is refused on the device with a toast, so no wait is needed.
		sendComment("");
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		sendComment("讲得真好");
		waitFor("the comment", () -> comments("8002").contains(":讲得真好"));
		tapComment("8001", "谢谢"); // the teacher's line: a reply to her
		sendComment("不客气");
		waitFor("the reply", () -> comments("8001").contains("回复王老师:不客气"));
		tapComment("8001", "好漂亮"); // one's own line: delete it
		// Tapping one's own comment opens a dialog whose confirm button deletes it.
		ShadowDialog.getLatestDialog().findViewById(R.id.pl_ok_delete_tv).performClick();
		waitForToast("删除成功！");
		reload();
		assertEquals("小明妈妈:讲得真好|", comments("8002"));
		assertFalse(comments("8001").contains("好漂亮"));
		assertTrue(comments("8001").contains("回复王老师:不客气"));
	}

	@Test
	public void postMenuDeletesOwnPostAndCollectsOthers() {
		tap(row("8005"), R.id.lly_item_classmood_content_more_root);
		// The menu of 8005 hides fl7 and offers collecting; the menu of 8002 offers delete.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.fl7).getVisibility());
		ShadowDialog.getLatestDialog().findViewById(R.id.collect_tv).performClick();
		waitForToast("收藏成功！");
		tap(row("8002"), R.id.lly_item_classmood_content_more_root);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
		waitForToast("删除成功！");
		reload();
		assertEquals(-1, pos("8002"));
		// The collection is checked on the server for user 1001, not in the UI.
		assertTrue(srv.call("getCollection", Collections.singletonMap("userid", "1001")).contains("小红学会了唱新歌"));
	}

	@Test
	public void picturesVoiceNamesAndNoticeRowsOpenTheirScreens() {
		tap(row("8005"), R.id.imgv_item_classmood_content_one_image);
		Intent viewer = waitForStarted(main);
		assertEquals(ImageListBrowseActivity.class.getName(), viewer.getComponent().getClassName());
		ImageListBrowseActivity browse = (ImageListBrowseActivity) launch(viewer).get();
		assertEquals(1, ((ViewPager) browse.findViewById(R.id.pager)).getAdapter().getCount());

		String clip = "http://resource.example/upload/voice/8001_3.amr";
		// The shadow media player is told the clip lasts 12000 ms; idling 13 s passes its end,
		// which must clear the playing animation.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(12000, 0));
		View mood = row("8001");
		tap(mood, R.id.img_item_classmood_content_voice_content);
		shadowOf(main.getMainLooper()).idle();
		assertNotNull("the clip plays", mood.findViewById(R.id.imgv_item_classmood_content_voice_f_tag).getAnimation());
		shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertNull("and stops at its end", mood.findViewById(R.id.imgv_item_classmood_content_voice_f_tag).getAnimation());

		tap(row("8005"), R.id.tv_item_classmood_content_user_name);
		Intent person = waitForStarted(main);
		assertEquals(MyClassMoodActiviy.class.getName(), person.getComponent().getClassName());
		// 1002 is the sender of 8005, passed on as the userid extra.
		assertEquals("1002", person.getStringExtra("userid"));
		tap(row("8003"), R.id.tv_class_mood_schedule_name);
		assertEquals(OaClassTableActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
		tap(row("8004"), R.id.tv_class_mood_schedule_content);
		assertEquals(OaFoodListActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
	}

	@Test
	public void anUploadFromUploadServiceReloadsTheFeed() {
		Object old = adapter.getItem(0);
		UpNoticeMood clip = new UpNoticeMood();
		clip.setDwid("10");
		clip.setUserid("1001");
		clip.setXxid("8002");
		// A picture (type "2") for post 8002; the service is built and started directly, and the
		// wait ends only when the feed has reloaded and 8002 has exactly one attachment.
		clip.setType("2");
		clip.setFiledata(pictureFile().getAbsolutePath());
		clip.setContentlength("0");
		Intent upload = new Intent(main, UploadService.class).putExtra("uploadType", 1).putExtra("noticeMood", clip);
		Robolectric.buildIntentService(UploadService.class, upload).create().startCommand(0, 1);
		waitFor("the reload after the upload", () -> adapter.getItem(0) != old && item("8002").getAttachlist().size() == 1);
	}

	/** A feed post of that kind (dtlx) and sender, with that first tag (or no tag list) and attachments. */
	static CircleInfo post(String dtlx, String fsr, Tag tag, Attach... attachments) {
		CircleInfo p = new CircleInfo();
		p.setDtlx(dtlx);
		p.setFsr(fsr);
		// A null tag gives a null tag list rather than an empty one.
		p.setTagconfig(tag == null ? null : new ArrayList<Tag>(Collections.singletonList(tag)));
		p.setAttachlist(new ArrayList<Attach>(Arrays.asList(attachments)));
		return p;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTagKeepsItsOwnBackgroundColour() {
		// A fresh adapter filled with hand-built posts, so these two tests need no data from the
		// server.
		ClassMoodBaseAdapter feed = new ClassMoodBaseAdapter(main, null);
		// Tag colours are "r,g,b" strings: "255,0,0" must paint the first background Color.RED and
		// "0,0,255" the second Color.BLUE, so one row's colour must not carry over to another's.
		feed.appendToList(Arrays.asList(post("2", "王老师", tag("班主任", "255,0,0", "255,255,255")), post("2", "李老师", tag("配班老师", "0,0,255", "255,255,255"))));
		View first = feed.getView(0, null, list).findViewById(R.id.tv_item_classmood_content_user_cw);
		View second = feed.getView(1, null, list).findViewById(R.id.tv_item_classmood_content_user_cw);
		assertEquals(Color.RED, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
		assertEquals(Color.BLUE, ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void aReusedRowShowsOnlyItsNewPostsNameTagAndPicture() {
		Attach pic = new Attach();
		pic.setFjlx("2");
		pic.setFjnr("upload/schedule/tp/301_5.png");
		ClassMoodBaseAdapter feed = new ClassMoodBaseAdapter(main, null);
		feed.appendToList(Arrays.asList(post("2", "王老师", tag("班主任", "255,0,0", "255,255,255")), post("3", "小红", null),
				post("5", "王老师", tag("课表", null, "255,255,255"), pic), post("5", "李老师", null),
				post("6", "王老师", tag("食谱", null, "255,255,255")), post("6", "李老师", null)));
		// Each row is passed as convertView for the next post of the same kind, so leftovers from
		// the first post (tag, name, picture) must not stay on the second.
		View mood = feed.getView(1, feed.getView(0, null, list), list);
		assertEquals("小红", text(mood, R.id.tv_item_classmood_content_user_name));
		assertNotEquals(View.VISIBLE, mood.findViewById(R.id.tv_item_classmood_content_user_cw).getVisibility());
		View schedule = feed.getView(3, feed.getView(2, null, list), list);
		assertEquals("李老师", text(schedule, R.id.tv_class_mood_schedule_name));
		// The second schedule post has no attachment, so the picture kept from the first must be
		// hidden.
		assertEquals(View.GONE, schedule.findViewById(R.id.iv_class_mood_schedule_image).getVisibility());
		View food = feed.getView(5, feed.getView(4, null, list), list);
		assertEquals("李老师", text(food, R.id.tv_class_mood_schedule_name));
	}
}
