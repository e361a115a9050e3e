/*
 * Logs in by calling ApiRequest.doLogin with an account and password, which start out filled from
 * saved preferences, and uses this activity as the callback. The typed values are kept in the
 * acount and password fields at click time, because the reply handler stores and saves exactly
 * those. A reply carrying user, school and baby profiles is cached twice: selected fields go into
 * preferences, and whole records replace the previous rows in MyApplication.db. The account is
 * then saved through SaveAccountTask, and MainActivity is started with the profile's complete
 * flag.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.core.util.SaveAccountTask;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.belnerel.dingdong.client.bean.localbean.BabyProfile;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.LocalAccountData;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

public class LoginActivity extends BaseActivity implements OnClickListener,
		HttpWebServiceCallBack {
	
	/**
	 * Filled in onClick just before the request, then read again in onServerDataAcquired and
	 * insertLocalDb.
	 */
	private String acount, password;
	private EditText loginNameEt, passwordEt;
	Button loginBtn;

	private void initView() {
		loginNameEt = (EditText) findViewById(R.id.loginNameEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		TextView forgetPwdTv = (TextView) findViewById(R.id.forgetPwdTv);
		TextView registerTv = (TextView) findViewById(R.id.toRegister);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
		registerTv.setOnClickListener(this);
		loginNameEt.setText(spUtil.getStrPreferenceByParamName(this, "loginName"));			
		passwordEt.setText(spUtil.getStrPreferenceByParamName(this,"loginPassword"));	
		
		// Each watcher checks only its own field, so the button reflects whichever field changed
		// last. For example, clearing the password and then typing in the name enables the button
		// again, which is why onClick still checks both fields.
		loginNameEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtil.isEmpty(s.toString())){
					loginBtn.setBackgroundResource(R.drawable.cflogin_yanzheng_button_gray);
					loginBtn.setClickable(false);
				}else{
					loginBtn.setBackgroundResource(R.drawable.cflogin_yanzheng_button_bg_shape);
					loginBtn.setClickable(true);
				}
			}
		});
		passwordEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtil.isEmpty(s.toString())){
					loginBtn.setBackgroundResource(R.drawable.cflogin_yanzheng_button_gray);
					loginBtn.setClickable(false);
				}else{
					loginBtn.setBackgroundResource(R.drawable.cflogin_yanzheng_button_bg_shape);
					loginBtn.setClickable(true);
				}
			}
		});
	}

	/**
	 * 登陆成功后，将用户名和密码存入本地
	 */
	private void insertLocalDb(String loginType) {
		// The record is built only to read its three values back into the task's argument array,
		// in the order type, account, password.
		LocalAccountData account = new LocalAccountData();
		account.setType(loginType);
		account.setAccount(acount);
		account.setPassWord(password);
		SaveAccountTask dbTask = new SaveAccountTask();
		dbTask.execute(new String[] { account.getType(), account.getAccount(), account.getPassWord() });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ap = (MyApplication) getApplication();		
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginNameEt = null;
		passwordEt = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.loginBtn:
			acount = loginNameEt.getText().toString();
			password = passwordEt.getText().toString();
			// The name is checked before the password, so when both are empty only the name prompt
			// appears.
			if (StringUtil.isEmpty(acount)) {
				showToast("请输入用户名");
			} else if (StringUtil.isEmpty(password)) {
				showToast("请输入密码");
			} else {
				showLoadDialog();
				ApiRequest.doLogin(acount, password, this);
			}
			break;
		case R.id.leftTV:
			finish();
			break;
		// There is no break here, so after starting registration the case falls through to finish
		// and closes the login screen.
		case R.id.toRegister:
			startActivity(new Intent(this, UserRegisterActivity.class));
		case R.id.leftCloseTV:
			finish();
			break;
		case R.id.forgetPwdTv:
			startActivity(new Intent(this, ReGetPwdActivity.class));
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult response,
			boolean flag) {
		dismissLoadDialog();
		switch (requestCode) {
		case 10:
			UserLoginBean userInfo = (UserLoginBean) response.getObj();
			// All three profiles must be present. A positive result code without them goes to the
			// -3 branch below instead.
			if (response.getResultCode() > 0 && userInfo != null && userInfo.getUserprofile() != null
					&& userInfo.getSchoolinfo() != null && userInfo.getBabyprofile() != null) {
				// The key's "_3" suffix matches the type "3" passed to insertLocalDb below.
				spUtil.setBoolPreference(this, "isAutoLogin_3", true);
				spUtil.setStrPreference(this, "loginName", acount);
				spUtil.setStrPreference(this, "loginPassword", password);
				spUtil.setStrPreference(this, "userid", userInfo.getUserprofile().getUserid());// 用户id
				spUtil.setStrPreference(this, "dwid", userInfo.getSchoolinfo().getDwid());// 单位ID
				spUtil.setStrPreference(this, "xsid", userInfo.getBabyprofile().getStuid());// 学生ID
				spUtil.setStrPreference(this, "sex", userInfo.getBabyprofile().getSex());
				spUtil.setStrPreference(this, "birthday", userInfo.getBabyprofile().getBirthday());
				spUtil.setStrPreference(this, "address", userInfo.getBabyprofile().getAddress());
				spUtil.setStrPreference(this, "cardcount", userInfo.getBabyprofile().getCardcount());
				spUtil.setStrPreference(this, "registertime", userInfo.getBabyprofile().getRegistertime());
				spUtil.setStrPreference(this, "userPhone", userInfo.getUserprofile().getPhone());// 用户电话号码
				spUtil.setStrPreference(this, "userImage", userInfo.getBabyprofile().getPicpath());// 用户照片
				spUtil.setStrPreference(this, "userChengwei", userInfo.getUserprofile().getCw());// 称谓
				spUtil.setStrPreference(this, "userName", userInfo.getBabyprofile().getUsername());// 姓名
				spUtil.setStrPreference(this, "profession", userInfo.getUserprofile().getProfession());// 职业
				// Only the first class's id goes into preferences; an absent or empty class list
				// stores "0".
				if (userInfo.getClassinfo() != null && !userInfo.getClassinfo().isEmpty()) {
					spUtil.setStrPreference(this, "classid", userInfo.getClassinfo().get(0).getClassid()); // 班级id
				} else {
					spUtil.setStrPreference(this, "classid", "0"); // 班级id
				}
				MyApplication.db.deleteAll(SchoolInfo.class);// 先删除数据库已存的值
				MyApplication.db.deleteAll(ClassInfoElement.class);// 先删除数据库已存的值
				MyApplication.db.deleteAll(UserProfile.class);// 先删除数据库已存的值
				MyApplication.db.deleteAll(BabyProfile.class);// 先删除数据库已存的值
				MyApplication.db.deleteAll(StuFamilyInfo.class);// 先删除数据库已存的值
				// The school, user and baby profile checks always pass here because the outer
				// condition already required them. The class and family lists may still be null,
				// and then they are skipped.
				if (userInfo.getSchoolinfo() != null) {
					MyApplication.db.save(userInfo.getSchoolinfo());
				}
				if (userInfo.getUserprofile() != null) {
					MyApplication.db.save(userInfo.getUserprofile());
				}
				if (userInfo.getBabyprofile() != null) {
					MyApplication.db.save(userInfo.getBabyprofile());
				}
				if (userInfo.getClassinfo() != null) {
					// Every class is saved to the database, unlike the preference, which keeps
					// only the first.
					for (ClassInfoElement classinfo : userInfo.getClassinfo()) {
						MyApplication.db.save(classinfo);
					}
				}
				if (userInfo.getFamilylist() != null) {
					for (StuFamilyInfo familyinfo : userInfo.getFamilylist()) {
						MyApplication.db.save(familyinfo);
					}
				}
				// Runs after the caches are written and saves the acount and password captured at
				// click time.
				insertLocalDb("3");
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("dataComplete", userInfo.getUserprofile().getComplete()); // 资料是否已经填写完整
				startActivity(intent);
				// Finishing removes the login screen from the back stack once MainActivity has
				// been started.
				finish();
			} else if (response.getResultCode() > 0) {
				showToast(-3); // a reply without the user, school or baby profile cannot log in
			} else {
				// A failed login shows the server's message when there is one, otherwise the
				// numeric result code.
				if (!StringUtil.isEmpty(response.getResultMsg())) {
					showToast(response.getResultMsg());
				} else {
					showToast(response.getResultCode());
				}
			}
			break;

		default:
			break;
		}
	}
}
