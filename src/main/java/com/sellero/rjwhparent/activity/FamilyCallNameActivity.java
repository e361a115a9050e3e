/*
 * Shows seven kinship titles, marks the one saved under the "familyCallName" preference with a
 * check icon, and on a tap saves the new choice and finishes. The stored value is one of the
 * constants MAMA to QINSHU, and setCheckIcon reads it back when the screen opens. The activity
 * result handed to the caller is that constant plus one, so results run from 1 to 7. Closing
 * through the left title text sets no result, so the caller receives the platform's
 * RESULT_CANCELED (0), which no choice produces.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellero.rjwhparent.R;

public class FamilyCallNameActivity extends BaseActivity implements OnClickListener{

	/**    
	 * 0:妈妈    
	 * 1:爸爸    
	 * 2:爷爷    
	 * 3:奶奶    
	 * 4:老爷    
	 * 5:老佬    
	 * 6:勤叔    
	 */
	public static final int MAMA=0,BABA=1,YEYE=2,NAINAI=3,LAOYE=4,LAOLAO=5,QINSHU=6;
	
	
	/**
	 * Check icons, one per row. initView must run before setCheckIcon or disableAllIconView,
	 * because both dereference these fields.
	 */
	private ImageView mamaIV,babaIV,yeyeIV,nainaiIV,laoyeIV,laolaoIV,qiushuIV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_call_name);		
		setTitleImgVisible(this, 0, 0);
		setTitleText(this, "选择称谓", "返回",null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		initView();
		// Runs after initView because it reads the icon fields.
		setCheckIcon();
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setLeftClose(this);
		
	}
	
	private void initView(){
		((LinearLayout) findViewById(R.id.ll_mama)).setOnClickListener(this);
		mamaIV=(ImageView) findViewById(R.id.iv_mama);		
		((LinearLayout) findViewById(R.id.ll_baba)).setOnClickListener(this);
		babaIV=(ImageView) findViewById(R.id.iv_baba);
		((LinearLayout) findViewById(R.id.ll_yeye)).setOnClickListener(this);
		yeyeIV=(ImageView) findViewById(R.id.iv_yeye);
		((LinearLayout) findViewById(R.id.ll_nainai)).setOnClickListener(this);
		nainaiIV=(ImageView) findViewById(R.id.iv_nainai);
		((LinearLayout) findViewById(R.id.ll_laoye)).setOnClickListener(this);
		laoyeIV=(ImageView) findViewById(R.id.iv_laoye);
		((LinearLayout) findViewById(R.id.ll_laolao)).setOnClickListener(this);
		laolaoIV=(ImageView) findViewById(R.id.iv_laolao);
		((LinearLayout) findViewById(R.id.ll_qiushu)).setOnClickListener(this);
		qiushuIV=(ImageView) findViewById(R.id.iv_qiushu);
	}
	
	/**
	 * 把所有ImageView设置为INVISIBLE
	 */
	private void disableAllIconView(){
		mamaIV.setVisibility(View.INVISIBLE);
		babaIV.setVisibility(View.INVISIBLE);
		yeyeIV.setVisibility(View.INVISIBLE);
		nainaiIV.setVisibility(View.INVISIBLE);
		laoyeIV.setVisibility(View.INVISIBLE);
		laolaoIV.setVisibility(View.INVISIBLE);
		qiushuIV.setVisibility(View.INVISIBLE);
	}
	
	private void setCheckIcon(){
		// A stored value outside 0 to 6 matches no case, so every icon stays hidden after the
		// reset below.
		int position=spUtil.getIntPreferenceByParamName(this, "familyCallName");
		// Hiding all icons first keeps at most one check visible.
		disableAllIconView();
		switch (position) {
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

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// A click on any view other than the seven rows falls to default and leaves the screen
		// open.
		switch (v.getId()) {
		case R.id.ll_mama:
			// Each case stores the constant and returns it plus one. For example, tapping the
			// ll_yeye row saves 2 and sets result 3.
			spUtil.setIntPreference(this, "familyCallName", MAMA);
			this.setResult(1);
			finish();
			break;
		case R.id.ll_baba:
			spUtil.setIntPreference(this, "familyCallName", BABA);
			this.setResult(2);
			finish();
			break;
		case R.id.ll_yeye:
			spUtil.setIntPreference(this, "familyCallName", YEYE);
			this.setResult(3);
			finish();
			break;
		case R.id.ll_nainai:
			spUtil.setIntPreference(this, "familyCallName", NAINAI);
			this.setResult(4);
			finish();
			break;
		case R.id.ll_laoye:
			spUtil.setIntPreference(this, "familyCallName", LAOYE);
			this.setResult(5);
			finish();
			break;
		case R.id.ll_laolao:
			spUtil.setIntPreference(this, "familyCallName", LAOLAO);
			this.setResult(6);
			finish();
			break;
		case R.id.ll_qiushu:
			spUtil.setIntPreference(this, "familyCallName", QINSHU);
			this.setResult(7);
			finish();
			break;

		default:
			break;
		}
	}
	
}
