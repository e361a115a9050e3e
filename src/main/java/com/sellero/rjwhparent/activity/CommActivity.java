/*
 * Hosts one of two fragments in the commcontent container, chosen by the idx intent extra, and
 * passes the launching intent's extras to it as arguments.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.fragment.BaseFragment;
import com.belnerel.dingdong.client.fragment.CloudOaFragment;
import com.belnerel.dingdong.client.fragment.MsgFragment;

/**
 * 这个界面用于放消息和宝贝的Fragment
 *
 */
public class CommActivity extends BaseActivity {
	public int idx = 0;
	public String title;
	private BaseFragment fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm);
		initView();
		setLeftClose(this);
		setLeftTvClose(this);
		initTitle();
	}

	private void initTitle() {
		// Both the left text and the left arrow return result 14 to the caller before closing.
		getLeftTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(14);
				finish();
			}
		});

		getLeftArrow(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(14);
				finish();
			}
		});
	}

	public void initView() {
		// A missing idx extra defaults to 0, which gives the MsgFragment screen.
		idx = this.getIntent().getIntExtra("idx", 0);
		Bundle bundle = this.getIntent().getExtras();
		switch (idx) {

			case 0:
				fm = new MsgFragment();
				setTitleText(this, "消息", "返回", "", true);
				break;
			case 1:// 云OA
				fm = new CloudOaFragment();
				setTitleText(this, "宝贝", "返回", "", true);
				break;
		}
		// All intent extras, idx included, become the fragment's arguments, and replace swaps out
		// whatever the container held before.
		fm.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.commcontent, fm).commit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
