/*
 * Shows a child's profile (name, sex, birthday, class, address and school start time) and lets the
 * user open an editor page for the name, sex, birthday or address. onCreate loads the class list
 * from the local database, wires the title bar and the four clickable rows, then fills the text
 * views from stored preferences. Each row click starts its editor with startActivityForResult, and
 * onActivityResult tells the returns apart by result code (2 name, 3 sex, 4 birthday, 5 address).
 * It writes each returned value both to the text view and back to preferences. A returned name
 * sets nameChanged, so closing from the title bar passes result code 2 on to this page's caller.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;

import java.util.List;

public class MyBabyDataActivity extends BaseActivity implements OnClickListener{

	private TextView tvBabyName;
	private TextView tvBabySex;
	private TextView tvBabyBirthday;
	private TextView tvBabyClass;
	private TextView tvBabyAddress;
	private TextView tvBabySchooltime;
	
	private RelativeLayout layoutBabyName;
	private RelativeLayout layoutBabySex;
	private RelativeLayout layoutBabybirthday;
	private RelativeLayout layoutBabyAddress;
	
	
	/**
	 * Filled in onCreate before updataUI reads it; only the first element is ever shown.
	 */
	private List<ClassInfoElement> classList;
	
	/**
	 * One request code serves all four editors, so onActivityResult tells their returns apart only
	 * by result code.
	 */
	private static final int REQUSTCODE = 666;
	
	protected boolean nameChanged;
	private Intent intent;
	
	private void initTitle(){
		setTitleText(this, "宝宝资料", "返回", null, true);
		//点击左侧"关闭",结束此页面
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The left text and the left arrow close the page in the same way: result 2 is set
				// only after a name edit, and the page finishes either way.
				if(nameChanged){
					
					setResult(2, new Intent());
				}
				finish();
			}
		});
		
		getLeftArrow(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nameChanged){
					
					setResult(2, new Intent());
				}
				finish();
			}
		});
	}
	
	private void initView() {
		layoutBabyName = (RelativeLayout) findViewById(R.id.layout_baby_name);
		layoutBabySex = (RelativeLayout) findViewById(R.id.layout_baby_sex);
		layoutBabybirthday = (RelativeLayout) findViewById(R.id.layout_baby_birthday);
		layoutBabyAddress = (RelativeLayout) findViewById(R.id.layout_baby_address);

		tvBabyName = (TextView) findViewById(R.id.tv_baby_name);
		tvBabyAddress = (TextView) findViewById(R.id.tv_baby_address);
		tvBabySex = (TextView) findViewById(R.id.tv_baby_sex);
		tvBabyBirthday = (TextView) findViewById(R.id.tv_baby_birthday);
		tvBabyClass = (TextView) findViewById(R.id.tv_baby_class);
		tvBabySchooltime = (TextView) findViewById(R.id.tv_baby_schooltime);
		
		layoutBabyName.setOnClickListener(this);
		layoutBabySex.setOnClickListener(this);
		layoutBabybirthday.setOnClickListener(this);
		layoutBabyAddress.setOnClickListener(this);
	}
	
	private void loadClassList(){
		classList = MyApplication.db.findAll(ClassInfoElement.class);
	}
	
	private void updataUI(){
		// With no stored class, the class view keeps whatever text the layout gives it.
		if(!classList.isEmpty()){
			tvBabyClass.setText(classList.get(0).getClassname());
		}
		
		tvBabyAddress.setText(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "address"));
		tvBabyName.setText(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName"));
		tvBabySchooltime.setText(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "registertime"));
		// Sex is stored as a string: "1" shows 男 and any other stored value shows 女.
		tvBabySex.setText(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "sex")
				.equals("1")?"男":"女");
		tvBabyBirthday.setText(
				MyApplication.spUtil.getStrPreferenceByParamName(ap, "birthday"));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return without an Intent changes nothing, whatever its result code.
		if(data==null){
			return;
		}else{
			// The switch is on resultCode, not requestCode; for example a result of 3 with extra
			// "sex" = "1" shows 男 and stores "1" under "sex".
			switch (resultCode) {
			case 2:
				String babyName = data.getStringExtra("babyName");
				tvBabyName.setText(babyName);
				MyApplication.spUtil.setStrPreference(ap, "userName", babyName);
				nameChanged = true;
				setResult(2, new Intent()); // also when the page is left with the back key
				break;
			case 3:
				String sex = data.getStringExtra("sex");
				// Because the comparison is written as "1".equals(sex), a missing extra shows 女
				// instead of throwing.
				tvBabySex.setText("1".equals(sex)?"男":"女");
				MyApplication.spUtil.setStrPreference(ap, "sex", sex);
				break;
			case 4:
				// The birthday arrives under the extra key "data", not "birthday".
				String birthday = data.getStringExtra("data");
				tvBabyBirthday.setText(birthday);
				MyApplication.spUtil.setStrPreference(ap, "birthday", birthday);
				break;
			case 5:
				String address = data.getStringExtra("address");
				tvBabyAddress.setText(address);
				MyApplication.spUtil.setStrPreference(ap, "address", address);
				break;
			default:
				break;
			}
				
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_baby_name:
			intent = new Intent(MyBabyDataActivity.this, UserInfoBabyNameActivity.class);
			break;
		case R.id.layout_baby_sex:
			intent = new Intent(MyBabyDataActivity.this, UserInfoBabySexActivity.class);
			break;
		case R.id.layout_baby_birthday:
			intent = new Intent(MyBabyDataActivity.this, UserInfoBabyBirthdayActivity.class);
			break;
		case R.id.layout_baby_address:
			intent = new Intent(MyBabyDataActivity.this, UserInfoBabyAddressActivity.class);
			break;
		}
		// intent holds whichever editor the switch above chose for the clicked row.
		startActivityForResult(intent, REQUSTCODE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_baby_data);
		// loadClassList and initView must both run before updataUI, which reads classList and
		// writes to the text views.
		loadClassList();
		initTitle();
		initView();
		updataUI();
	}
}
