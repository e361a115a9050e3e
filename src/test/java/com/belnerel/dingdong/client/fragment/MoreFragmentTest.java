/*
 * Logs in, shows tab 5, checks the name and phone shown for the parent, then clicks the
 * parent-school entry and launches its screen to check the title.
 */
package com.belnerel.dingdong.client.fragment;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.ParentSchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

	@Test
	public void tabShowsTheLoggedInParentAndOpensTheParentSchool() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		// The name and the phone are joined with one space.
		assertEquals("小明妈妈 13800000000", ((TextView) main.findViewById(R.id.user_name)).getText() + " "
				+ ((TextView) main.findViewById(R.id.user_id)).getText());
		click(main, R.id.rl_children_school);
		ParentSchoolActivity school = (ParentSchoolActivity) launch(waitForStarted(main)).get();
		assertEquals("父母学堂", ((TextView) school.findViewById(R.id.titlebar_txt_title)).getText().toString());
	}
}
