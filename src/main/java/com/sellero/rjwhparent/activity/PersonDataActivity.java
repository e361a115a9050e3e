/*
 * Shows the parent's profile from stored preferences and the family members from the local
 * database. Each row opens an editing screen for a result. onActivityResult switches on the
 * child's result code, writes any returned value into preferences, redraws, and sets the code that
 * this screen hands back. Only the avatar and baby-name cases also check which request they
 * answer.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.PersonDataFamilyMembersAdapter;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;

import java.util.List;

/**
 * 个人资料: 头像, 称谓, 手机号, 职业, 宝宝资料, 家庭成员.
 * MoreFragment reads the result code: 1 avatar, 2 name (baby name or call name), 3 phone.
 */
public class PersonDataActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request codes for the child screens; onActivityResult checks them only for result codes 1
	 * and 2.
	 */
	private static final int REQ_HEADER = 1;
	private static final int REQ_CALLNAME = 2;
	private static final int REQ_PHONE = 3;
	private static final int REQ_PROFESSION = 4;
	private static final int REQ_BABYDATA = 5;
	private static final int REQ_ADDMEMBER = 6;

	/**
	 * Indexed by the int preference "callName", so the order must match the choices
	 * ParentCallNameActivity offers; for example, 1 gives "爸爸".
	 */
	private static final String[] CALL_NAMES = { "妈妈", "爸爸", "爷爷", "奶奶", "姥爷", "姥姥", "亲属" };

	private ImageView headIv;
	private TextView callNameTv, phoneTv, professionTv, babyNameTv;
	private PersonDataFamilyMembersAdapter familyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_data);
		setTitleText(this, "个人资料", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		initView();
		updataUI();
		loadFamily();
	}

	private void initView() {
		headIv = (ImageView) findViewById(R.id.person_data_head_iv);
		callNameTv = (TextView) findViewById(R.id.person_data_callname_tv);
		phoneTv = (TextView) findViewById(R.id.person_data_phone_tv);
		professionTv = (TextView) findViewById(R.id.person_data_profession_tv);
		babyNameTv = (TextView) findViewById(R.id.person_data_babyname_tv);
		findViewById(R.id.person_data_head_rl).setOnClickListener(this);
		findViewById(R.id.person_data_callname_rl).setOnClickListener(this);
		findViewById(R.id.person_data_phone_rl).setOnClickListener(this);
		findViewById(R.id.person_data_profession_rl).setOnClickListener(this);
		findViewById(R.id.person_data_baby_rl).setOnClickListener(this);
		findViewById(R.id.person_data_add_member_rl).setOnClickListener(this);
		ListView familyLv = (ListView) findViewById(R.id.person_data_family_lv);
		familyAdapter = new PersonDataFamilyMembersAdapter(this);
		familyLv.setAdapter(familyAdapter);
	}

	private String pref(String key) {
		return MyApplication.spUtil.getStrPreferenceByParamName(ap, key);
	}

	/**
	 * Reads everything from preferences again, so it is called after each child screen has saved
	 * its value.
	 */
	private void updataUI() {
		ImageLoader.getInstance().displayImage("http://resource.example/" + pref("userImage"), headIv,
				MyApplication.avOps);
		callNameTv.setText(pref("userChengwei"));
		phoneTv.setText(pref("userPhone"));
		professionTv.setText(pref("profession"));
		babyNameTv.setText(pref("userName"));
	}

	/** 家庭成员: the StuFamilyInfo rows stored at login (and by AccountNewValidationActivity). */
	private void loadFamily() {
		// A null result from the database is treated as an empty family list.
		List<StuFamilyInfo> list = MyApplication.db.findAll(StuFamilyInfo.class);
		familyAdapter.clear();
		if (list != null) {
			familyAdapter.appendToList(list);
		}
		familyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.person_data_head_rl:
				startActivityForResult(new Intent(this, MyHeaderModifyActivity.class), REQ_HEADER);
				break;
			case R.id.person_data_callname_rl:
				startActivityForResult(new Intent(this, ParentCallNameActivity.class), REQ_CALLNAME);
				break;
			case R.id.person_data_phone_rl:
				startActivityForResult(new Intent(this, ChangePhoneNumberActivity.class), REQ_PHONE);
				break;
			case R.id.person_data_profession_rl:
				startActivityForResult(new Intent(this, ProfessionalListActivity.class), REQ_PROFESSION);
				break;
			case R.id.person_data_baby_rl:
				startActivityForResult(new Intent(this, MyBabyDataActivity.class), REQ_BABYDATA);
				break;
			case R.id.person_data_add_member_rl:
				startActivityForResult(new Intent(this, AccountNewValidationActivity.class), REQ_ADDMEMBER);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case is chosen by the child's result code; the request code is checked only for 1
		// and 2.
		switch (resultCode) {
			case 1:// 头像 (MyHeaderModifyActivity stored "userImage")
				if (requestCode == REQ_HEADER) {
					updataUI();
					// setResult keeps only the last call, so an avatar change followed by a phone
					// change hands back 3.
					setResult(1);
				}
				break;
			case 2:// 宝宝姓名 (MyBabyDataActivity stored "userName")
				if (requestCode == REQ_BABYDATA) {
					updataUI();
					setResult(2);
				}
				break;
			case 7:// 称谓 (ParentCallNameActivity stored the int "callName")
				int callName = MyApplication.spUtil.getIntPreferenceByParamName(ap, "callName");
				// An index out of range leaves the old "userChengwei", but the screen still
				// redraws and returns 2.
				if (callName >= 0 && callName < CALL_NAMES.length) {
					MyApplication.spUtil.setStrPreference(ap, "userChengwei", CALL_NAMES[callName]);
				}
				updataUI();
				setResult(2);
				break;
			case 8:// 手机号
				// Without data the stored phone number stays unchanged, but result 3 is still set.
				if (data != null) {
					MyApplication.spUtil.setStrPreference(ap, "userPhone", data.getStringExtra("phone"));
				}
				updataUI();
				setResult(3);
				break;
			case 6:// 职业
				// No result code is set here, so the caller is not told about a new profession.
				if (data != null) {
					MyApplication.spUtil.setStrPreference(ap, "profession", data.getStringExtra("infoname"));
				}
				updataUI();
				break;
			case 9:// 添加成员
				// Only the family list is reloaded, and no result code is set for the caller.
				loadFamily();
				break;
			default:
				break;
		}
	}
}
