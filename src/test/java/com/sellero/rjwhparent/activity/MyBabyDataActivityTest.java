/*
 * Tests editing the baby's profile from the person data screen. The static helpers edit and
 * typeAndSave, also used by CompleteUserDataActivityTest, open the editor behind a row, let it
 * act, wait for it to finish and deliver its result back. One test checks that a changed name
 * spreads to the person data screen, the main screen and the next login. Another checks that sex,
 * birthday and address come back from the server after a new login. A third checks that leaving
 * with the back key still reports a changed name.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static com.sellero.rjwhparent.activity.PersonDataActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBabyDataActivityTest {

	/** Opens the editor behind the row, lets it act, and returns its result to the baby data screen. */
	static void edit(Activity from, int row, java.util.function.Consumer<Activity> act) {
		click(from, row);
		Intent started = waitForStarted(from);
		Activity editor = launch(started).get();
		act.accept(editor);
		// The editor finishing itself is the sign that the save went through; returnResult then
		// hands its result to the screen that opened it.
		waitFor("saved", editor::isFinishing);
		returnResult(from, started, editor);
	}

	/**
	 * Types the value and presses the title bar's right text to save.
	 */
	static void typeAndSave(Activity editor, int field, String value) {
		((EditText) editor.findViewById(field)).setText(value);
		((BaseActivity) editor).getRightTV(editor).performClick();
	}

	@Test
	public void changedBabyNameShowsOnEveryScreenAndAfterTheNextLogin() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_person_info);
		Intent toPd = waitForStarted(main);
		PersonDataActivity pd = (PersonDataActivity) launch(toPd).get();
		click(pd, R.id.person_data_baby_rl);
		Intent toBaby = waitForStarted(pd);
		MyBabyDataActivity baby = (MyBabyDataActivity) launch(toBaby).get();
		assertEquals("小明", text(baby, R.id.tv_baby_name));
		edit(baby, R.id.layout_baby_name, e -> typeAndSave(e, R.id.baby_name_et, "大明"));
		assertEquals("大明", text(baby, R.id.tv_baby_name));
		// Closing with the left title text still carries the new name back to the person data
		// screen.
		baby.getLeftTV(baby).performClick();
		returnResult(pd, toBaby, baby);
		assertEquals("大明", text(pd, R.id.person_data_babyname_tv));
		pd.finish();
		returnResult(main, toPd, pd);
		// The main screen's user name is the baby's name followed by the parent's title.
		assertEquals("大明妈妈", text(main, R.id.user_name));
		assertEquals("大明妈妈", text(login(PARENT, PARENT_PWD), R.id.user_name));
	}

	@Test
	public void sexBirthdayAndAddressAreSavedOnTheServer() {
		PersonDataActivity pd = PersonDataActivityTest.openPersonData(loginToMain());
		click(pd, R.id.person_data_baby_rl);
		MyBabyDataActivity baby = (MyBabyDataActivity) launch(waitForStarted(pd)).get();
		edit(baby, R.id.layout_baby_sex, e -> click(e, R.id.baby_sex_female_rb));
		// Month index 2 is zero-based, so it shows as month 3.
		edit(baby, R.id.layout_baby_birthday, e -> {
			((DatePicker) e.findViewById(R.id.baby_birthday_dp)).updateDate(2013, 2, 9);
			((BaseActivity) e).getRightTV(e).performClick();
		});
		edit(baby, R.id.layout_baby_address, e -> typeAndSave(e, R.id.baby_address_et, "和平街8号"));
		assertEquals("女 2013-03-09 和平街8号", text(baby, R.id.tv_baby_sex) + " " + text(baby, R.id.tv_baby_birthday)
				+ " " + text(baby, R.id.tv_baby_address));

		// The result of this login is not used; the new screen below must load its values afresh.
		login(PARENT, PARENT_PWD);
		// The screen is opened straight from an intent rather than through the row, so its labels
		// show what the new login brought back.
		MyBabyDataActivity again = (MyBabyDataActivity) launch(new Intent(pd, MyBabyDataActivity.class)).get();
		assertEquals("女 2013-03-09 和平街8号", text(again, R.id.tv_baby_sex) + " " + text(again, R.id.tv_baby_birthday)
				+ " " + text(again, R.id.tv_baby_address));
	}

	@Test
	public void changedBabyNameIsReportedWhenLeavingWithTheBackKey() {
		PersonDataActivity pd = PersonDataActivityTest.openPersonData(loginToMain());
		click(pd, R.id.person_data_baby_rl);
		Intent toBaby = waitForStarted(pd);
		MyBabyDataActivity baby = (MyBabyDataActivity) launch(toBaby).get();
		edit(baby, R.id.layout_baby_name, e -> typeAndSave(e, R.id.baby_name_et, "大明"));
		// The back key is used instead of a title button, and the new name must still reach the
		// person data screen.
		baby.onBackPressed();
		returnResult(pd, toBaby, baby);
		assertEquals("大明", text(pd, R.id.person_data_babyname_tv));
	}
}
