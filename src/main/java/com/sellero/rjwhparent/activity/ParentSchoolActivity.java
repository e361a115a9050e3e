/*
 * Shows the parent-school screen: it sets the layout and title, and tapping the left title text
 * closes the activity.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;

import com.sellero.rjwhparent.R;

public class ParentSchoolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_school);
		setTitleText(this, "父母学堂", "返回", null, false);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				finish();
			 } 
		});
	}
}
