/*
 * Records a voice clip and publishes it as a class mood post in two server steps. Pressing the
 * record button shows a VoiceRecodrDialog and releasing it stops recording. The dialog's success
 * callback stores the clip path and duration in voicePath and contentLength, which the play,
 * delete and send actions all read. Sending first calls ApiRequest with this activity as the
 * callback. When onServerDataAcquired gets tag 28 with an id from the server, boostUploadVoice
 * posts the audio file under that id, and only a state of "1" from that upload sets result 12 and
 * closes the screen.
 */
package com.sellero.rjwhparent.activity;

import net.tsz.afinal.http.AjaxParams;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog.SucessCallback;

import java.io.File;
import java.io.FileNotFoundException;

public class ClassMoodSendVoiceActivity extends BaseActivity implements OnClickListener,HttpWebServiceCallBack {
	public static final int PICTAKEPHOTO = 1;
	public static final int PICINTUKU = 2;	
	ImageView palyVoiceImg;
	ImageButton startRcdBtn;
    VoiceRecodrDialog dialog;  
	TextView voicetv;
	/**
	 * Path of the recorded clip; null means there is nothing to play or send, and the send button
	 * and the delete action both test it with StringUtil.isEmpty.
	 */
	String voicePath = null;
	/**
	 * Duration reported by the recorder, kept as text; it is shown with a trailing apostrophe and
	 * sent as contentlength in the upload.
	 */
	String contentLength = null;
	private LinearLayout bottomRoot;
	private ImageView voiceiv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_voice);
		initTitle();
		initView();
	}

	private void initTitle() {
		setTitleText(this, "发布动态", "返回", "发送", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(voicePath)) {
					showToast("无可发布的内容！");
				} else {
					// The loading dialog stays up until onServerDataAcquired dismisses it.
					showLoadDialog();
					ApiRequest.sendNewClassMoodText(null,
							ClassMoodSendVoiceActivity.this);
				}

			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		bottomRoot = (LinearLayout) findViewById(R.id.bottomRoot);
		voiceiv = (ImageView) findViewById(R.id.voiceiv);
		voiceiv.setTag(0);
		voicetv = (TextView) findViewById(R.id.voicetv);
		palyVoiceImg = (ImageView) findViewById(R.id.palyVoiceImg);
		Button delbtn = (Button) findViewById(R.id.delbtn);
		startRcdBtn = (ImageButton) findViewById(R.id.startRcdBtn);
		TextView hideview = (TextView) findViewById(R.id.hideview);
		palyVoiceImg.setOnClickListener(this);
		palyVoiceImg.setVisibility(View.GONE);
		delbtn.setOnClickListener(this);
		hideview.setOnClickListener(this);
		startRcdBtn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startRcdBtn.setImageResource(R.drawable.button_speak_select);
					// Each press builds and shows a new dialog and replaces the reference, so the
					// matching ACTION_UP stops the one just started.
					dialog = new VoiceRecodrDialog(
							ClassMoodSendVoiceActivity.this,new SucessCallback() {
								
								@Override
								public void onsucess(String url, long duration) {
									// A successful recording overwrites any earlier path; for
									// example, a duration of 5 shows as "5'", and the play icon
									// becomes visible.
									voicePath = url;
		    						contentLength = String.valueOf(duration);
		    						voicetv.setText(contentLength+"'");
		    						palyVoiceImg.setVisibility(View.VISIBLE);
								}
								
								@Override
								public void onFaila() {
									
								}
							});
		    				dialog.show();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					startRcdBtn.setImageResource(R.drawable.button_speak_normal);
					// The null check covers an ACTION_UP that arrives before any press has created
					// a dialog.
					if(dialog!=null)
					dialog.stop();

				}
				// Returning false leaves the event to the button's own touch handling.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.palyVoiceImg:
			if (!StringUtil.isEmpty(voicePath)) {
				AudioUtil.playAudio(voicePath, voiceiv);
			}
			break;
		case R.id.delbtn:
			// Deleting removes the file if it is present, hides the play icon and clears the path
			// and label, so the send button then reports nothing to publish.
			if (!StringUtil.isEmpty(voicePath)) {
				File file = new File(voicePath);
				try {
					if (file.exists()) {
						file.delete();
					}
					palyVoiceImg.setVisibility(View.GONE);
				} catch (Exception es) {
					es.printStackTrace();
					showToast("删除失败！");
				}
				voicePath = null;
				voicetv.setText("");
			}
			break;
		case R.id.hideview:
			bottomRoot.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onServerDataAcquired(int tag, HttpResult res, boolean flag) {
		// The dialog is dismissed for every tag before the result is checked.
		dismissLoadDialog();
		switch (tag) {
		case 28:
			IssueMoodBean issueMoodBean = (IssueMoodBean) res.getObj();
			// A non-positive result code or a missing bean ends here with a failure toast and no
			// upload.
			if (res.getResultCode() <= 0 || issueMoodBean == null) {
				showToast("发表失败！");
				return;
			}
			// The message field of the response carries the id that links the uploaded file to the
			// post. If that id or the clip path is empty, nothing more is sent and no toast
			// appears.
			String xxid = issueMoodBean.getExeustate().getMsg();
			if (!StringUtil.isEmpty(xxid) && !StringUtil.isEmpty(voicePath)) {
				boostUploadVoice(xxid);
			}
			break;
		default:
			break;
		}
	}





	/**
	 * Posts the clip as a form to the file endpoint. The form carries dwid and userid read from
	 * shared preferences, the post id as xxid, type "1" and the duration as contentlength.
	 */
	private void boostUploadVoice(String urlid) {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(
				ap, "dwid"));
		File file = null;
		try {
			file = new File(voicePath);
			ajaxParams.put("filedata", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ajaxParams.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(
				ap, "userid"));
		ajaxParams.put("xxid", urlid);
		ajaxParams.put("type", "1");
		ajaxParams.put("contentlength", contentLength);
		MyApplication.http.post("http://resource.app-server.example/web/SaveMsgFile.ashx", ajaxParams, new BKAjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				showToast("发表失败！");
			}

			@Override
			public void onSuccess(Object t) {
				try {
					// The response is parsed as a ResBaseBean; a parse error or a null field lands
					// in the catch and shows the failure toast.
					ResBaseBean bean = JSON.parseObject(t.toString(), ResBaseBean.class);
					String result = bean.getExeustate().getState();
					if (result.equals("1")) {
						showToast("发表成功！");
						// Result 12 is set only when the upload state is "1".
						setResult(12);
						finish();
					} else {
						showToast("发表失败！");
					}
				} catch (Exception es) {
					es.printStackTrace();
					showToast("发表失败！");
				}
			}
		});
	}


}
