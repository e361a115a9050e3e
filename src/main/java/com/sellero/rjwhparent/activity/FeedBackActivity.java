/*
 * Collects free-text feedback and posts it through ApiRequest.doPostAdvice, with this activity as
 * the callback. The screen closes only after a reply that carries a positive result code;
 * otherwise it stays open so the text can be sent again.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements OnClickListener,
	HttpWebServiceCallBack{
    
	private EditText feedBackET; 
	
	private void initTitle(){
		setTitleText(this, "意见反馈", "返回", "", true);	
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initView(){
		feedBackET=(EditText) findViewById(R.id.et_feedback);
		((Button) findViewById(R.id.feedBackButton)).setOnClickListener(this);;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initTitle();
		initView();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.feedBackButton:
			String content=feedBackET.getText().toString();
			// An empty entry is refused here and no request is sent.
			if(StringUtil.isEmpty(content)){
				showToast("请输入反馈内容！");
			}else{
				// The dialog opened here is closed in onServerDataAcquired for every reply,
				// whatever its request code.
				showLoadDialog();
				ApiRequest.doPostAdvice(content, this);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onServerDataAcquired(int requestCode, HttpResult response,
			boolean flag) {
		dismissLoadDialog();
		switch (requestCode) {
		// Only request code 17 is acted on. A reply with a result code of zero or below leaves the
		// screen open with no toast.
		case 17:
			if(response.getResultCode()>0){
				showToast("感谢反馈！");
				finish();
			}
			break;

		default:
			break;
		}
	}
}
