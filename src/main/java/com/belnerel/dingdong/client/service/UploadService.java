/*
 * Uploads a file with its form fields from an IntentService, choosing the endpoint by the
 * "uploadType" extra. Type 1 reads an UpNoticeMood and posts to SaveMsgFile. Type 2 reads an
 * UpNoticeMsg and posts to SaveInteractFile. Each success sends a local broadcast so listening
 * screens can refresh; failures are only logged. Any other type does nothing.
 */
package com.belnerel.dingdong.client.service;

import android.app.IntentService;
import android.content.Intent;

import com.common.core.util.LogUtil;
import com.sellero.rjwhparent.MyApplication;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMsg;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

public class UploadService extends IntentService {


	static String TAG = "UploadService";
	private MyApplication ap ;

	public UploadService() {
		// TAG also names the IntentService worker thread.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ap = (MyApplication) getApplication();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.d(TAG, "UploadService onHandleIntent");

		if(intent != null) {
			// A missing extra gives 0, which matches no case.
			int type = intent.getIntExtra("uploadType", 0);
			LogUtil.d(TAG, "type = " + type);
			switch (type) {
			case 1:
				// Type 1 expects the serializable "noticeMood" extra.
				UpNoticeMood noticeMood = (UpNoticeMood)intent.getSerializableExtra("noticeMood");
				final String typeS = noticeMood.getType();
				AjaxParams params = new AjaxParams();
				params.put("dwid", noticeMood.getDwid());
				// If the file is missing, the exception is caught and the request is still sent
				// without the filedata part.
				try {
					params.put("filedata", new File(noticeMood.getFiledata()));
					LogUtil.d(TAG, "onHandleIntent filedata = " + noticeMood.getFiledata());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				params.put("userid", noticeMood.getUserid());
				params.put("xxid", noticeMood.getXxid());
				params.put("type", noticeMood.getType());
				params.put("contentlength", noticeMood.getContentlength());
				// afinal sends the post asynchronously, and its callback runs later.
				MyApplication.http.post("http://resource.app-server.example/web/SaveMsgFile.ashx", params, new BKAjaxCallBack<Object>(null) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						LogUtil.d(TAG, "1onFailure");
					}
					@Override
					public void onSuccess(Object t) {
						LogUtil.d(TAG, "1onSuccess");
						if("1".equals(typeS)) {
						} else if ("2".equals(typeS)) {

						}
						// Success sends the classmood_update action through LocalBroadcastManager,
						// so only receivers in this process get it.
						Intent intent_send = new Intent("com.sellero.rjwhtea.classmood_update");
						android.support.v4.content.LocalBroadcastManager.getInstance(UploadService.this).sendBroadcast(intent_send);
					}

				});
				break;
			case 2:
				// Type 2 expects the serializable "noticeMsg" extra, and fills the same file field
				// plus sender, receiver and category fields.
				UpNoticeMsg noticeMsg = (UpNoticeMsg)intent
				.getSerializableExtra("noticeMsg");
				AjaxParams params2 = new AjaxParams();
				params2.put("dwid", noticeMsg.getDwid());
				try {
					params2.put("filedata", new File(noticeMsg.getFiledata()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				params2.put("userid", noticeMsg.getUserid());
				params2.put("username", noticeMsg.getUsername());
				params2.put("jsrid", noticeMsg.getJsrid());
				params2.put("jsrname", noticeMsg.getJsrname());
				params2.put("xxlb", noticeMsg.getXxlb());
				params2.put("hdlb", noticeMsg.getHdlb());
				params2.put("contentlength", noticeMsg.getContentlength());
				MyApplication.http.post("http://resource.app-server.example/web/SaveInteractFile.ashx", params2, new BKAjaxCallBack<Object>(null) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						LogUtil.d(TAG, "1onFailure");
					}
					@Override
					public void onSuccess(Object t) {
						LogUtil.d(TAG, "1onSuccess");
						// Success sends LocalConstant.BROADCAST_ACTION_MSG_UPDATE, again only to
						// receivers in this process.
						android.support.v4.content.LocalBroadcastManager.getInstance(UploadService.this).sendBroadcast(new Intent(com.belnerel.dingdong.client.constant.LocalConstant.BROADCAST_ACTION_MSG_UPDATE));
					}

				});
				break;

			}
		}

	}

}
