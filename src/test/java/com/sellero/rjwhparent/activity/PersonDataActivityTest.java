package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

	/** Opens 个人资料 from the more tab of a freshly logged-in seeded parent. */
	static PersonDataActivity openPersonData(MainActivity main) {
		showTab(main, 5);
		click(main, R.id.rl_person_info);
		// Returns the launched screen; the more tab stays open on main.
		return (PersonDataActivity) launch(waitForStarted(main)).get();
	}

	/**
	 * One "fcw fphone;" entry per row, for example "爸爸 13900000002;". An empty list gives "".
	 */
	static String family(PersonDataActivity pd) {
		ListView lv = (ListView) pd.findViewById(R.id.person_data_family_lv);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			StuFamilyInfo f = (StuFamilyInfo) lv.getAdapter().getItem(i);
			sb.append(f.getFcw()).append(' ').append(f.getFphone()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void addedFamilyMemberShowsAndComesBackFromTheServerAtTheNextLogin() {
		PersonDataActivity pd = openPersonData(loginToMain());
		assertEquals("爸爸 13900000002;", family(pd));

		click(pd, R.id.person_data_add_member_rl);
		Intent toAdd = waitForStarted(pd);
		AccountNewValidationActivity add = (AccountNewValidationActivity) launch(toAdd).get();
		add.getRightTV(add).performClick();
		// Saving without a call name is refused locally before any request.
		assertEquals("请选择称谓！", ShadowToast.getTextOfLatestToast());
		click(add, R.id.choose_rl);
		Intent toCallName = waitForStarted(add);
		FamilyCallNameActivity cn = (FamilyCallNameActivity) launch(toCallName).get();
		click(cn, R.id.ll_mama);
		returnResult(add, toCallName, cn);
		assertEquals("妈妈", ((TextView) add.findViewById(R.id.choose_call_name)).getText().toString());
		((EditText) add.findViewById(R.id.phone_et)).setText("13912345678");
		add.getRightTV(add).performClick();
		waitFor("member added", add::isFinishing);
		returnResult(pd, toAdd, add);
		// The new member is appended after the existing one.
		assertEquals("爸爸 13900000002;妈妈 13912345678;", family(pd));

		// A fresh login and a reopened screen, so the member must come from the server rather than
		// local state.
		PersonDataActivity again = openPersonData(login(PARENT, PARENT_PWD));
		// On failure the message shows the whole list.
		assertTrue(family(again), family(again).contains("妈妈 13912345678;"));
	}

	@Test
	public void callNameAndPhoneShowOnTheTabAndTheNewPhoneLogsIn() {
		MainActivity main = loginToMain();
		showTab(main, 5);
		click(main, R.id.rl_person_info);
		// Kept because the result of this screen is handed back to main at the end.
		Intent openedPersonData = waitForStarted(main);
		PersonDataActivity pd = (PersonDataActivity) launch(openedPersonData).get();
		click(pd, R.id.person_data_callname_rl);
		Intent toCall = waitForStarted(pd);
		ParentCallNameActivity call = (ParentCallNameActivity) launch(toCall).get();
		click(call, R.id.baba_machine_layout);
		waitFor("call name saved", call::isFinishing);
		returnResult(pd, toCall, call);
		assertEquals("爸爸", text(pd, R.id.person_data_callname_tv));

		click(pd, R.id.person_data_phone_rl);
		Intent toPhone = waitForStarted(pd);
		ChangePhoneNumberActivity phone = (ChangePhoneNumberActivity) launch(toPhone).get();
		((EditText) phone.findViewById(R.id.parent_phone)).setText("13812345678");
		phone.getRightTV(phone).performClick();
		waitFor("phone saved", phone::isFinishing);
		returnResult(pd, toPhone, phone);
		assertEquals("13812345678", text(pd, R.id.person_data_phone_tv));
		// Finishing first gives main a result to receive. Main then shows the new phone in
		// user_id.
		pd.finish();
		returnResult(main, openedPersonData, pd);
		assertEquals("13812345678", text(main, R.id.user_id));

		// The new phone logs in with the unchanged password.
		MainActivity next = login("13812345678", PARENT_PWD);
		assertEquals("小明爸爸", text(next, R.id.user_name));
	}

	@Test
	public void chosenProfessionIsSavedAndShown() {
		PersonDataActivity pd = openPersonData(loginToMain());
		click(pd, R.id.person_data_profession_rl);
		Intent toList = waitForStarted(pd);
		ProfessionalListActivity list = (ProfessionalListActivity) launch(toList).get();
		ListView lv = (ListView) list.findViewById(R.id.professional_lv);
		// Six professions load, and the second one, index 1, is 教师.
		waitFor("professions", () -> lv.getAdapter().getCount() == 6);
		shadowOf(lv).performItemClick(1);
		waitFor("profession saved", list::isFinishing);
		returnResult(pd, toList, list);
		assertEquals("教师", text(pd, R.id.person_data_profession_tv));
		// Still 教师 after a new login, so the choice was saved on the server.
		assertEquals("教师", text(openPersonData(login(PARENT, PARENT_PWD)), R.id.person_data_profession_tv));
	}

	@Test
	public void pickedAvatarIsUploadedAndShownAfterTheNextLogin() {
		PersonDataActivity pd = openPersonData(loginToMain());
		click(pd, R.id.person_data_head_rl);
		Intent toHead = waitForStarted(pd);
		MyHeaderModifyActivity head = (MyHeaderModifyActivity) launch(toHead).get();
		click(head, R.id.header_modify_pick_tv);
		Intent pick = waitForStarted(head);
		// The picker answers with a file URI. The upload starts from that.
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile())));
		waitFor("avatar uploaded", head::isFinishing);
		String path = MyApplication.spUtil.getStrPreferenceByParamName(head, "userImage");
		// The server stores the avatar under a path starting "upload/tp/baby2001_".
		assertTrue(path, path.startsWith("upload/tp/baby2001_"));
		login(PARENT, PARENT_PWD);
		// A new login rewrites the preference from the server with the same path.
		assertEquals(path, MyApplication.spUtil.getStrPreferenceByParamName(head, "userImage"));
	}

	@Test
	public void serverRefusalsShowItsMessageAndKeepTheEditorOpen() {
		PersonDataActivity pd = openPersonData(loginToMain());
		click(pd, R.id.person_data_add_member_rl);
		AccountNewValidationActivity add = (AccountNewValidationActivity) launch(waitForStarted(pd)).get();
		click(add, R.id.choose_rl);
		Intent toCallName = waitForStarted(add);
		FamilyCallNameActivity cn = (FamilyCallNameActivity) launch(toCallName).get();
		click(cn, R.id.ll_baba);
		returnResult(add, toCallName, cn);
		((EditText) add.findViewById(R.id.phone_et)).setText("13900000002");
		add.getRightTV(add).performClick();
		waitForToast("该手机号已是家庭成员");
		assertTrue(!add.isFinishing());

		click(pd, R.id.person_data_phone_rl);
		ChangePhoneNumberActivity phone = (ChangePhoneNumberActivity) launch(waitForStarted(pd)).get();
		((EditText) phone.findViewById(R.id.parent_phone)).setText("13800000001");
		phone.getRightTV(phone).performClick();
		waitForToast("该手机号已被使用");
		assertTrue(!phone.isFinishing());
	}

	static String text(android.app.Activity a, int id) {
		// Assumes the view is a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
