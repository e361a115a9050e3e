/*
 * Shows the chat with one contact and sends text, a picture or a voice clip. Text goes through
 * ApiRequest, and a reply under tag 92 clears the field and reloads. Pictures and voice clips are
 * handed to UploadService, whose local broadcast triggers the same reload. Each reload (tag 41)
 * fetches page 0 and replaces the whole list. The receiver is registered in onCreate and
 * unregistered in onDestroy, so updates only arrive while the screen exists.
 */
package com.sellero.rjwhparent.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.PersonAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetMsgBean;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMsg;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.service.UploadService;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Chat with one contact (extras lxrid, lxrxm and xh, the kind of talk, sent as hdlb): the
 * messages, sending text, and a picture or a voice clip through UploadService.
 */
public class PersonAccountActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {

	/**
	 * Reuses the mood picture request code, because ChoosePhotoActivity answers with the same
	 * result codes and "moodPics" extra as for the mood screen.
	 */
	private static final int PICK_PIC = LocalConstant.SELECT_REQUEST_MOOD_PICS;

	/**
	 * From the launch extras; xh is sent both as the xh query parameter and as hdlb on uploads.
	 */
	private String xh, lxrid, lxrxm;
	private ListView msgLv;
	private PersonAccountAdapter adapter;
	private EditText inputEt;
	private ImageButton voiceBtn;
	/**
	 * A new dialog is made on each press and kept here so the release can stop it.
	 */
	private VoiceRecodrDialog voiceDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_account);
		xh = getIntent().getStringExtra("xh");
		lxrid = getIntent().getStringExtra("lxrid");
		lxrxm = getIntent().getStringExtra("lxrxm");
		setTitleText(this, lxrxm, "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		initView();
		// UploadService reports a sent picture or voice clip with this local broadcast.
		LocalBroadcastManager.getInstance(this).registerReceiver(msgUpdateReceiver,
				new IntentFilter(LocalConstant.BROADCAST_ACTION_MSG_UPDATE));
		// First load of the conversation; later loads come from replies and broadcasts.
		doGetMsg();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(msgUpdateReceiver);
		super.onDestroy();
	}

	/**
	 * Any broadcast with this action reloads the whole conversation, whichever upload sent it.
	 */
	private BroadcastReceiver msgUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			doGetMsg();
		}
	};

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		msgLv = (ListView) findViewById(R.id.person_account_lv);
		adapter = new PersonAccountAdapter(this);
		msgLv.setAdapter(adapter);
		inputEt = (EditText) findViewById(R.id.person_account_input);
		findViewById(R.id.person_account_send).setOnClickListener(this);
		findViewById(R.id.person_account_pic).setOnClickListener(this);
		voiceBtn = (ImageButton) findViewById(R.id.person_account_voice);
		// As on the voice post screen: the clip is recorded while the button is held down.
		voiceBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a successful recording, the clip is sent as xxlb "1", with the recorded time
				// as its contentlength; a failed recording sends nothing.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					voiceBtn.setImageResource(R.drawable.button_speak_select);
					voiceDialog = new VoiceRecodrDialog(PersonAccountActivity.this,
							new VoiceRecodrDialog.SucessCallback() {
								@Override
								public void onsucess(String path, long time) {
									upload("1", path, String.valueOf(time));
								}

								@Override
								public void onFaila() {
								}
							});
					voiceDialog.show();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					voiceBtn.setImageResource(R.drawable.button_speak_normal);
					// Null when a release arrives without an earlier press in this activity.
					if (voiceDialog != null) {
						voiceDialog.stop();
					}
				}
				// The touch is not consumed, so the button's own touch handling still runs.
				return false;
			}
		});
	}

	/** Request 41: the messages with this contact. */
	final void doGetMsg() {
		// Always asks for page 0, so each reply replaces the list instead of adding to it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("lxrid", lxrid);
		params.put("xh", xh);
		params.put("pageindex", "0");
		HttpWebService.getDataFromServer(41, params, true, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_account_send:
			String content = inputEt.getText().toString();
			// Null, empty or whitespace-only text is refused before any request or dialog.
			if (StringUtil.isEmpty(content)) {
				showToast("请输入内容！");
				break;
			}
			showLoadDialog();
			// xxlb "0" is a text message.
			ApiRequest.sendChatContent("0", content, lxrid, lxrxm, xh, this);
			break;
		case R.id.person_account_pic:
			Intent intent = new Intent(this, ChoosePhotoActivity.class);
			// Only one picture may be picked for a chat message.
			intent.putExtra("limt", 1);
			intent.putExtra("isselone", "0");
			intent.putExtra("isupload", "0");
			startActivityForResult(intent, PICK_PIC);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PIC && data != null
				&& (resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS_DIR
						|| resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS)) {
			ArrayList<String> pics = data.getStringArrayListExtra("moodPics");
			// Only the first returned path is sent, in keeping with the limit of one.
			if (pics != null && !pics.isEmpty()) {
				// xxlb "2" is a picture message.
				upload("2", pics.get(0), "0");
			}
		}
	}

	/**
	 * Hands a picture (xxlb "2") or voice clip (xxlb "1") to UploadService, which posts it to
	 * SaveInteractFile.ashx.
	 */
	final void upload(String xxlb, String path, String contentLength) {
		UpNoticeMsg msg = new UpNoticeMsg();
		msg.setDwid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		msg.setUserid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		msg.setUsername(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName"));
		msg.setJsrid(lxrid);
		msg.setJsrname(lxrxm);
		msg.setXxlb(xxlb);
		msg.setHdlb(xh);
		msg.setFiledata(path);
		msg.setContentlength(contentLength);
		Intent intent = new Intent(this, UploadService.class);
		intent.putExtra("uploadType", 2);
		intent.putExtra("noticeMsg", msg);
		startService(intent);
		// The toast only confirms the handoff; the list updates when UploadService's broadcast
		// arrives.
		showToast("正在发送...");
	}

	@Override
	public void onServerDataAcquired(int reqCode, HttpResult result, boolean flag) {
		// Runs for every reply tag, so the dialog from sending text is closed whatever the
		// outcome.
		dismissLoadDialog();
		switch (reqCode) {
		case 41:
			GetMsgBean bean = (GetMsgBean) result.getObj();
			if (result.getResultCode() > 0 && bean != null) {
				// Clearing first keeps the list from doubling, since every load returns page 0
				// again.
				adapter.clear();
				adapter.appendToList(bean.getInfolist());
				// The server lists the newest first; the chat shows it last.
				adapter.reverse();
				adapter.notifyDataSetChanged();
				// Scrolls to the newest message, which after the reversal is the last row.
				msgLv.setSelection(adapter.getCount() - 1);
			} else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				// With no message from the server, the numeric result code is shown instead.
				showToast(result.getResultCode());
			}
			break;
		case 92:
			if (result.getResultCode() > 0) {
				// The field is cleared only on success, so failed text stays in place for another
				// try.
				inputEt.setText("");
				doGetMsg();
			} else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
			break;
		default:
			break;
		}
	}
}
