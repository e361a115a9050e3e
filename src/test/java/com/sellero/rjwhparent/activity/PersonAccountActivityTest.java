/*
 * Checks one chat: a contact is opened from the messages tab and the conversation with contact 501
 * is loaded. The test sends an empty message, then text, then a picture. For the picture it runs
 * the upload service by hand, because the page only starts that service. After each send it waits
 * for the list to reload with the new message last, then checks that tapping the picture opens the
 * viewer on it.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belnerel.dingdong.client.bean.localbean.Hdxx;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.fragment.MsgFragmentTest;
import com.belnerel.dingdong.client.service.UploadService;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PersonAccountActivityTest {

	private static Hdxx last(ListAdapter a) {
		// Messages are ordered oldest first, so the newest is the last item.
		return (Hdxx) a.getItem(a.getCount() - 1);
	}

	@Test
	public void sentTextAndPictureShowInTheChatAfterReloadAndThePictureOpensTheViewer() throws Exception {
		MainActivity main = loginToMain();
		Intent open = MsgFragmentTest.openContact(main, MsgFragmentTest.openContacts(main), "501");
		PersonAccountActivity chat = (PersonAccountActivity) launch(open).get();
		ListView lv = (ListView) chat.findViewById(R.id.person_account_lv);
		waitFor("the chat", () -> lv.getAdapter().getCount() == 2);
		// newest last: the parent's reply to the teacher
		assertEquals("谢谢王老师", last(lv.getAdapter()).getNr());
		// The newest message has sfbr "1".
		assertEquals("1", last(lv.getAdapter()).getSfbr());

		click(chat, R.id.person_account_send);
		// An empty send only shows a toast and adds nothing.
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.person_account_input)).setText("明天请假一天");
		click(chat, R.id.person_account_send);
		waitFor("the sent text", () -> lv.getAdapter().getCount() == 3);
		assertEquals("明天请假一天", last(lv.getAdapter()).getNr());

		click(chat, R.id.person_account_pic);
		Intent pick = waitForStarted(chat);
		assertEquals(ChoosePhotoActivity.class.getName(), pick.getComponent().getClassName());
		File pic = new File(chat.getCacheDir(), "pic.png");
		// Three bytes are enough, since the test checks only that the file is sent and listed, not
		// how it looks.
		Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(pic.getPath());
		// The picker's answer uses the app's own result code and a moodPics list of file paths,
		// not RESULT_OK.
		shadowOf(chat).receiveResult(pick, LocalConstant.SELECT_RESULT_MOOD_PICS_DIR,
				new Intent().putStringArrayListExtra("moodPics", pics));
		// The page hands the upload to a started service; Robolectric does not run it, so the test
		// creates it and handles its intent.
		Intent upload = shadowOf(chat).getNextStartedService();
		assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
		Robolectric.buildIntentService(UploadService.class, upload).create().handleIntent();
		waitFor("the sent picture", () -> lv.getAdapter().getCount() == 4);
		// The picture message has xxlb "2".
		assertEquals("2", last(lv.getAdapter()).getXxlb());

		// tapping the picture opens the viewer on it (it reads the position as an int)
		lv.getAdapter().getView(3, null, lv).findViewById(R.id.iv_image_conainer).performClick();
		Intent viewer = waitForStarted(chat);
		assertEquals(ImageListBrowseActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(0, viewer.getIntExtra("position", -1));
		// The viewer's first URL ends with the message's nr, so nr holds the end of the picture's
		// path.
		assertTrue(((ArrayList<?>) viewer.getSerializableExtra("list")).get(0).toString().endsWith(last(lv.getAdapter()).getNr()));
	}
}
