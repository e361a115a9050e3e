/*
 * Shows the user's name with title, phone number and avatar, all read from preferences, above a
 * list of rows that each open another screen. updataUI fills all three values once in
 * onActivityCreated. Only the personal-info row is started for a result, and onActivityResult then
 * refreshes just the value that screen reports as changed, chosen by result code.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.AboutUsActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.MasterEmailActivity;
import com.sellero.rjwhparent.activity.MyFavorateActivity;
import com.sellero.rjwhparent.activity.ParentSchoolActivity;
import com.sellero.rjwhparent.activity.PersonDataActivity;
import com.sellero.rjwhparent.activity.SystemSettingActivity;
import com.sellero.rjwhparent.activity.UserInfoBabyCardActivity;
import com.belnerel.dingdong.client.widget.RoundImageView;

/**
 * 
 * 
 *         类说明:更多
 * 
 */
@SuppressLint("ValidFragment")
public class MoreFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	/**
	 * The cast means only MainActivity can host this fragment; any other host throws
	 * ClassCastException in onActivityCreated.
	 */
	private MainActivity act;
	/**
	 * Set just before updataUI runs; every preference read below uses it as the context.
	 */
	private MyApplication ap;
	private RoundImageView myHead;
	private TextView useNameTv ,useIdTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_more, container , false);
		initView();
		return rootView;
	}

	/**
	 * All seven rows share this fragment as their listener and are told apart by view id in
	 * onClick.
	 */
	private void initView() {
		myHead = (RoundImageView) rootView.findViewById(R.id.my_head);
		useNameTv = (TextView) rootView.findViewById(R.id.user_name);
		useIdTv = (TextView) rootView.findViewById(R.id.user_id);
		RelativeLayout rl_person_info = (RelativeLayout) rootView.findViewById(R.id.rl_person_info);
		RelativeLayout rl_children_school = (RelativeLayout) rootView.findViewById(R.id.rl_children_school);
		RelativeLayout rl_collection = (RelativeLayout) rootView.findViewById(R.id.rl_collection);
		RelativeLayout rl_MailBox = (RelativeLayout) rootView.findViewById(R.id.rl_MailBox);
		RelativeLayout rl_my_Baby = (RelativeLayout) rootView.findViewById(R.id.rl_my_baby);
		RelativeLayout rl_about_us = (RelativeLayout) rootView.findViewById(R.id.rl_about_us);
		RelativeLayout rl_setting = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
		rl_person_info.setOnClickListener(this);
		rl_children_school.setOnClickListener(this);
		rl_collection.setOnClickListener(this);
		rl_MailBox.setOnClickListener(this);
		rl_my_Baby.setOnClickListener(this);
		rl_about_us.setOnClickListener(this);
		rl_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_person_info:
			intent = new Intent(getActivity(),PersonDataActivity.class);
			// Request code 1 is the one onActivityResult checks. The other rows are started
			// without a result, so returning from them refreshes nothing.
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_children_school:
			intent = new Intent(getActivity(),ParentSchoolActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_collection:
			intent = new Intent(getActivity(),MyFavorateActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_MailBox:
			intent = new Intent(getActivity(),MasterEmailActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_about_us:
			intent = new Intent(getActivity(),AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_setting:
			intent = new Intent(getActivity(),SystemSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_baby:
			intent = new Intent(getActivity(),UserInfoBabyCardActivity.class);
			startActivity(intent);
			break;
		}

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		act = (MainActivity) getActivity();
		ap = (MyApplication) act.getApplication();
		updataUI();
	}
	/**
	 * 接收来自其他界面修改用户基本信息的返回值
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 reloads the avatar, 2 the name line and 3 the phone. Any other code,
		// including a cancelled return (RESULT_CANCELED is 0), leaves the views as they are.
		if (requestCode ==1) {
			switch (resultCode) {
			case 1:
				ImageLoader.getInstance().displayImage(
						"http://resource.example/"+ MyApplication.spUtil.getStrPreferenceByParamName(ap,
								"userImage"),myHead, MyApplication.avOps);
				break;
			case 2:
				// Name and title are joined with no separator, so a userName "A" and a
				// userChengwei "B" show as "AB".
				String name = MyApplication.spUtil.getStrPreferenceByParamName(ap,
						"userName")
						+ MyApplication.spUtil.getStrPreferenceByParamName(
								ap, "userChengwei");
				useNameTv.setText(name);
				break;
			case 3:
				useIdTv.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
						"userPhone"));
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Uses the same keys and joins as the result branches, so a full refresh and a single-field
	 * refresh show the same text.
	 */
	public void updataUI() {
		String name = MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userName")
				+ MyApplication.spUtil.getStrPreferenceByParamName(
						ap, "userChengwei");
		useNameTv.setText(name);
		useIdTv.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userPhone"));
		// The avatar URL is the fixed resource host followed by the stored userImage path, loaded
		// with the avOps display options.
		ImageLoader.getInstance().displayImage(
				"http://resource.example/"+ MyApplication.spUtil.getStrPreferenceByParamName(ap,
						"userImage"),myHead, MyApplication.avOps);
	}

}
