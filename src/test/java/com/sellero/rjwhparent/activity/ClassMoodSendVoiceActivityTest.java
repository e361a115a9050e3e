/*
 * Tests the voice post screen. A long press on the record button is simulated with two touch
 * events around a real sleep, and a small AMR-headed file is written at the path the screen chose.
 * The post is then sent and expected at the top of the feed. A press under a second must leave no
 * recording path, show a short-press hint that closes on its own, and make sending refuse with the
 * nothing-to-post toast.
 */
package com.sellero.rjwhparent.activity;

import static com.belnerel.dingdong.client.fragment.ClassMoodFragmentTest.*;
import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassMoodSendVoiceActivityTest {

	/**
	 * Dispatches a single touch at (5, 5) inside the view, with both down time and event time set
	 * to now and no meta state.
	 */
	static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
	}

	@Test
	public void recordedClipIsPostedAndShowsInTheFeed() throws Exception {
		MainActivity main = loginToMain();
		ClassMoodBaseAdapter feed = loadedFeed(main);
		Intent started = openPostScreen(main, R.id.title_popu_item_voice);
		ClassMoodSendVoiceActivity voice = (ClassMoodSendVoiceActivity) launch(started).get();

		View record = voice.findViewById(R.id.startRcdBtn);
		touch(record, MotionEvent.ACTION_DOWN);
		Thread.sleep(1100); // the dialog measures the press on the wall clock; under a second is too short
		touch(record, MotionEvent.ACTION_UP);
		// Runs the main-looper work queued in the next 200 ms of virtual time, so the screen
		// handles the release and shows the clip label.
		shadowOf(voice.getMainLooper()).idleFor(Duration.ofMillis(200));
		// MediaRecorder writes nothing here: put a clip where it recorded to
		try (FileOutputStream out = new FileOutputStream(new File(voice.voicePath))) {
			out.write("#!AMR\n0123456789".getBytes("US-ASCII"));
		}
		// The 1100 ms press shows as one second in the label.
		assertEquals("1'", voice.voicetv.getText().toString());
		assertTrue(voice.voicetv.isShown());

		click(voice, R.id.titlebar_txt_right);
		waitFor("the post and its upload", voice::isFinishing);
		assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
		// The voice screen's result goes back to the main screen by hand; the poll below then
		// waits for the feed to carry the post.
		returnResult(main, started, voice);
		waitFor("the new post at the top of the feed", () -> {
			CircleInfo top = (CircleInfo) feed.getItem(0);
			// While the reload is pending, the top item may still be an older post without
			// attachments.
			if (top.getAttachlist() == null || top.getAttachlist().isEmpty()) {
				return false;
			}
			Attach a = top.getAttachlist().get(0);
			// 1001 is the user id the login stores. fjlx and nrcd must both read 1 on the first
			// attachment.
			return "1001".equals(top.getFsrid()) && "1".equals(a.getFjlx()) && "1".equals(a.getNrcd());
		});
	}

	@Test
	public void aPressUnderASecondRecordsNothing() throws Exception {
		MainActivity main = loginToMain();
		loadedFeed(main);
		ClassMoodSendVoiceActivity voice = (ClassMoodSendVoiceActivity) launch(
				openPostScreen(main, R.id.title_popu_item_voice)).get();
		View record = voice.findViewById(R.id.startRcdBtn);
		touch(record, MotionEvent.ACTION_DOWN);
		// Down and up come with no pause between them, well under the one-second minimum.
		touch(record, MotionEvent.ACTION_UP);
		assertEquals("时间太短", ((TextView) voice.dialog.findViewById(R.id.tv_date)).getText().toString());
		Thread.sleep(1000); // the hint stays up for a second
		// The real sleep passes the wall-clock second, and idling the looper then runs the delayed
		// dismissal.
		shadowOf(voice.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertFalse(voice.dialog.isShowing());
		// voicePath stays null, so nothing was recorded and nothing can be posted.
		assertNull(voice.voicePath);
		click(voice, R.id.titlebar_txt_right);
		assertEquals("无可发布的内容！", ShadowToast.getTextOfLatestToast());
	}
}
