/*
 * Checks the timetable page, which shows one week at a time: a title such as "5周" and a date range
 * from the server. The week, loaded and turn helpers read those two views and wait until a week's
 * answer has arrived. One test moves between weeks 5 and 6, uploads a gallery picture as week 6's
 * timetable and waits for the server's copy. The other checks that the week buttons stop at week 1
 * and week 20 with a toast.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OaClassTableActivityTest {

	private static String week(Activity a) {
		// Joins the title and the date range with one space.
		return ((TextView) a.findViewById(R.id.ct_time_main)).getText() + " "
				+ ((TextView) a.findViewById(R.id.ct_time_sub)).getText();
	}

	private static boolean loaded(Activity a, String weekNo) {
		// A week counts as loaded only when its title matches and its range text holds a "~".
		return week(a).startsWith(weekNo) && week(a).contains("~");
	}

	/** Turns the week and waits for the date range that the server sends for it, so no answer is left in flight. */
	private static void turn(Activity a, int button, String weekNo) {
		// The current range is kept from the space on, so the wait below needs a range that
		// differs from it as well as the new title.
		String range = week(a).substring(week(a).indexOf(' '));
		click(a, button);
		waitFor(weekNo, () -> loaded(a, weekNo) && !week(a).endsWith(range));
	}

	@Test
	public void weeksAndAPictureUploadedFromTheGallery() throws Exception {
		OaClassTableActivity a = CloudOaFragmentTest.openMenu("syllabus");
		View empty = a.findViewById(R.id.empty_time_table);
		// Week 5 has a timetable, so the empty view is gone; week 6 has none, so it is shown.
		waitFor("week 5", () -> loaded(a, "5周") && empty.getVisibility() == View.GONE);
		click(a, R.id.continues_1);
		waitFor("week 6, without a timetable", () -> loaded(a, "6周") && empty.getVisibility() == View.VISIBLE);

		click(a, R.id.oa_ci_addtable);
		// The dialog's gallery entry starts a pick activity for a result.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.upload_pic_picname_tv2).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick result carries a file URI for the test picture.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(pictureFile())));
		ImageView table = (ImageView) a.findViewById(R.id.table_img_root);
		// The preview is kept so the test can tell when the server's copy replaces it.
		Drawable preview = table.getDrawable();
		waitForToast("上传成功！");
		// the upload reloads week 6, and the server's copy replaces the preview
		waitFor("the server's copy of the timetable", () -> table.getDrawable() != preview);

		// Turning away and back loads week 6 again from the server, so the picture must now come
		// from the server.
		turn(a, R.id.continues_2, "5周");
		turn(a, R.id.continues_1, "6周");
		assertEquals(View.GONE, empty.getVisibility());
		// The drawable must reach an intrinsic width of 64.
		waitFor("the timetable decoded at full size", () -> table.getDrawable().getIntrinsicWidth() == 64);
	}

	@Test
	public void weeksStopAtTheFirstAndTheLastWeekOfTheTerm() {
		OaClassTableActivity a = CloudOaFragmentTest.openMenu("syllabus");
		waitFor("week 5", () -> loaded(a, "5周"));
		// Four clicks go from week 5 to week 1 without waiting between them.
		for (int w = 4; w >= 1; w--) {
			click(a, R.id.continues_2);
		}
		waitFor("week 1", () -> loaded(a, "1周"));
		click(a, R.id.continues_2);
		// At week 1 the back button shows a toast at once and leaves the title at week 1.
		assertEquals("当前已是第一周！", ShadowToast.getTextOfLatestToast());
		assertEquals("1周", ((TextView) a.findViewById(R.id.ct_time_main)).getText().toString());
		// Nineteen clicks go from week 1 to week 20.
		for (int w = 2; w <= 20; w++) {
			click(a, R.id.continues_1);
		}
		waitFor("week 20", () -> loaded(a, "20周"));
		click(a, R.id.continues_1);
		assertEquals("当前已是最后一周！", ShadowToast.getTextOfLatestToast());
		assertEquals("20周", ((TextView) a.findViewById(R.id.ct_time_main)).getText().toString());
	}
}
