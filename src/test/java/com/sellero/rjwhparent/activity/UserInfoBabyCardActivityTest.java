package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.AttendCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoBabyCardActivityTest {

	static UserInfoBabyCardActivity openCards(MainActivity main) {
		showTab(main, 5);
		click(main, R.id.rl_my_baby);
		return (UserInfoBabyCardActivity) launch(waitForStarted(main)).get();
	}

	static String cards(UserInfoBabyCardActivity a) {
		ListView lv = (ListView) a.findViewById(R.id.baby_card_lv);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			AttendCard c = (AttendCard) lv.getAdapter().getItem(i);
			// One "cardid text;" entry per card. An empty list gives "".
			sb.append(c.getCardid()).append(' ').append(c.getText()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void boundCardShowsAfterTheReloadAndADeletedOneIsGoneOnTheServer() {
		MainActivity main = loginToMain();
		UserInfoBabyCardActivity a = openCards(main);
		// The account starts with one card.
		waitFor("cards", () -> cards(a).equals("0012345678 妈妈的卡;"));

		a.getRightTV(a).performClick();
		Intent toBind = waitForStarted(a);
		BindAttendCardActivity bind = (BindAttendCardActivity) launch(toBind).get();
		((EditText) bind.findViewById(R.id.bind_edit_card_num)).setText("0099887766");
		((EditText) bind.findViewById(R.id.bind_edit_card_name)).setText("爸爸的卡");
		bind.getRightTV(bind).performClick();
		// The dialog_cancel_btn button is the one that submits here.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();// 确认提交
		waitFor("card bound", bind::isFinishing);
		returnResult(a, toBind, bind);
		// The new card is appended after the existing one.
		waitFor("reloaded", () -> cards(a).equals("0012345678 妈妈的卡;0099887766 爸爸的卡;"));

		ListView lv = (ListView) a.findViewById(R.id.baby_card_lv);
		// Calls the listener directly with no row view. Position 0 is the first card, 妈妈的卡.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();// 删除
		waitFor("deleted", () -> cards(a).equals("0099887766 爸爸的卡;"));
		// Reopening loads from the server, so the deleted card must be gone there too.
		UserInfoBabyCardActivity again = openCards(main);
		waitFor("cards again", () -> cards(again).equals("0099887766 爸爸的卡;"));
	}

	@Test
	public void editedCardKeepsItsRow() {
		UserInfoBabyCardActivity a = openCards(loginToMain());
		waitFor("cards", () -> cards(a).length() > 0);
		shadowOf((ListView) a.findViewById(R.id.baby_card_lv)).performItemClick(0);
		Intent toEdit = waitForStarted(a);
		BindAttendCardActivity bind = (BindAttendCardActivity) launch(toEdit).get();
		// The edit screen is filled with row 0's card number.
		assertEquals("0012345678", ((EditText) bind.findViewById(R.id.bind_edit_card_num)).getText().toString());
		((EditText) bind.findViewById(R.id.bind_edit_card_name)).setText("接送卡");
		bind.getRightTV(bind).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
		waitFor("card saved", bind::isFinishing);
		returnResult(a, toEdit, bind);
		// Only the name changes. The number and the single row stay.
		waitFor("reloaded", () -> cards(a).equals("0012345678 接送卡;"));
	}

	@Test
	public void aShortCardNumberIsRefusedAndACardBoundAlreadyShowsTheServersMessage() {
		UserInfoBabyCardActivity a = openCards(loginToMain());
		a.getRightTV(a).performClick();
		BindAttendCardActivity bind = (BindAttendCardActivity) launch(waitForStarted(a)).get();
		((EditText) bind.findViewById(R.id.bind_edit_card_num)).setText("123456789");
		bind.getRightTV(bind).performClick();
		assertEquals("卡号为10位数字,请检查后提交", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.bind_edit_card_num)).setText("0012345678");
		bind.getRightTV(bind).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
		waitForToast("该卡已被绑定");
		assertFalse(bind.isFinishing());
	}
}
