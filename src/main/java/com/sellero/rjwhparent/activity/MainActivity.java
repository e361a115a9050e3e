package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.fragment.BaseFragment;
import com.belnerel.dingdong.client.fragment.ClassMoodFragment;
import com.belnerel.dingdong.client.fragment.CloudOaFragment;
import com.belnerel.dingdong.client.fragment.CommunityFragment;
import com.belnerel.dingdong.client.fragment.EnlightenmentEducationFragment;
import com.belnerel.dingdong.client.fragment.MoreFragment;
import com.belnerel.dingdong.client.fragment.MsgFragment;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.view.EmoticonsEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen after login: the tab fragments under a bottom bar, and the bottom comment
 * input (with its emoticon panel) that the class feed opens.
 */
public class MainActivity extends BaseActivity {

	/** Tab 0 is the class feed, tab 1 the messages. */
	public BottomBar bar;

	/** The text row and the emoticon panel of the comment input; ClassMoodFragment toggles them. */
	public LinearLayout commentSendRoot;
	public LinearLayout faceSendRoot;
	/**
	 * Null while no comment input is open. dismissBottomDialog sets it back to null.
	 */
	public AlertDialog bottomInputDialog;

	/**
	 * Set on the first showBottomInputDialog and not cleared on dismissal.
	 */
	private EmoticonsEditText editContent;
	/**
	 * The page dots under the emoticon pager, in page order.
	 */
	private ImageView page0, page1, page2;

