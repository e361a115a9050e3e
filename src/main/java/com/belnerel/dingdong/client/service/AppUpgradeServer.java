/*
 * Asks a version service whether a newer build exists, lets the user confirm, then downloads the
 * APK and installs it, showing progress in a notification. checkUpdata sends the current version
 * code. When the reply's update field is "1", it stores the download URL in a static field and
 * opens showCheckUpdataDialog. Confirming starts a thread that runs showNotification and
 * updataApp. updataApp downloads to a timestamped file and updates the shared notification as
 * progress comes in. On success it opens the installer only if isSignedAsInstalledApp confirms the
 * same package name and signatures; otherwise it deletes the file. The static fields link these
 * steps, so they must run in this order.
 */
package com.belnerel.dingdong.client.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.common.core.util.LogUtil;
import com.app.util.AppUtils;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.MainActivity;
import com.belnerel.dingdong.client.util.FileUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;

public class AppUpgradeServer {

	/**
	 * One id serves the progress, completion and cancel calls, so each replaces the last.
	 */
	private static final int UPDATE_NOTIFY = 10000;
	private static final String TAG = "AppUpgradeServer";
	/**
	 * Set by showNotification. updataApp's callbacks and insterApp read these, so showNotification
	 * must run first.
	 */
	static Notification updateNotify;
	static NotificationManager updateNotifMg;
	static String app_dowload_url;

	public static void checkUpdata(final Context context,
			final boolean manualCheck) {
		final int versionCode = AppUtils.GetVersionCode(context);
		// The installed version code goes in the query string, so the server decides whether to
		// offer an update.
		String url = "http://mapi.app-server.example:7679/web/versioncheck.ashx?versioncode="
				+ versionCode;
		LogUtil.d(TAG, url);
		MyApplication.http.get(url, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, String strMsg) {
			}

			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					String updata;
					String verName;
					LogUtil.d(TAG, obj.toString());
					// Expected reply shape: versioninfo holding versionname, update and
					// downloadurl. A missing key throws JSONException, which is caught below, so
					// no dialog appears.
					obj = obj.getJSONObject("versioninfo");
					verName = obj.getString("versionname");
					updata = obj.getString("update");
					if ("1".equals(updata)) {
						app_dowload_url = obj.getString("downloadurl");
						LogUtil.d(TAG, app_dowload_url);
						showCheckUpdataDialog(context, manualCheck, verName);
					} else {
						// Only a manual check reports being up to date. Automatic checks, and
						// failed requests, stay silent.
						if (manualCheck) {
							Toast.makeText(context, "您当前已经是最新版本了", 10).show();
						}
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 弹出更新提示框
	 */
	static void showCheckUpdataDialog(final Context context,
			boolean manualCheck, final String verName) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown. Setting the custom layout afterwards keeps it.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.upgrade_msg_dialog);
		window.setGravity(Gravity.CENTER);
		// A touch outside the dialog does not close it. Only btn_one or btn_two does, apart from
		// the back key.
		alertDialog.setCanceledOnTouchOutside(false);
		TextView tv_version, btn_one, btn_two;
		tv_version = (TextView) window.findViewById(R.id.tv_version);
		tv_version.setText("当前版本为" + AppUtils.GetVersionName(context)
				+ " , 请更新到" + verName);
		btn_one = (TextView) window.findViewById(R.id.btn_one);
		btn_two = (TextView) window.findViewById(R.id.btn_two);

		// btn_two starts the download; btn_one just closes the dialog.
		btn_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						showNotification(context);
						updataApp(context);
					}
				}).start();

				alertDialog.hide();
				alertDialog.dismiss();

			}
		});

		btn_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.hide();
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Builds a new notification with the update_notif_view layout and stores it in the static
	 * field, so later progress updates go to this object. Tapping it opens MainActivity.
	 */
	private static void showNotification(Context context) {
		updateNotify = new Notification();
		updateNotifMg = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		updateNotify.contentView = new RemoteViews(context.getPackageName(),
				R.layout.update_notif_view);
		updateNotify.icon = android.R.drawable.stat_sys_download;
		Intent intent = new Intent(context, MainActivity.class);
		updateNotify.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}

	/**
	 * 更新App，下载App
	 * 
	 * @param context
	 */
	static void updataApp(final Context context) {
		showNotification(context);
		// The file name is the current time in milliseconds followed by Whrjwh_parent.apk, so
		// repeated downloads never reuse a name.
		File f = new File(FileUtils.getAPKStorageDirectory(), "/"
				+ System.currentTimeMillis() + "Whrjwh_parent.apk");

		// With no stored URL, nothing downloads and the notification just posted stays up.
		if (app_dowload_url != null) {
			MyApplication.http.download(app_dowload_url, f.getPath(),
					new AjaxCallBack<File>() {
						@Override
						public void onFailure(Throwable t, String strMsg) {
							super.onFailure(t, strMsg);
							Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
							updateNotifMg.cancel(UPDATE_NOTIFY);
						}

						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// Percent in long arithmetic, e.g. current 512 of count 2048 gives
							// 51200 / 2048 = 25. Long arithmetic keeps current * 100 from
							// overflowing on large files.
							int value = (int) ((current * 100) / count);
							updateNotify.contentView.setProgressBar(
									R.id.update_progress, 100, value, false);
							updateNotify.contentView.setTextViewText(
									R.id.update_progresstext, value + "%");
							updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						}

						@Override
						public void onStart() {
							super.onStart();
							updateNotify.contentView.setProgressBar(
									R.id.update_progress, 100, 0, false);
							updateNotify.contentView.setTextViewText(
									R.id.update_progresstext, "0%");
							updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						}

						@Override
						public void onSuccess(File t) {
							super.onSuccess(t);
							// The progress notification is removed first; insterApp posts it again
							// under the same id.
							updateNotifMg.cancel(UPDATE_NOTIFY);
							// Installed only on a package and signature match. Otherwise the
							// downloaded file is deleted.
							if (isSignedAsInstalledApp(context, t)) {
								insterApp(context, t);
							} else if (t != null) {
								t.delete();
							}
						}
					});
		}
	}

	/**
	 * 校验下载的安装包与当前应用包名和签名一致
	 */
	private static boolean isSignedAsInstalledApp(Context context, File f) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(f.getPath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Missing archive info or signatures returns false, so such a file is never installed.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Arrays.equals needs both signature arrays to have the same length and equal entries
			// in the same order.
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 提示更新，点击通知安装
	 * 
	 * @param context
	 * @param f
	 */
	static void insterApp(Context context, File f) {
		// The installer opens at once. The notification is also turned into a "下载完成,点击安装" item
		// with the same intent, so tapping it reopens the installer.
		Uri uri = Uri.fromFile(f);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// The pattern waits 80 ms, then vibrates for 80 ms.
		updateNotify.vibrate = new long[] { 80, 80 };
		updateNotify.icon = android.R.drawable.stat_sys_download_done;
		// Assignment replaces any earlier flags with auto-cancel alone.
		updateNotify.flags = Notification.FLAG_AUTO_CANCEL;
		updateNotify.defaults = Notification.DEFAULT_SOUND;
		updateNotify.contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		updateNotify.contentView.setTextViewText(R.id.update_text,
				"下载完成,点击安装");
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}
}
