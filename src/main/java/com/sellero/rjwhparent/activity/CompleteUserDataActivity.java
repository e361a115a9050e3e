/*
 * Shows the current user's profile, read entirely from shared preferences, and opens a separate
 * editor screen for each row. Every editor is started with the same request code 321, so
 * onActivityResult tells the edits apart by result code: 2 for name, 3 sex, 4 birthday, 5 address,
 * 6 profession and 7 appellation. Each handled result updates its label. Except for the address,
 * it also writes the new value back to the same preference key that initView reads, so the page
 * shows the value again next time.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.widget.RoundImageView;

/**
 * 详细用户信息
 *
 */
public class CompleteUserDataActivity extends BaseActivity implements OnClickListener {

    private TextView tvName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvAddress;

    private TextView tvAppellation;
    private TextView tvProfessional;
    /**
     * Shared by every editor launch; the result code, not this value, decides what
     * onActivityResult updates.
     */
    private static final int REQUESTCODE = 321;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_data);
        initTitle();
        initView();

    }

    private void initTitle() {
        setTitleText(this, "用户资料", "返回", null, true);
        getLeftTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setLeftClose(this);

    }

    private void initView() {
        RelativeLayout rlBabyHeader = (RelativeLayout) findViewById(R.id.rl_baby_header);
        RelativeLayout rlBabyName = (RelativeLayout) findViewById(R.id.rl_baby_name);
        RelativeLayout rlBabySex = (RelativeLayout) findViewById(R.id.rl_baby_sex);
        RelativeLayout rlBabyBirthday = (RelativeLayout) findViewById(R.id.rl_baby_birthday);
        RelativeLayout rlBabyAdress = (RelativeLayout) findViewById(R.id.rl_baby_address);
        RelativeLayout rlBabyAppellation = (RelativeLayout) findViewById(R.id.rl_baby_appellation);
        RelativeLayout rlBabyProfessional = (RelativeLayout) findViewById(R.id.rl_baby_professional);

        RoundImageView iv_photo = (RoundImageView) findViewById(R.id.iv_photo);
        // The avatar URL is the server base joined to the stored userImage path, displayed with
        // the app's shared avOps options.
        ImageLoader.getInstance().displayImage("http://resource.app-server.example/" + MyApplication.spUtil.getStrPreferenceByParamName(ap, "userImage"), iv_photo, MyApplication.avOps);

        tvName = (TextView) findViewById(R.id.tvName);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        tvAddress = (TextView) findViewById(R.id.tvAddress);

        tvAppellation = (TextView) findViewById(R.id.tvAppellation);
        tvProfessional = (TextView) findViewById(R.id.tvProfessional);

        tvAddress.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "address"));
        tvName.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName"));
        // A stored sex of "1" shows 男, and any other value shows 女.
        tvSex.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "sex").equals("1") ? "男" : "女");
        tvBirthday.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "birthday"));
        tvAppellation.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userChengwei"));
        tvProfessional.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap, "profession"));
        rlBabyHeader.setOnClickListener(this);
        rlBabyName.setOnClickListener(this);
        rlBabySex.setOnClickListener(this);
        rlBabyBirthday.setOnClickListener(this);
        rlBabyAdress.setOnClickListener(this);
        rlBabyAppellation.setOnClickListener(this);
        rlBabyProfessional.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing, even for code 7, which reads its value from
        // preferences rather than from the Intent.
        if (data == null) return;
        switch (resultCode) {
            case 2:
                // The name editor returns babyName, which is saved under userName.
                String babyName = data.getStringExtra("babyName");
                tvName.setText(babyName);
                MyApplication.spUtil.setStrPreference(ap, "userName", babyName);
                break;
            case 3:
                String sex = data.getStringExtra("sex");
                tvSex.setText("1".equals(sex) ? "男" : "女");
                MyApplication.spUtil.setStrPreference(ap, "sex", sex);
                break;
            case 4:
                // The birthday editor returns its value under the key "data".
                String birthday = data.getStringExtra("data");
                tvBirthday.setText(birthday);
                MyApplication.spUtil.setStrPreference(ap, "birthday", birthday);
                break;
            case 5:
                String address = data.getStringExtra("address");
                tvAddress.setText(address);
                // Only the label changes here; no preference is written for the address in this
                // case.
                break;
            case 6:
                // The profession editor returns its choice under infoname, which is saved as
                // profession.
                String profession = data.getStringExtra("infoname");
                tvProfessional.setText(profession);
                MyApplication.spUtil.setStrPreference(ap, "profession", profession);
                break;
            case 7:
                // The appellation editor leaves its choice as an int under callName. Values 0 to 6
                // map to the labels below, and any other value keeps the previous text.
                int casenumber = spUtil.getIntPreferenceByParamName(CompleteUserDataActivity.this, "callName");

                switch (casenumber) {
                    case 0:
                        tvAppellation.setText("妈妈");
                        break;
                    case 1:
                        tvAppellation.setText("爸爸");
                        break;
                    case 2:
                        tvAppellation.setText("爷爷");
                        break;
                    case 3:
                        tvAppellation.setText("奶奶");
                        break;
                    case 4:
                        tvAppellation.setText("姥爷");
                        break;
                    case 5:
                        tvAppellation.setText("姥姥");
                        break;
                    case 6:
                        tvAppellation.setText("亲属");
                        break;

                }
                // The label text, not the index, is stored under userChengwei, and that key is
                // what initView reads back.
                MyApplication.spUtil.setStrPreference(ap, "userChengwei", tvAppellation.getText().toString());
                break;

            default:
                break;

        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_baby_header://修改头像
                intent = new Intent(this, MyHeaderModifyActivity.class);
                break;
            case R.id.rl_baby_name://修改姓名
                intent = new Intent(this, UserInfoBabyNameActivity.class);
                break;
            case R.id.rl_baby_sex://修改性别
                intent = new Intent(this, UserInfoBabySexActivity.class);
                break;
            case R.id.rl_baby_birthday://修改出生日期
                intent = new Intent(this, UserInfoBabyBirthdayActivity.class);
                break;
            case R.id.rl_baby_address://修改地址
                intent = new Intent(this, UserInfoBabyAddressActivity.class);
                break;
            case R.id.rl_baby_appellation://修改称呼
                intent = new Intent(this, ParentCallNameActivity.class);
                break;
            case R.id.rl_baby_professional://修改专业
                intent = new Intent(this, ProfessionalListActivity.class);
                break;
        }

        // Each row's editor reports back through onActivityResult with the shared request code.
        startActivityForResult(intent, REQUESTCODE);

    }

}
