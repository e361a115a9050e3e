/*
 * Logs in with an account whose profile is incomplete, so the main screen opens the profile
 * completion screen. Each row is filled through its own editor using the shared edit helper, and
 * the summary labels are compared. A second login must show the combined name and open nothing
 * further.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static com.sellero.rjwhparent.activity.MyBabyDataActivityTest.edit;
import static com.sellero.rjwhparent.activity.MyBabyDataActivityTest.typeAndSave;
import static com.sellero.rjwhparent.activity.PersonDataActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompleteUserDataActivityTest {

	@Test
	public void incompleteParentFillsTheProfileAndIsNotAskedAgain() {
		server();
		MainActivity main = login("13800000001", "654321");
		Intent next = waitForStarted(main);
		assertEquals(CompleteUserDataActivity.class.getName(), next.getComponent().getClassName());
		CompleteUserDataActivity c = (CompleteUserDataActivity) launch(next).get();
		// Rows are edited one at a time: edit waits for each editor to finish and hands its result
		// back before the next row starts.
		edit(c, R.id.rl_baby_name, e -> typeAndSave(e, R.id.baby_name_et, "红红"));
		// DatePicker months are zero-based, so month 9 shows as month 10 in the birthday label.
		edit(c, R.id.rl_baby_birthday, e -> {
			((DatePicker) e.findViewById(R.id.baby_birthday_dp)).updateDate(2012, 9, 1);
			((BaseActivity) e).getRightTV(e).performClick();
		});
		edit(c, R.id.rl_baby_appellation, e -> click(e, R.id.nainai_machine_layout));
		edit(c, R.id.rl_baby_professional, e -> {
			ListView lv = (ListView) e.findViewById(R.id.professional_lv);
			waitFor("professions", () -> lv.getAdapter().getCount() > 0);
			// Picks the third profession in the list once the server list has loaded.
			shadowOf(lv).performItemClick(2);
		});
		assertEquals("红红 2012-10-01 奶奶 工程师", text(c, R.id.tvName) + " " + text(c, R.id.tvBirthday) + " "
				+ text(c, R.id.tvAppellation) + " " + text(c, R.id.tvProfessional));

		MainActivity again = login("13800000001", "654321");
		assertEquals("红红奶奶", text(again, R.id.user_name));
		// No started activity means the completion screen is not shown again for this account.
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
