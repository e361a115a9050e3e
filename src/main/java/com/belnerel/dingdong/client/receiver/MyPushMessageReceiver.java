/*
 * Handles push SDK callbacks and turns them into app broadcasts, system notifications and stored
 * menu marks. onBind broadcasts the push and channel ids when binding succeeds. onMessage parses a
 * JSON message into PushMsg and may post a notification through sendNotivty. It also flags
 * matching OaMenu rows through updataUserTips and rebroadcasts the message both in-process and
 * system-wide. onSetTags reuses the bind-success action when setting tags fails. The other tag,
 * unbind and notification callbacks do nothing.
 */
package com.belnerel.dingdong.client.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.common.core.util.LogUtil;
import com.common.lib.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {

	private String TAG = "MyPushMessageReceiver";

	/**
	 * Looks at the top activity of the most recent task and returns true only when it belongs to
	 * another package. An empty task list returns false, so the app counts as being in front.
	 */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 调用PushManager.startWork后，sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 * @return none
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// Only a successful bind broadcasts. The intent carries userId under "pushId", plus
		// channelId.
		if (errorCode == 0) {
			// 绑定成功
			Intent intent = new Intent("com.sellero.rjwhtea.push_bind_success");
			intent.putExtra("pushId", userId);
			intent.putExtra("channelId", channelId);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		
		LogUtil.d(TAG, "收到消息："+message);
		boolean isBackground = isBackground(context);
		// An empty message skips all handling, including the broadcasts below.
		boolean emptyMsg = StringUtil.isEmpty(message);
		try {
			if (!emptyMsg) {
				PushMsg pushMsg = JSON.parseObject(message,PushMsg.class);
				LogUtil.d(TAG, "推送广播已发！");
				if (pushMsg != null && pushMsg.getCustom_content() != null) {
					String attr = pushMsg.getCustom_content().getAttr();
					if (!StringUtil.isEmpty(attr)) {
						// For the chat types 201 and 202 (PUSH_IM_CHAT_INDIVIDUAL and
						// PUSH_IM_CHAT_GROUP), a notification is posted only while another app is
						// in front. Every other non-empty attr always posts one.
						if("202".equals(attr) || "201".equals(attr)) {
							if (isBackground){
								sendNotivty(context, pushMsg.getTitle(),pushMsg.getDescription());
							}
						} else {
							sendNotivty(context, pushMsg.getTitle(),pushMsg.getDescription());
						}
						// Runs for every non-empty attr, whether or not a notification was shown.
						updataUserTips(context, attr);
					}

				}

				// Sent for every non-empty message that parses without throwing, even when pushMsg
				// or its custom content is null. The same intent goes out through
				// LocalBroadcastManager, to in-process receivers, and through
				// context.sendBroadcast, to system-wide receivers.
				Intent intent = new Intent();
				intent.putExtra("pushMsg", pushMsg);
				intent.setAction("com.sellero.rjwhtea.push_receivered_msg");
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				context.sendBroadcast(intent);

			}
		} catch (Exception e) {
			// A JSON parse error or any other exception lands here, and no broadcast is sent.
			e.printStackTrace();
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {

	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// When tags fail, the bind-success action is sent with no pushId or channelId extras.
		if (errorCode != 0) {
			context.sendBroadcast(new Intent("com.sellero.rjwhtea.push_bind_success"));
		}
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {

	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {
	}

	/**
	 * 发送本地通知，通知用户更新数据
	 * @param context 上下文
	 * @param title 标题
	 * @param content 内容
	 */
	public void sendNotivty(Context context, String title ,String content) {
		// With one fixed id, each new notification replaces the previous one instead of stacking.
		final int L_NOTIFY_ID = 0;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Targets activity.SplashActivity under the app's own package, e.g. package p gives
		// p.activity.SplashActivity.
		intent.setComponent(new ComponentName(context.getPackageName(),
				context.getPackageName() + "." + "activity.SplashActivity"));
		// Together with MAIN/LAUNCHER, these flags make a tap act like a tap on the launcher icon:
		// it brings the app's existing task forward.
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT means every notification from here shares one
		// PendingIntent, updated in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The title shows as the sender name followed by "发来一条消息". The notification plays the
		// default sound and closes when tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setTicker("新消息")
				.setContentTitle(title + "发来一条消息").setContentText(content)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND)
				.build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(L_NOTIFY_ID, notification);
	}
	
	/**
	 * 更新服务器通知的消息类型
	 * @param context 上下文
	 * @param tipType 消息类型
	 */
	public void updataUserTips(Context context,String tipType) {
		// Marks are stored only when the "isAutoLogin_3" preference is true.
		if(MyApplication.spUtil.getBoolPreferenceByParamName(context, "isAutoLogin_3")) {
			List<OaMenu> list =  MyApplication.db.findAll(OaMenu.class);
			// With no stored menus there is nothing to mark or save.
			if(list.isEmpty()) {
				return;
			}
			// Message type maps to menu code: PUSH_GAME_NOTIVTY to "game", PUSH_HOME_HLPE to
			// "handbook", PUSH_BABY_SIGN to "checkin", PUSH_PARNTSTOLD to "parcare". Every row
			// with that code gets mark "1". Other types match no case.
			switch(tipType) {
			case PushConfig.PUSH_GAME_NOTIVTY:
				for(OaMenu om:list) {
					if(om.getMenucode().equals("game")) {
						om.setMark("1");
					}
				}
				break;
			case PushConfig.PUSH_HOME_HLPE:
				for(OaMenu om:list) {
					if(om.getMenucode().equals("handbook")) {
						om.setMark("1");
					}
				} 
				break;
			case PushConfig.PUSH_BABY_SIGN:
				for(OaMenu om:list) {
					if(om.getMenucode().equals("checkin")) {
						om.setMark("1");
					}
				}
				break;
			case PushConfig.PUSH_PARNTSTOLD:
				for(OaMenu om:list) {
					if(om.getMenucode().equals("parcare")) {
						om.setMark("1");
					}
				}
				break;
			}
			// Every row is written back, even when no case matched.
			for(OaMenu om:list) {
				MyApplication.db.update(om);
			}
		}
	}
}
