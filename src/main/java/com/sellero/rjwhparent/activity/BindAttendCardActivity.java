/*
 * Screen for entering an attendance card number and name, prefilled from the intent, and
 * submitting them to bind the card. Tapping the right title text checks that the number is exactly
 * 10 characters, then opens a confirmation dialog. Its submit control shows the loading dialog and
 * calls ApiRequest.BindAttendCard. The reply arrives in onServerDataAcquired, which finishes the
 * screen with RESULT_OK when the result code is positive.
 */
package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

/**
 * 
 * <p>修改绑定考勤卡</p>
 */
public class BindAttendCardActivity extends BaseActivity implements HttpWebServiceCallBack
{

	EditText cardNumEt, cardNameEt;

	private String cardNum, cardName;

	/**
	 * Card id from the intent; it is sent as an empty string when absent.
	 */
	String id;

	AlertDialog bindCardDialog;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_attend_card);
		parseIntent();
		initTitle();
		initView();
	}

	private void parseIntent ()
	{
		cardNum = this.getIntent().getStringExtra("cardNum");
		cardName = this.getIntent().getStringExtra("cardName");
		id = this.getIntent().getStringExtra("id");
	}

	private void initTitle ()
	{
		setTitleText(this, "添加考勤卡", "返回", "保存", true);

		// The left label finishes the screen, and setLeftClose below makes the arrow do the same
		// while also stopping audio.
		getLeftTV(this).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				finish();
			}
		});

		setLeftClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View v)
			{

				String numString = cardNumEt.getText().toString();
				String nameString = cardNameEt.getText().toString();
				// Only the length is checked: exactly 10 characters are needed, e.g. a 9-character
				// entry shows the warning and no dialog opens.
				if (StringUtil.isEmpty(numString) || cardNumEt.getText().length() != 10)
				{
					showToast("卡号为10位数字,请检查后提交");
				}
				else
				{
					showBindCardDialog(numString, nameString);
				}

			}
		});

	}

	private void initView ()
	{
		cardNumEt = (EditText) findViewById(R.id.bind_edit_card_num);
		cardNameEt = (EditText) findViewById(R.id.bind_edit_card_name);
		cardNumEt.setText(cardNum);
		cardNameEt.setText(cardName);
		
		// Puts the cursor at the end of the prefilled number; skipped when none was passed, since
		// the length of null cannot be taken.
		if(!StringUtil.isEmpty(cardNum)) {
			cardNumEt.setSelection(cardNum.length());
		}
	}

	@Override
	public void onServerDataAcquired (int flag, HttpResult result, boolean success)
	{
		// Dismissed before the flag is checked, so every response closes the loading dialog; only
		// flag 124 is acted on.
		dismissLoadDialog();
		switch (flag)
		{
			case 124:
				// A positive result code counts as success; zero or a negative one shows the
				// server message and keeps the screen open.
				if (result.getResultCode() > 0)
				{
					showToast("绑定成功！");
					setResult(RESULT_OK);
					finish();
				}
				else
				{
					showToast(result.getResultMsg());
				}
				break;
			default:
				break;
		}
	}

	protected void showBindCardDialog (final String numString, final String nameString)
	{
		// The dialog is shown before its window content is swapped for the custom layout, and the
		// views are then looked up on that window.
		bindCardDialog = new AlertDialog.Builder(this).create();
		bindCardDialog.show();
		Window window = bindCardDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_delete);
		window.setGravity(Gravity.CENTER);
		TextView tipView = (TextView) window.findViewById(R.id.dialog_tip_tv);
		TextView confirmTv = (TextView) window.findViewById(R.id.dialog_confirm_btn);
		TextView cancelTv = (TextView) window.findViewById(R.id.dialog_cancel_btn);

		tipView.setText("请确保输入的卡号与考勤卡号一致,否则将无法正常使用");
		confirmTv.setText("核实一下");
		cancelTv.setText("确认提交");

		// The view with the confirm id only closes the dialog so the number can be checked again;
		// the view with the cancel id does the submit.
		confirmTv.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View v)
			{
				bindCardDialog.dismiss();
			}
		});
		cancelTv.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View v)
			{
				bindCardDialog.dismiss();
				showLoadDialog();
				ApiRequest.BindAttendCard(numString, nameString, StringUtil.isEmpty(id) ? "" : id,
						BindAttendCardActivity.this);
			}
		});
	}

}