	/**
	 * Indexed like the children of the tab row. fragments[0] also receives forwarded results.
	 */
	BaseFragment[] fragments;
	/**
	 * Stays -1 until onCreate shows tab 0.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A tab's index is its child position in main_bar. The row must not have more children
		// than there are fragments.
		bar = new BottomBar((ViewGroup) findViewById(R.id.main_bar), new BottomBar.OnTabClickListener() {
			@Override
			public void onTabClick(int index) {
				showTab(index);
			}
		});
		// All tabs are added at once and only shown or hidden, so the messages tab can mark unread
		// messages on the bar before it is opened.
		fragments = new BaseFragment[] { new ClassMoodFragment(), new MsgFragment(), new CloudOaFragment(),
				new CommunityFragment(), new EnlightenmentEducationFragment(), new MoreFragment() };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			ft.add(R.id.main_content, fragments[i]);
			if (i != 0) {
				ft.hide(fragments[i]);
			}
		}
		ft.commit();
		// Set directly instead of through showTab, which would hide fragments[currentTab] and
		// cannot do so at -1.
		currentTab = 0;
		bar.selectTab(0);

		// The push service answers startWork with a bind (MyPushMessageReceiver.onBind), whose ids
		// the server needs to push to this install.
		registerReceiver(pushBindReceiver, new IntentFilter(LocalConstant.BROADCAST_ACTION_PUSH_BIND_SUCCESS));
		// Started with the application context rather than this activity.
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.push_api_key));

		// Login passes the profile's "complete" flag; the notification of an upgrade opens this
		// screen without it.
		if (getIntent().hasExtra("dataComplete")
				&& !"1".equals(getIntent().getStringExtra("dataComplete"))) {
			startActivity(new Intent(this, CompleteUserDataActivity.class));
		}
	}

	private final BroadcastReceiver pushBindReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getStringExtra gives null for a missing extra, so either id may be null.
			ApiRequest.registerDeviceToken(intent.getStringExtra("pushId"), intent.getStringExtra("channelId"));
		}
	};

	final void showTab(int index) {
		// Tapping the open tab does nothing.
		if (index == currentTab) {
			return;
		}
		// Only visibility changes, so each fragment keeps its state and views.
		getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]).show(fragments[index])
				.commit();
		currentTab = index;
		bar.selectTab(index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ClassMoodFragment starts the picture post (1), the voice post (2) and the messages
		// screen (111) through this activity, so their results come here and are passed on.
		if (requestCode == 1 || requestCode == 2 || requestCode == 111) {
			// Only these three codes reach the feed. Other results stop here.
			fragments[0].onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Closed before the activity goes so the dialog window is not left behind.
		dismissBottomDialog();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(pushBindReceiver);
		super.onDestroy();
	}

	/**
	 * Opens the comment input at the bottom; the send button (send_btn) and the emoticon button
	 * (emotion_btn) report to listener.
	 */
	public void showBottomInputDialog(View.OnClickListener listener) {
		// Each call builds a new dialog and replaces the field.
		bottomInputDialog = new AlertDialog.Builder(this, R.style.dialog).create();
		// show() comes first. The AlertDialog installs its own content while showing, and the
		// setContentView below has to replace it.
		bottomInputDialog.show();

		Window window = bottomInputDialog.getWindow();
		// Without clearing these flags the soft keyboard does not open for the field in an
		// AlertDialog window.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Transparent, so only the layout's own background shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.main_comment_input);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);

		commentSendRoot = (LinearLayout) window.findViewById(R.id.send_layout);
		// Every opening starts on the text row with the emoticon panel hidden.
		commentSendRoot.setVisibility(View.VISIBLE);
		faceSendRoot = (LinearLayout) window.findViewById(R.id.edittext_layout);
		faceSendRoot.setVisibility(View.GONE);
		editContent = (EmoticonsEditText) window.findViewById(R.id.editInfo);

		page0 = (ImageView) window.findViewById(R.id.page0);
		page1 = (ImageView) window.findViewById(R.id.page1);
		page2 = (ImageView) window.findViewById(R.id.page2);
		initEmoView((ViewPager) window.findViewById(R.id.view_pager));

		// One listener serves both buttons and has to tell them apart by view id.
		window.findViewById(R.id.send_btn).setOnClickListener(listener);
		window.findViewById(R.id.emotion_btn).setOnClickListener(listener);
		// Touching the field brings the keyboard back and hides the emoticon panel; the touch is
		// not consumed, so the cursor still moves.
		editContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The panel hides only when the keyboard request succeeds.
					if (imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
						faceSendRoot.setVisibility(View.GONE);
					}
				}
				return false;
			}
		});
		// Opens the keyboard on the field right away.
		showInputMethodWindow(editContent);
	}

	public EditText getEditContent() {
		return editContent;
	}

	/**
	 * Closes the comment input; the field is cleared so a later call does nothing.
	 */
	public void dismissBottomDialog() {
		if (bottomInputDialog != null) {
			bottomInputDialog.dismiss();
			bottomInputDialog = null;
		}
	}

	public void hideInputMethodWindow() {
		// Before the first input opens there is no field, so the hide without a view is used.
		if (editContent != null) {
			hideInputMethodWindow(editContent);
		} else {
			hideSoftInputView();
		}
	}

	public void showInputMethodWindow() {
		if (editContent != null) {
			showInputMethodWindow(editContent);
		}
	}

	/**
	 * Three pages of emoticons (24, 24 and the rest); a tap inserts the emoticon's name at the
	 * cursor.
	 */
	private void initEmoView(ViewPager viewPager) {
		List<View> pagerViews = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			// Each page holds up to 24, so only the first 72 emoticons can be shown. With 60 the
			// pages get 0-24, 24-48 and 48-60. With fewer than 48, the last page is empty.
			int end = Math.min((i + 1) * 24, LocalConstant.expressionImgs.length);
			pagerViews.add(getGridView(i * 24, end));
		}
		viewPager.setAdapter(new EmoViewPagerAdapter(pagerViews));
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Order must match the pages: dot i is lit for page i.
				ImageView[] dots = { page0, page1, page2 };
				for (int i = 0; i < dots.length; i++) {
					dots[i].setImageResource(i == position ? R.drawable.page_now : R.drawable.page_nonum);
				}
			}
		});
	}

	/**
	 * start is final because the click listener reads it later.
	 */
	private View getGridView(final int start, int end) {
		View view = View.inflate(this, R.layout.message_viewpage_gridview, null);
		GridView gridView = (GridView) view.findViewById(R.id.chart_face_gv);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = start; i < end; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", LocalConstant.expressionImgs[i]);
			data.add(item);
		}
		gridView.setAdapter(new SimpleAdapter(this, data, R.layout.single_expression_cell,
				new String[] { "image" }, new int[] { R.id.image }));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position counts within the page. Adding start gives the index into
				// expressionImageNames, which must line up with expressionImgs.
				String name = LocalConstant.expressionImageNames[start + position];
				if (editContent != null && !TextUtils.isEmpty(name)) {
					int cursor = editContent.getSelectionStart();
					// setText resets the cursor, so the selection is set again below.
					editContent.setText(editContent.getText().insert(cursor, name));
					CharSequence text = editContent.getText();
					if (text instanceof Spannable) {
						// Cursor 5 and a 4-char name leave the cursor at 9.
						Selection.setSelection((Spannable) text, cursor + name.length());
					}
				}
			}
		});
		return view;
	}

	static class EmoViewPagerAdapter extends PagerAdapter {
		private final List<View> views;

		EmoViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is its own key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			// The same view objects are re-added, so a revisited page keeps its grid.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * The tab row under the pages. Each child of the row is one tab: its label (child 0) and its
	 * tip dot (child 1), shown while the tab has something unread.
	 */
	public static class BottomBar {

		public interface OnTabClickListener {
			void onTabClick(int index);
		}

		private final ViewGroup row;

		public BottomBar(ViewGroup row, final OnTabClickListener listener) {
			this.row = row;
			// The index is copied per child because the listener runs later.
			for (int i = 0; i < row.getChildCount(); i++) {
				final int index = i;
				row.getChildAt(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onTabClick(index);
					}
				});
			}
		}

		public void selectTab(int index) {
			for (int i = 0; i < row.getChildCount(); i++) {
				TextView label = (TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
				// Only the label colour marks the selected tab.
				label.setTextColor(i == index ? 0xFF2E7DC8 : 0xFF666666);
			}
		}

		/**
		 * index must be a child of the row that has a child 1.
		 */
		public void showTipsOnTab(int index) {
			((ViewGroup) row.getChildAt(index)).getChildAt(1).setVisibility(View.VISIBLE);
		}

		public void hideTipsOnTab(int index) {
			((ViewGroup) row.getChildAt(index)).getChildAt(1).setVisibility(View.GONE);
		}
	}
}
