/*
 * Lets the parent pick their title for the child from seven fixed choices and marks the current
 * one with a check icon. The choice is stored as the int preference "callName" and sent to the
 * server via ApiRequest.savePersonData with field "4" and the same number as a string. Only a
 * reply with tag 110 and a result code above 0 shows a toast, sets result 7 and closes the screen.
 * Any other reply just dismisses the load dialog.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.core.http.HttpResult;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

public class ParentCallNameActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack{

	/**
	 * Values 0 to 6 serve as both the stored "callName" preference and the string sent to the
	 * server, so changing one numbering breaks the other.
	 */
	public static final int MAMA=0;
	public static final int BABA=1;
	public static final int YEYE=2;
	public static final int NAINAI=3;
	public static final int LAOYE=4;
	public static final int LAOLAO=5;
	public static final int QINSHU=6;
	
	private ImageView mamaIV;
	private ImageView babaIV;
	private ImageView yeyeIV;
	private ImageView nainaiIV;
	private ImageView laoyeIV;
	private ImageView laolaoIV;
	private ImageView qiushuIV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_callname);
		setTitleImgVisible(this, 0, 0);
		setTitleText(this, "称谓修改", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		initView();
		// initView must run first, since setCheckIcon uses the icon fields it assigns.
		setCheckIcon();
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				finish();
			 } 
		});
		setLeftClose(this);
	}
	private void disableAllIconView(){
		mamaIV.setVisibility(View.INVISIBLE);
		babaIV.setVisibility(View.INVISIBLE);
		yeyeIV.setVisibility(View.INVISIBLE);
		nainaiIV.setVisibility(View.INVISIBLE);
		laoyeIV.setVisibility(View.INVISIBLE);
		laolaoIV.setVisibility(View.INVISIBLE);
		qiushuIV.setVisibility(View.INVISIBLE);
	}
	
	private void initView(){
		((LinearLayout)findViewById(R.id.mama_machine_layout)).setOnClickListener(this);
		mamaIV = (ImageView)findViewById(R.id.mama_machine_iv);
		
		((LinearLayout)findViewById(R.id.baba_machine_layout)).setOnClickListener(this);
		babaIV = (ImageView)findViewById(R.id.baba_machine_iv);
		
		((LinearLayout)findViewById(R.id.yeye_machine_layout)).setOnClickListener(this);
		yeyeIV = (ImageView)findViewById(R.id.yeye_machine_iv);
		
		((LinearLayout)findViewById(R.id.nainai_machine_layout)).setOnClickListener(this);
		nainaiIV = (ImageView)findViewById(R.id.nainai_machine_iv);
		
		((LinearLayout)findViewById(R.id.laoye_machine_layout)).setOnClickListener(this);
		laoyeIV = (ImageView)findViewById(R.id.laoye_machine_iv);
		
		((LinearLayout)findViewById(R.id.laolao_machine_layout)).setOnClickListener(this);
		laolaoIV = (ImageView)findViewById(R.id.laolao_machine_iv);
		
		((LinearLayout)findViewById(R.id.qinshu_machine_layout)).setOnClickListener(this);
		qiushuIV = (ImageView)findViewById(R.id.qinshu_machine_iv);
	}
	
	/**
	 * Hides every check icon, then shows the one matching the stored value. A value outside 0 to 6
	 * leaves all icons hidden.
	 */
	private void setCheckIcon(){
		int type = spUtil.getIntPreferenceByParamName(ParentCallNameActivity.this, "callName");
		disableAllIconView();
		switch (type) {
			case MAMA:
				mamaIV.setVisibility(View.VISIBLE);
				break;
			case BABA:
				babaIV.setVisibility(View.VISIBLE);
				break;
			case YEYE:
				yeyeIV.setVisibility(View.VISIBLE);
				break;
			case NAINAI:
				nainaiIV.setVisibility(View.VISIBLE);
				break;
			case LAOYE:
				laoyeIV.setVisibility(View.VISIBLE);
				break;
			case LAOLAO:
				laolaoIV.setVisibility(View.VISIBLE);
				break;
			case QINSHU:
				qiushuIV.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		
		// The load dialog is shown before the id is matched. Only onServerDataAcquired dismisses
		// it.
		showLoadDialog();
		switch (v.getId()) {
			case R.id.mama_machine_layout:
				// The preference is written before the server replies, so it keeps the new choice
				// whatever the reply reports.
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", MAMA);
				ApiRequest.savePersonData("4", "0", this);
			break;
			case R.id.baba_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", BABA);
				ApiRequest.savePersonData("4", "1", this);
			break;
			case R.id.yeye_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", YEYE);
				ApiRequest.savePersonData("4", "2", this);
			break;
			case R.id.nainai_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", NAINAI);
				ApiRequest.savePersonData("4", "3", this);
			break;
			case R.id.laoye_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", LAOYE);
				ApiRequest.savePersonData("4", "4", this);
			break;
			case R.id.laolao_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", LAOLAO);
				ApiRequest.savePersonData("4", "5", this);
			break;
			case R.id.qinshu_machine_layout:
				spUtil.setIntPreference(ParentCallNameActivity.this, "callName", QINSHU);
				ApiRequest.savePersonData("4", "6", this);
			break;
		}
	}
	
	@Override 
	public void onServerDataAcquired(int requestTag, HttpResult result,boolean isInit) {
		dismissLoadDialog();
		switch (requestTag) {
			case 110:
				// When the result code isn't above 0, the screen stays open with no message.
				if(result.getResultCode() > 0){
					showToast("修改成功！");
					// Result code 7 tells the calling screen that the title changed.
					setResult(7, new Intent());
					finish();
				}
				break;
		}
	}
}
