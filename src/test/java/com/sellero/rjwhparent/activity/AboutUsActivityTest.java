/*
 * Tests the About screen, reached from the main screen's more tab, through its help list, feedback
 * posting and version check, each answered by the stub server. Each test logs in first, then
 * launches the intents the screens start.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.MyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	static AboutUsActivity openAbout() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_about_us);
		// Shared by the tests below; the click only records the intent, and launching it builds
		// the About screen.
		return (AboutUsActivity) launch(waitForStarted(main)).get();
	}

	@Test
	public void helpListShowsTheServersQuestions() {
		AboutUsActivity about = openAbout();
		click(about, R.id.use_help_ll);
		UseHelpActivity help = (UseHelpActivity) launch(waitForStarted(about)).get();
		ListView lv = (ListView) help.findViewById(R.id.use_help_lv);
		// The list fills from a background request, so the test polls until the three seeded
		// questions are there; the text stays in the HTML form the server sent.
		waitFor("help list", () -> lv.getAdapter().getCount() == 3);
		assertEquals("<p>如何添加家庭成员？</p>", ((MyHelper) lv.getAdapter().getItem(1)).getWtms());
	}

	@Test
	public void feedbackIsPostedAndThanked() {
		AboutUsActivity about = openAbout();
		click(about, R.id.feedback_ll);
		FeedBackActivity fb = (FeedBackActivity) launch(waitForStarted(about)).get();
		((EditText) fb.findViewById(R.id.et_feedback)).setText("希望多发照片");
		click(fb, R.id.feedBackButton);
		// After the post succeeds the screen thanks the user with a toast and finishes.
		waitForToast("感谢反馈！");
		assertTrue(fb.isFinishing());
	}

	@Test
	public void versionCheckOffersTheServersNewerVersion() {
		AboutUsActivity about = openAbout();
		click(about, R.id.version_ll);
		// Waits for a dialog that has the tv_version view, not merely the latest dialog of any
		// kind.
		waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog compares the installed version 1.0 with the server's 2.1.0.
		assertEquals("当前版本为1.0 , 请更新到2.1.0", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
		// btn_one closes the dialog without any further step.
		d.findViewById(R.id.btn_one).performClick();
		assertTrue(!d.isShowing());
	}
}
