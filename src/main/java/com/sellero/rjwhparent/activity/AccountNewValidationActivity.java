/*
 * Lets the user add a family contact from a title picked on FamilyCallNameActivity and a phone
 * number, sent to the server as request 105. The chooser returns through onActivityResult, which
 * reads the title code from preferences into callName and shows a label for it. The save button
 * checks callName and then the phone before it calls doAddContact. When the server accepts, the
 * new contact may be added to the StuFamilyInfo list loaded in onCreate, and the activity finishes
 * with result code 9.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.StuFamilyInfo;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * @ClassName: AccountNewValidationActivity.java
 * @Description: 添加联系人
 */
public class AccountNewValidationActivity extends BaseActivity implements
		OnClickListener, HttpWebServiceCallBack {
	private TextView chossTv;
	public View view;
	EditText phoneEt;
	private List<StuFamilyInfo> stuFamilyList;
	String phone;
	/**
	 * Title code sent as the "title" parameter. Only onActivityResult changes it.
	 */
	int callName = -1;

	private void initView() {
		RelativeLayout chooseRL = (RelativeLayout) findViewById(R.id.choose_rl);
		chooseRL.setOnClickListener(this);
		chossTv = (TextView) findViewById(R.id.choose_call_name);
		phoneEt = (EditText) findViewById(R.id.phone_et);
	}

	/**
	 * The pattern needs exactly 11 characters: a 1, one character from the bracket class, then
	 * nine digits. For example, 13812345678 matches and 12812345678 does not. An empty input shows
	 * its own toast and returns false.
	 */
	final boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("^1[3,4,5,7,8]\\d{9}$");
		if (StringUtil.isEmpty(mobiles)) {
			showToast("请输入手机号！");
			return false;
		}
		return p.matcher(mobiles).matches();
	}

	/**
	 * Sends dwid and xsid from preferences, with the title code and the phone, as request 105. The
	 * reply arrives in onServerDataAcquired.
	 */
	protected void doAddContact(String phone) {
		showLoadDialog();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid",
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		paramsMap
				.put("xsid",
						MyApplication.spUtil.getStrPreferenceByParamName(ap,
								"xsid"));
		// The int code is sent as text, so code 2 becomes "2".
		paramsMap.put("title", callName + "");
		paramsMap.put("phone", phone);
		HttpWebService.getDataFromServer(105, paramsMap,
				true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// callName is read again from the "familyCallName" preference on every return, whatever
		// the result code, so the value sent is whatever that preference holds.
		callName = spUtil.getIntPreferenceByParamName(this, "familyCallName");
		// The label comes from resultCode, not from callName: 1 shows 妈妈, 2 shows 爸爸, and so on up
		// to 7, which shows 亲属. Any other code leaves the previous text.
		switch (resultCode) {
		case 1:
			chossTv.setText("妈妈");
			break;
		case 2:
			chossTv.setText("爸爸");
			break;
		case 3:
			chossTv.setText("爷爷");
			break;
		case 4:
			chossTv.setText("奶奶");
			break;
		case 5:
			chossTv.setText("姥爷");
			break;
		case 6:
			chossTv.setText("姥姥");
			break;
		case 7:
			chossTv.setText("亲属");
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_rl:
			Intent intent = new Intent(this, FamilyCallNameActivity.class);
			// onActivityResult does not check request code 123. It acts on resultCode alone.
			startActivityForResult(intent, 123);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountnewvalidation);
		// The cached contact list is loaded once here and reused when a new contact is saved.
		stuFamilyList = MyApplication.db
				.findAll(StuFamilyInfo.class);
		setTitleText(this, "添加成员", "返回", "保存", true);

		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A callName of -1 (PrefsUtil's unset int) means no title has been chosen yet. The
				// save button then stops before it checks the phone.
				if (callName == -1) {
					showToast("请选择称谓！");
				} else {
					phone = phoneEt.getText().toString();
					if (StringUtil.isEmpty(phone)) {
						showToast("请输入手机！");
					} else
					if(!isMobileNO(phone)){
						showToast("请输入正确的手机号！");
					}
					else {
						doAddContact(phone);
					}
				}

			}
		});
		initView();
	}

	@Override
	public void onServerDataAcquired(int requestId, HttpResult httpResponse,
			boolean flag) {
		dismissLoadDialog();
		switch (requestId) {
		case 105:
			// A positive result code means success. The result message then carries the new
			// contact's id, which is set only when it is non-empty.
			if (httpResponse.getResultCode() > 0) {
				StuFamilyInfo addstf = new StuFamilyInfo();
				showToast("添加成功!");
				String fid = httpResponse.getResultMsg();
				if (!TextUtils.isEmpty(fid)) {
					addstf.setFid(fid);
				}
				// The stored title is the label text on screen, not the numeric code.
				addstf.setFcw(chossTv.getText().toString());
				addstf.setFphone(phone);
				// The local store is rewritten only when the cached list is not empty: the new
				// contact is appended, the table is cleared, and every entry is saved again. With
				// an empty list nothing is written locally.
				if (!stuFamilyList.isEmpty()) {
					stuFamilyList.add(addstf);
					MyApplication.db.deleteAll(StuFamilyInfo.class);
					for (StuFamilyInfo stf : stuFamilyList) {
						MyApplication.db.save(stf);
					}
				}
				Intent intent = new Intent();
				// Result code 9 with an empty intent tells the caller a contact was added.
				setResult(9, intent);
				finish();
			} else {
				// On failure the server's message is shown and the screen stays open.
				showToast(httpResponse.getResultMsg());
			}
			break;
		default:
			break;
		}
	}

}
