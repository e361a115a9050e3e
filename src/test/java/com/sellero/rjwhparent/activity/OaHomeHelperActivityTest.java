/*
 * Checks the handbook pages. The list page shows two weeks from the server, newest first. Tapping
 * week 4 opens its detail page, which has a voice note, a link to chat with the teacher and a back
 * button to week 3. The text helper reads a TextView of any activity.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnerel.dingdong.client.bean.localbean.BabyRate;
import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OaHomeHelperActivityTest {

	private static String text(android.app.Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void weeksThenOneWeeksVoiceNoteAndTeacherLink() {
		OaHomeHelperActivity a = CloudOaFragmentTest.openMenu("handbook");
		ListView lv = (ListView) a.findViewById(R.id.homehelper_lv);
		// Two weeks arrive, and the first item is week 4.
		waitFor("the weeks", () -> lv.getAdapter().getCount() == 2);
		assertEquals("4", ((BabyRate) lv.getAdapter().getItem(0)).getZc());

		lv.performItemClick(null, 0, 0);
		OaHomeHelpDetailActivity d = (OaHomeHelpDetailActivity) launch(waitForStarted(a)).get();
		View voice = d.findViewById(R.id.voice_root_framelayout);
		// The date range holds a "~" once week 4's data has arrived.
		waitFor("week 4", () -> text(d, R.id.time_sub_tv).contains("~"));
		assertEquals("4周", text(d, R.id.time_main_tv));
		assertEquals(View.VISIBLE, voice.getVisibility());
		// The 15-second clip length is shown as "15''".
		assertEquals("15''", text(d, R.id.main_tv_oa_signteacher_chat_audio_timelen));

		String url = "http://resource.example/upload/voice/rate2001_4.amr";
		// The shadow media player is told the URL's media: 15000 ms long, with no delay, so it can
		// prepare the clip when the voice view is tapped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
		voice.performClick();
		// the clip's icon blinks while the clip plays
		assertNotNull(d.findViewById(R.id.main_btn_oa_signteacher_chat_audio_bt).getAnimation());

		// The bottom button opens a chat with the teacher, passing lxrid and lxrxm as extras.
		click(d, R.id.bottom_enter_btn);
		Intent chat = waitForStarted(d);
		assertEquals(PersonAccountActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("501", chat.getStringExtra("lxrid"));
		assertEquals("王老师", chat.getStringExtra("lxrxm"));

		click(d, R.id.last_time_tv);
		// Week 3 has a written comment in place of a voice note.
		waitFor("week 3 with a written comment", () -> "能主动和小朋友分享玩具".equals(text(d, R.id.comment_tv)));
		assertEquals("3周", text(d, R.id.time_main_tv));
	}
}
