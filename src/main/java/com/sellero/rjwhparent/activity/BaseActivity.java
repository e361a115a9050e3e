/*
 * Base screen that the app's activities extend. On creation it registers with the activity
 * manager, drops the window title, and caches the application and preferences. It also listens on
 * the local broadcast bus for push messages until it is destroyed. The title-bar helpers go
 * through initViewWithAct, which finds the header views in the subclass's layout once, so a
 * subclass must call setContentView before using any of them. Other helpers handle the loading
 * dialog, toasts and the soft keyboard, and a matching push is turned into a full-screen overlay
 * that can open the game screen.
 */
package com.sellero.rjwhparent.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.core.util.SdCardUtil;
import com.common.core.util.LogUtil;
import com.common.core.util.PrefsUtil;
import com.common.lib.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.PushGameMsg;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.widget.MyProgressDialog;

public abstract class BaseActivity extends FragmentActivity
{

	private String TAG = "BaseActivity";

	private Context ctx;

	/**
	 * Application instance set in onCreate; it is also the context for the preference reads when
	 * the game overlay builds its URL.
	 */
	public MyApplication ap;

	/**
	 * Header views cached by initViewWithAct; each is looked up only while null, so once found
	 * they stay bound to the activity passed on that first lookup.
	 */
	private TextView activityTitle, titleLeftTxt, titleRightTxt;

	private ImageButton titleArrow, rightIV, rightUploadIV;

	public PrefsUtil spUtil;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		com.app.AppManager.getAppManager().addActivity(this);
		// requestWindowFeature has to run before content is added, which holds here because
		// subclasses call setContentView after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.ctx = this;
		ap = (MyApplication) this.getApplication();
		spUtil = PrefsUtil.getInstant();
		// The receiver stays registered until onDestroy, so a screen lower in the stack hears the
		// push as well as the one in front.
		LocalBroadcastManager.getInstance(this).registerReceiver(GameMsgReceiver,
				new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"));
	};

	/**
	 * Requires the header layout to be inflated already; the upload button is hidden as soon as it
	 * is found, so the layout must contain titlebar_img_right_upload.
	 */
	private void initViewWithAct (Activity activity)
	{
		if (activityTitle == null)
		{
			activityTitle = (TextView) activity.findViewById(R.id.titlebar_txt_title);
		}
		if (titleLeftTxt == null)
		{
			titleLeftTxt = (TextView) activity.findViewById(R.id.titlebar_txt_left);
		}
		if (titleRightTxt == null)
		{
			titleRightTxt = (TextView) activity.findViewById(R.id.titlebar_txt_right);
		}
		if (titleArrow == null)
		{
			titleArrow = (ImageButton) activity.findViewById(R.id.titlebar_btn_left);
		}
		if (rightIV == null)
		{
			rightIV = (ImageButton) activity.findViewById(R.id.titlebar_img_right);
		}
		if (rightUploadIV == null)
		{
			rightUploadIV = (ImageButton) activity.findViewById(R.id.titlebar_img_right_upload);
			// Hidden by default; only getRightUploadIV and setTitleUploadVisible with a positive
			// id make it visible.
			rightUploadIV.setVisibility(View.GONE);
		}
	}

	/**
	 * Each getter runs the lazy lookup first, so any of them can be the first title helper a
	 * subclass calls.
	 */
	public ImageButton getLeftArrow (Activity activity)
	{
		initViewWithAct(activity);
		return titleArrow;
	}

	public TextView getLeftTV (Activity activity)
	{
		initViewWithAct(activity);
		return titleLeftTxt;
	}

	public ImageButton getRightIV (Activity activity)
	{
		initViewWithAct(activity);
		return rightIV;
	}

	public TextView getRightTV (Activity activity)
	{
		initViewWithAct(activity);
		return titleRightTxt;
	}

	/**
	 * Unlike the other getters, asking for this button also makes it visible.
	 */
	public ImageButton getRightUploadIV (Activity activity)
	{
		initViewWithAct(activity);
		rightUploadIV.setVisibility(View.VISIBLE);
		return rightUploadIV;
	}

