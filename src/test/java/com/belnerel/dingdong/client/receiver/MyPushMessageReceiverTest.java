/*
 * Tests how the app reacts to push-service broadcasts: each intent is sent to this app's own
 * package through the Robolectric application, and the main looper is idled so the receivers run
 * before any check. Helpers build bind results and pass-through messages, the latter as JSON with
 * title, description and a custom_content object whose attr picks the handling and whose value
 * carries its payload. The tests then read what the receivers left behind: broadcasts the shadow
 * application recorded, notifications the shadow NotificationManager holds, and overlay views
 * added to the window manager. Tests that need a logged-in user go through the stub server first.
 */
package com.belnerel.dingdong.client.receiver;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.belnerel.dingdong.client.adapter.CloudOaAdapter;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.LoginActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.OaGameActivity;
import com.sellero.rjwhparent.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Delivers the intent the push service would, to the receivers the manifest declares. */
	private static void deliver(Intent intent) {
		// setPackage keeps the broadcast inside this app, and idling the main looper runs the
		// queued onReceive calls before the caller checks anything.
		app().sendBroadcast(intent.setPackage(app().getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A pass-through message in the push service's format: title, description, custom_content{attr,value}. */
	private static void push(String attr, String value) {
		JSONObject custom = new JSONObject();
		custom.put("attr", attr);
		custom.put("value", value);
		JSONObject msg = new JSONObject();
		msg.put("title", "王老师");
		msg.put("description", "消息" + attr);
		msg.put("custom_content", custom);
		// The whole message travels as JSON text in the message_string extra; an empty value is
		// enough for the menu marks, while the game message carries its own JSON.
		deliver(new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra("message_string", msg.toJSONString()));
	}

	/** The bind results MyPushMessageReceiver passed on to the app. */
	private static List<Intent> bindSuccesses() {
		List<Intent> bound = new ArrayList<Intent>();
		// getBroadcastIntents also lists the intents deliver itself sent, so only the
		// push_bind_success action is kept.
		for (Intent i : shadowOf(app()).getBroadcastIntents()) {
			if ("com.sellero.rjwhtea.push_bind_success".equals(i.getAction())) {
				bound.add(i);
			}
		}
		return bound;
	}

	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void bindResultBroadcastsPushBindSuccessOnlyWhenBound() {
		// A nonzero error_msg is a failed bind, so this first delivery must add no
		// push_bind_success broadcast and the single one expected comes from the second intent
		// with code 0.
		Intent failed = new Intent(PushMessageReceiver.ACTION_RECEIVE).putExtra("method", "method_bind")
				.putExtra("error_msg", 10001);
		deliver(failed);
		deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE).putExtra("method", "method_bind")
				.putExtra("error_msg", 0).putExtra("user_id", "u77").putExtra("channel_id", "c88"));
		List<Intent> bound = bindSuccesses();
		assertEquals(1, bound.size());
		// The bind's user_id and channel_id come back renamed as pushId and channelId.
		assertEquals("u77", bound.get(0).getStringExtra("pushId"));
		assertEquals("c88", bound.get(0).getStringExtra("channelId"));
	}

	@Test
	public void loginBindsThisInstallAndTheServerKeepsItsChannel() {
		StubServer srv = server();
		login(PARENT, PARENT_PWD);
		// Idling lets the bind result that the login triggers reach the receiver before the
		// broadcasts are counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> bound = bindSuccesses();
		assertEquals(1, bound.size());
		String channel = bound.get(0).getStringExtra("channelId");
		assertNotNull(channel);
		// The channel reaches the server through a background request, so the test polls until the
		// stub server stores it as the device token of user 1001.
		waitFor("the server to keep the channel", () -> channel.equals(srv.deviceToken("1001")));
	}

	@Test
	public void gameMessageShowsTheOverlayWhosePlayOpensTheGame() {
		server();
		// Built here rather than through submitLogin so the test keeps the controller and can take
		// the finished login screen through its teardown before the push arrives.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		((EditText) login.get().findViewById(R.id.loginNameEt)).setText(PARENT);
		((EditText) login.get().findViewById(R.id.passwordEt)).setText(PARENT_PWD);
		click(login.get(), R.id.loginBtn);
		MainActivity main = (MainActivity) launch(waitForStarted(login.get())).get();
		assertTrue(login.get().isFinishing());
		login.pause().stop().destroy(); // as Android does with the finished login screen
		push(PushConfig.PUSH_GAME_NOTIVTY, "{\"title\":\"拼图\",\"description\":\"新游戏上线\","
				+ "\"image\":\"http://resource.example/upload/icons/game.png\",\"url\":\"http://resource.example/game/puzzle.html\"}");
		// The overlay is added through the application's window manager, so every window's views
		// are searched and only those with the game name view count.
		ShadowWindowManagerImpl wm = Shadow.extract(main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		List<View> overlays = new ArrayList<View>();
		for (View v : wm.getViews()) {
			if (v.findViewById(R.id.alert_game_name) != null) {
				overlays.add(v);
			}
		}
		assertEquals(1, overlays.size());
		View overlay = overlays.get(0);
		assertEquals("拼图", ((TextView) overlay.findViewById(R.id.alert_game_name)).getText().toString());
		assertEquals("新游戏上线", ((TextView) overlay.findViewById(R.id.alert_game_description)).getText().toString());
		// Tapping play starts OaGameActivity from the application and removes the overlay from the
		// window manager.
		overlay.findViewById(R.id.alert_game_play).performClick();
		Intent game = shadowOf(app()).getNextStartedActivity();
		assertEquals(OaGameActivity.class.getName(), game.getComponent().getClassName());
		// The game URL gets the query parameters dwid, userid, xsid and platform=android appended,
		// which come from the logged-in user.
		assertEquals("http://resource.example/game/puzzle.html?dwid=10&userid=1001&xsid=2001&platform=android",
				game.getStringExtra("url"));
		assertTrue(!wm.getViews().contains(overlay));
	}

	@Test
	public void menuMessagesMarkTheirEntriesInTheCloudOaTab() {
		MainActivity main = loginToMain();
		GridView gv = (GridView) main.findViewById(R.id.gv_cloud_oa);
		// The seven-entry menu must be loaded before the pushes so the marks can be checked
		// against it.
		waitFor("the OA menu", () -> gv.getAdapter().getCount() == 7);
		push(PushConfig.PUSH_HOME_HLPE, "");
		push(PushConfig.PUSH_PARNTSTOLD, "");
		push(PushConfig.PUSH_BABY_SIGN, "");
		// Index 2 in the bottom bar shows the cloud OA tab, and idling lets its grid redraw with
		// the new marks.
		showTab(main, 2);
		shadowOf(Looper.getMainLooper()).idle();
		CloudOaAdapter adapter = (CloudOaAdapter) gv.getAdapter();
		StringBuilder marked = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with a null convertView; a visible tv_metro badge means the
			// entry is marked, and marks are listed in adapter order, not push order.
			if (adapter.getView(i, null, gv).findViewById(R.id.tv_metro).getVisibility() == View.VISIBLE) {
				marked.append(adapter.getList().get(i).getMenucode()).append(' ');
			}
		}
		// game carries the server's mark already
		assertEquals("parcare checkin handbook game ", marked.toString());
	}

	@Test
	public void notificationOpensSplashButChatsNotifyOnlyInTheBackground() {
		server();
		// A group chat message must post no notification here, while the parenting message below
		// posts exactly one.
		push(PushConfig.PUSH_IM_CHAT_GROUP, "");
		assertEquals(0, notifications().size());
		push(PushConfig.PUSH_PARENTING_NOTIVTY, "");
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		// The notification title is the push title followed by a fixed suffix.
		assertEquals("王老师发来一条消息", n.extras.getString(Notification.EXTRA_TITLE));
		// The content intent is an activity PendingIntent that opens SplashActivity.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertNotNull(open);
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
	}

	@Test
	public void gameMessageShowsOneOverlayWhateverScreensAreOpen() {
		MainActivity main = loginToMain();
		// A second screen is open while the game message arrives, and the count over all windows
		// must still be one.
		Robolectric.buildActivity(com.sellero.rjwhparent.activity.AboutUsActivity.class).setup();
		push(PushConfig.PUSH_GAME_NOTIVTY, "{\"title\":\"拼图\",\"url\":\"http://resource.example/game/puzzle.html\"}");
		ShadowWindowManagerImpl wm = Shadow.extract(main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		int overlays = 0;
		for (View v : wm.getViews()) {
			overlays += v.findViewById(R.id.alert_game_name) != null ? 1 : 0;
		}
		assertEquals(1, overlays);
	}
}
