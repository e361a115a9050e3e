/*
 * Shows one notification from values passed in the launching intent and, when the notice allows
 * it, sends a sign-up request through ApiRequest. onCreate builds the title bar, binds the views,
 * then fills them in setData. The message id saved there is what onClick later submits, and
 * onServerDataAcquired closes the screen with RESULT_OK once the server accepts.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 通知详情
 * 
 * 
 */
public class NotifyMsgDetailActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack  {

	private TextView titleTv;
	private TextView timeTv;
	private ImageView imgIv;
	private TextView contentTv;
	/**
	 * Sign-up flag read from the intent; only the value "1" makes the button visible.
	 */
	private String bmxx;
	/**
	 * Message id sent with the sign-up request; it is null if the intent did not carry it.
	 */
	private String msgid;
	private TextView name;
	private Button btn;
	
	private void initTitle() {
		setTitleText(this, "通知详情", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}
	
	private void initView() {
		titleTv = (TextView)findViewById(R.id.notifydetail_title);
		timeTv = (TextView)findViewById(R.id.notifydetail_time);
		imgIv = (ImageView)findViewById(R.id.notifydetail_img);
		contentTv = (TextView)findViewById(R.id.notifydetail_content);
		name = (TextView)findViewById(R.id.notifydetail_send_person);
		btn = (Button)findViewById(R.id.notifydetail_btn);
	}
	
	private void setData() {
		String time = getIntent().getStringExtra("time");
		String title = getIntent().getStringExtra("title");
		String fsr = getIntent().getStringExtra("fsr");
		String content = getIntent().getStringExtra("content");
		String type = getIntent().getStringExtra("type");
		String sfbm = getIntent().getStringExtra("sfbm");
		String xplj = getIntent().getStringExtra("xplj");
		bmxx = getIntent().getStringExtra("bmxx");
		msgid = getIntent().getStringExtra("msgid");
		// A visible button with sfbm "0" gets the click listener. Any other sfbm value, null
		// included, gets a disabled, already-signed-up look and no listener, so onClick can only
		// fire for notices not yet signed up.
		if("1".equals(bmxx)) {
			btn.setVisibility(View.VISIBLE);
			if("0".equals(sfbm)) {
				btn.setOnClickListener(this);
			} else {
				btn.setClickable(false);
				btn.setBackgroundResource(R.drawable.btn_bg_notclick);
				btn.setText("已报名");
			}
		} else {
			btn.setVisibility(View.GONE);
		}
		
		titleTv.setText(title);
		timeTv.setText(time);
		contentTv.setText(content);
		name.setText(fsr);
		
		// A non-empty image path is appended to the fixed resource host and loaded asynchronously.
		// Otherwise type "0" picks one local drawable, and every other type, null included, picks
		// the other.
		if(!StringUtil.isEmpty(xplj)) {
			ImageLoader.getInstance().displayImage("http://resource.schoolapp.example/"+xplj, imgIv, MyApplication.bgOps);
		} else {
			if("0".equals(type)) {
				imgIv.setImageResource(R.drawable.icon_male);
			} else {
				imgIv.setImageResource(R.drawable.pimg);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifymsgdetail);
		initTitle();
		initView();
		setData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notifydetail_btn:// 报名
			showLoadDialog();
			ApiRequest.doSignUp(msgid, this);
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int tag, HttpResult result, boolean flag) {
		// The loading dialog opened in onClick is dismissed before the tag check, so it closes on
		// any reply. A non-positive result code leaves the screen open with no message.
		dismissLoadDialog();
		switch (tag) {
		case 115:// 报名
			if(result.getResultCode() > 0) {
				showToast("报名成功！");
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}
}