	/**
	 * Shows the left text label and makes a tap finish the given activity; the label's text is
	 * left unchanged.
	 */
	protected void setLeftTvClose (final Activity activity)
	{
		initViewWithAct(activity);
		titleLeftTxt.setVisibility(View.VISIBLE);
		titleLeftTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				activity.finish();
			}
		});
	}

	/**
	 * Works like setLeftTvClose but for the arrow button, and it also stops any audio playing
	 * through AudioUtil after finishing, so sound does not run on past the screen.
	 */
	protected void setLeftClose (final Activity activity)
	{
		initViewWithAct(activity);
		titleArrow.setVisibility(View.VISIBLE);
		titleArrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				activity.finish();
				AudioUtil.stopCurrentAudioPlaying();
			}
		});
	}

	/**
	 * A positive resource id shows the upload button with that image; zero or a negative value
	 * hides it.
	 */
	protected void setTitleUploadVisible (Activity activity, int drawableResID)
	{
		initViewWithAct(activity);
		if (drawableResID > 0)
		{
			rightUploadIV.setVisibility(ImageView.VISIBLE);
			rightUploadIV.setImageResource(drawableResID);
		}
		else
		{
			rightUploadIV.setVisibility(ImageView.GONE);
		}
	}

	/**
	 * The two ids act on their own buttons: a positive id shows the button with that drawable, and
	 * any other value hides it, e.g. (someIcon, 0) shows only the left arrow.
	 */
	public void setTitleImgVisible (Activity activity, int drawableResID, int rightResID)
	{
		initViewWithAct(activity);
		if (drawableResID > 0)
		{
			titleArrow.setVisibility(ImageView.VISIBLE);
			titleArrow.setImageResource(drawableResID);
		}
		else
		{
			titleArrow.setVisibility(ImageView.GONE);
		}
		if (rightResID > 0)
		{
			rightIV.setVisibility(ImageView.VISIBLE);
			rightIV.setImageResource(rightResID);
		}
		else
		{
			rightIV.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty side string, as judged by StringUtil.isEmpty, hides that label rather than
	 * showing blank text; the centre title is set on every call.
	 */
	public void setTitleText (Activity activity, String titleStr, String leftStr, String rightStr,
			boolean isVisble)
	{
		initViewWithAct(activity);
		if (isVisble)
		{
			titleArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			titleArrow.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(leftStr))
		{
			titleLeftTxt.setVisibility(View.VISIBLE);
			titleLeftTxt.setText(leftStr);
		}
		else
		{
			titleLeftTxt.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(rightStr))
		{
			titleRightTxt.setVisibility(View.VISIBLE);
			titleRightTxt.setText(rightStr);
		}
		else
		{
			titleRightTxt.setVisibility(View.GONE);
		}
		activityTitle.setText(titleStr);
	}

	/**
	 * Icon variant that toggles only the arrow and the right image button and leaves the side text
	 * labels as they are.
	 */
	protected void setTitleText (Activity activity, String titleStr, boolean isVisble,
			boolean isRightVisible)
	{
		initViewWithAct(activity);
		if (isVisble)
		{
			titleArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			titleArrow.setVisibility(View.GONE);
		}
		if (isRightVisible)
		{
			rightIV.setVisibility(View.VISIBLE);
		}
		else
		{
			rightIV.setVisibility(View.GONE);
		}
		activityTitle.setText(titleStr);
	}

	/**
	 * show a dialog to show communication state
	 */
	public void showLoadDialog ()
	{
		// Keeps a single dialog: a new one is built only when none exists, and an existing hidden
		// one is shown again. Exceptions from building or showing it are logged and swallowed.
		if (mProgressDialog == null || !mProgressDialog.isShowing())
		{
			String msg = getResources().getString(R.string.pro_dia_message);
			try
			{
				if (mProgressDialog == null)
				{
					mProgressDialog = new MyProgressDialog(this, msg);
					mProgressDialog.show();
				}
				else if (!mProgressDialog.isShowing())
				{
					mProgressDialog.show();
				}
			}
			catch (Exception e)
			{
				LogUtil.e(TAG, "progressDialog error", e);
			}
		}
	}

	/**
	 * dissmiss a dialog to show communication state
	 */

	public void dismissLoadDialog ()
	{
		// Skips dismiss while the activity is finishing but clears the field in every case, so the
		// next showLoadDialog builds a fresh dialog.
		if (!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	/**
	 * Shared by showLoadDialog and dismissLoadDialog; null means no dialog has been built since
	 * the last dismiss.
	 */
	private MyProgressDialog mProgressDialog;

	/**
	 * Static form for callers that only hold a Context; a null or empty message produces no toast.
	 */
	public static void showToast (Context context, String msg)
	{
		if (!StringUtil.isEmpty(msg))
		{
			Toast.makeText(context, msg, 10).show();
		}
	}

	public void showToast (String msg)
	{
		if (!StringUtil.isEmpty(msg))
		{
			Toast.makeText(this, msg, 10).show();
		}
	}

	/**
	 * Maps -100, -4, -3, -2 and -1 each to its own string resource, shown as a long toast; any
	 * other code, including positive ones, is only logged.
	 */
	public void showToast (int resultCode)
	{
		switch (resultCode)
		{
			case -100:
				Toast.makeText(this, R.string.toast_exception, Toast.LENGTH_LONG).show();
				break;
			case -4:
				Toast.makeText(this, R.string.toast_msg_null, Toast.LENGTH_LONG).show();
				break;
			case -3:
				Toast.makeText(this, R.string.toast_jsonErr, Toast.LENGTH_LONG).show();
				break;
			case -2:
				Toast.makeText(this, R.string.toast_timeOut, Toast.LENGTH_LONG).show();
				break;
			case -1:
				Toast.makeText(this, R.string.toast_error, Toast.LENGTH_LONG).show();
				break;
			default:
				LogUtil.e(TAG, " code = " + resultCode);
		}
	}

	/**
	 * Acts only when SdCardUtil.isInputActive reports true and some view has focus, and uses that
	 * view's window token.
	 */
	protected void hideInput ()
	{
		if (SdCardUtil.isInputActive(ctx))
		{
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && this.getCurrentFocus() != null)
			{
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Created while the activity is built, so it posts to that thread's looper; the delayed
	 * keyboard runnables below run there.
	 */
	Handler handler = new Handler();

	/***
	 * 隐藏输入法方法
	 * 
	 * @param et
	 */
	public void hideInputMethodWindow (final EditText et)
	{
		// Runs 200 ms later on the handler, so this method returns before the keyboard state
		// changes.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run ()
			{
				InputMethodManager inputManager = (InputMethodManager) et.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
			};
		}, 200);
	}

	public void showInputMethodWindow (final EditText et)
	{
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run ()
			{
				InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state rather than forcing it open, so calling
				// this while the keyboard is already shown hides it.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);
	}

	/***
	 * 隐藏输入法方法
	 */
	public void hideSoftInputView ()
	{
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run ()
			{
				InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

				// Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or
				// when no view has focus.
				if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
				{
					if (getCurrentFocus() != null)
						manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}, 200);
	}

	// every open screen receives the same push: only the first shows the game overlay
	private static Intent shownGameIntent;

	/**
	 * Acts only on a pushMsg extra whose custom content has attr "103" and a non-empty value that
	 * fastjson parses into a PushGameMsg; any other push is ignored without notice. The intent is
	 * recorded before the overlay is shown, so later receivers handed the same Intent object skip
	 * it.
	 */
	private BroadcastReceiver GameMsgReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive (Context context, Intent intent)
		{
			if (intent != null && intent != shownGameIntent)
			{
				PushMsg pushMsg = (PushMsg) intent.getSerializableExtra("pushMsg");
				if (pushMsg != null && pushMsg.getCustom_content() != null)
				{
					String attr = pushMsg.getCustom_content().getAttr();
					if (!StringUtil.isEmpty(attr) && "103".equals(attr))
					{
						String gameStr = pushMsg.getCustom_content().getValue();
						if (!StringUtil.isEmpty(gameStr))
						{
							PushGameMsg msg = JSON.parseObject(gameStr, PushGameMsg.class);
							if (msg != null)
							{
								shownGameIntent = intent;
								showNewGameDiaog(context, msg);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Adds the layout directly to the WindowManager as a full-screen TYPE_SYSTEM_ALERT window,
	 * which sits above other apps and needs the system-alert-window permission. It is not tied to
	 * this activity's lifecycle and is removed only by its play or close control.
	 */
	final void showNewGameDiaog (final Context context, final PushGameMsg msg)
	{
		final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

		final View gameView = LayoutInflater.from(context).inflate(R.layout.alert_game_item, null);
		windowManager.addView(gameView, params);
		ImageView iconIv = (ImageView) gameView.findViewById(R.id.alert_game_icon);
		TextView nameView = (TextView) gameView.findViewById(R.id.alert_game_name);
		TextView desView = (TextView) gameView.findViewById(R.id.alert_game_description);
		Button playBtn = (Button) gameView.findViewById(R.id.alert_game_play);
		ImageView closeIv = (ImageView) gameView.findViewById(R.id.alert_game_close);

		// The icon loads asynchronously through the shared ImageLoader with the application's
		// bgOps display options.
		ImageLoader.getInstance().displayImage(msg.getImage(), iconIv, MyApplication.bgOps);
		nameView.setText(msg.getTitle());
		desView.setText(msg.getDescription());
		playBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				// Removes the overlay, then opens OaGameActivity. The game URL gets "?" plus the
				// dwid, userid and xsid preferences and platform=android, so a url u becomes
				// u?dwid=…&userid=…&xsid=…&platform=android.
				windowManager.removeView(gameView);
				Intent intent = new Intent(context, OaGameActivity.class);
				intent.putExtra(
						"url",
						msg.getUrl() + "?dwid="
								+ MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid")
								+ "&userid="
								+ MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid")
								+ "&xsid="
								+ MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid")
								+ "&platform=android");
				startActivity(intent);
			}
		});
		closeIv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				windowManager.removeView(gameView);
			}
		});
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		// Reports resume to StatService for page statistics, paired with the pause report in
		// onPause.
		StatService.onResume(this);
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy ()
	{
		// a finished screen no longer shows the game overlay
		LocalBroadcastManager.getInstance(this).unregisterReceiver(GameMsgReceiver);
		super.onDestroy();
	}

}
