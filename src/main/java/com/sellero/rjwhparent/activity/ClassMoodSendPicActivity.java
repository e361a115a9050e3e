package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.MoodSendPicGridViewAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.service.UploadService;

import java.util.ArrayList;

/**
 * Screen for posting a class mood with text and pictures: the post is created first, then each
 * picture goes to UploadService against the id the server returns. Result 11 tells the feed to reload.
 */
public class ClassMoodSendPicActivity extends BaseActivity implements HttpWebServiceCallBack {

	/** At most this many pictures go with one post. */
	private static final int MAX_PICS = 9;

	private EditText contentEt;
	private MoodSendPicGridViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_mood_send_pic);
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
				String content = contentEt.getText().toString();
				// Text alone or pictures alone is enough. Whitespace-only text counts as none.
				if (StringUtil.isEmpty(content) && adapter.getListCount() == 0) {
					showToast("无可发布的内容！");
				} else {
					showLoadDialog();
					// Only the text is sent here. Pictures follow once the reply for tag 28 brings
					// the post id.
					ApiRequest.sendNewClassMoodText(content, ClassMoodSendPicActivity.this);
				}
			}
		});
	}

	private void initView() {
		contentEt = (EditText) findViewById(R.id.send_pic_content);
		GridView grid = (GridView) findViewById(R.id.send_pic_grid);
		adapter = new MoodSendPicGridViewAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the trailing add tile opens the picker, for as many pictures as are left.
				if (position == adapter.getListCount()) {
					// Guards the add tile once nine pictures are already listed.
					if (adapter.getListCount() >= MAX_PICS) {
						showToast("最多选择" + MAX_PICS + "张图片！");
						return;
					}
					Intent intent = new Intent(ClassMoodSendPicActivity.this, ChoosePhotoActivity.class);
					// What the picker may still return: with four chosen, 9 - 4 = 5.
					intent.putExtra("limt", MAX_PICS - adapter.getListCount());
					intent.putExtra("isselone", "0");
					intent.putExtra("isupload", "0");
					startActivityForResult(intent, LocalConstant.SELECT_REQUEST_MOOD_PICS);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picture list answers 7, and the folder list passes that on as 8, both with the
		// picked paths in "moodPics".
		if (requestCode == LocalConstant.SELECT_REQUEST_MOOD_PICS && data != null
				&& (resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS_DIR
						|| resultCode == LocalConstant.SELECT_RESULT_MOOD_PICS)) {
			ArrayList<String> pics = data.getStringArrayListExtra("moodPics");
			if (pics != null) {
				for (String path : pics) {
					// The picker may return more than the room left, so paths past nine are
					// dropped.
					if (adapter.getListCount() < MAX_PICS) {
						adapter.addItemData(path);
					}
				}
			}
		}
	}

	@Override
	public void onServerDataAcquired(int tag, HttpResult res, boolean flag) {
		// The dialog is closed for every reply, failures included.
		dismissLoadDialog();
		switch (tag) {
		case 28:
			IssueMoodBean issueMoodBean = (IssueMoodBean) res.getObj();
			// A code of 0 or less, or no body, means the post was not created, and nothing is
			// uploaded.
			if (res.getResultCode() <= 0 || issueMoodBean == null) {
				showToast("发表失败！");
				return;
			}
			// The message of the reply is the new post's id, which each upload needs as xxid.
			String xxid = issueMoodBean.getExeustate().getMsg();
			if (!StringUtil.isEmpty(xxid)) {
				uploadPics(xxid);
			}
			// Reached even with an empty id, so the post is reported sent without its pictures.
			published();
			break;
		default:
			break;
		}
	}

	/**
	 * Hands every picture to UploadService (uploadType 1), which posts it to SaveMsgFile.ashx with
	 * type "2" and then tells the feed to reload.
	 */
	private void uploadPics(String xxid) {
		for (String path : adapter.getList()) {
			UpNoticeMood mood = new UpNoticeMood();
			// dwid and userid are read from saved preferences again for each picture.
			mood.setDwid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
			mood.setUserid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
			mood.setXxid(xxid);
			mood.setType("2");
			mood.setFiledata(path);
			// Pictures go with content length "0". The chat screen sends a voice clip's time there
			// instead.
			mood.setContentlength("0");
			Intent intent = new Intent(this, UploadService.class);
			intent.putExtra("uploadType", 1);
			intent.putExtra("noticeMood", mood);
			// One service start per picture; the screen does not wait for them.
			startService(intent);
		}
	}

	private void published() {
		showToast("发表成功！");
		// The feed reloads on result 11.
		setResult(11);
		finish();
	}
}
