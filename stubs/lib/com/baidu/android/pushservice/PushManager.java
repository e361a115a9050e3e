package com.baidu.android.pushservice;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for Baidu Push's com.baidu.android.pushservice.PushManager (an outside service); not Baidu's code.
 * startWork answers as the push service does once it has bound this install: it broadcasts the bind result
 * (ACTION_RECEIVE, method "method_bind", error 0) to the app's PushMessageReceiver, with a user id and a
 * channel id made up once per install and kept in the app's private preferences.
 */
public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences ids = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
		if (!ids.contains("channel_id")) {
			ids.edit().putString("user_id", UUID.randomUUID().toString().replace("-", ""))
					.putString("channel_id", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())))
					.commit();
		}
		Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
		bind.putExtra("method", "method_bind").putExtra("error_msg", 0).putExtra("appid", apiKey)
				.putExtra("user_id", ids.getString("user_id", null))
				.putExtra("channel_id", ids.getString("channel_id", null))
				.putExtra("request_id", UUID.randomUUID().toString());
		context.sendBroadcast(bind);
	}
}
