package com.belnerel.dingdong.client.service;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belnerel.dingdong.client.adapter.MsgContactListAdapter;
import com.belnerel.dingdong.client.adapter.PersonAccountAdapter;
import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ChoosePhotoActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.PersonAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

	/** Runs the service on the intent a screen started it with, as the system would. */
	private static void run(Intent started) {
		assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
		UploadService service = Robolectric.buildIntentService(UploadService.class, started).create().get();
		service.onHandleIntent(started);
	}

	@Test
	public void moodFileIsStoredOnTheMood() {
		StubServer server = server();
		loginToMain();
		// the parent's own mood 8002 gets a picture (type 2), as a mood post screen hands it over
		UpNoticeMood mood = new UpNoticeMood();
		mood.setDwid("10");
		mood.setUserid("1001");
		mood.setXxid("8002");
		mood.setType("2");
		mood.setFiledata(pictureFile().getPath());
		mood.setContentlength("0");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadService.class);
		start.putExtra("uploadType", 1);
		start.putExtra("noticeMood", mood);
		run(start);
		Map<String, String> q = new HashMap<String, String>();
		q.put("userid", "1001");
		q.put("pageindex", "0");
		waitFor("the mood's picture", () -> server.call("getCircleMood", q).contains("upload/mood/tp/8002_1.png"));
	}

	@Test
	public void chatPictureShowsInTheChat() {
		MainActivity main = loginToMain();
		showTab(main, 1);
		ListView contacts = (ListView) main.findViewById(R.id.listView1);
		waitFor("the contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
		MsgContactListAdapter ca = (MsgContactListAdapter) contacts.getAdapter();
		int i = 0;
		while (!"2".equals(ca.getXH(i))) {
			i++;
		}
		contacts.performItemClick(null, i, i);
		PersonAccountActivity chat = (PersonAccountActivity) launch(waitForStarted(main)).get();
		click(chat, R.id.person_account_pic);
		Intent pick = waitForStarted(chat);
		assertEquals(ChoosePhotoActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(pictureFile().getPath());
		shadowOf(chat).receiveResult(pick, LocalConstant.SELECT_RESULT_MOOD_PICS,
				new Intent().putStringArrayListExtra("moodPics", pics));
		run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		PersonAccountAdapter list = (PersonAccountAdapter) ((ListView) chat.findViewById(R.id.person_account_lv))
				.getAdapter();
		waitFor("the picture in the chat", () -> {
			for (Hdxx h : list.getList()) {
				if ("2".equals(h.getXxlb()) && h.getNr().startsWith("upload/chat/tp/")) {
					return true;
				}
			}
			return false;
		});
	}
}
