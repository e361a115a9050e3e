/*
 * Shows one user's posts in a pull-to-refresh list, with a header for their name, class name and
 * avatar, and handles likes, comments, comment deletion and the per-post action menu. Pages come
 * from doGetClassMood, and replies return to onServerDataAcquired, which switches on the numeric
 * request flag. Adapter item callbacks store the target post id, the commenter being replied to
 * and the list position in fields, and the bottom input dialog and sendComment read them later.
 * Likes and comment deletions change the adapter's list at once, without waiting for the server; a
 * sent comment is added only after the server accepts it.
 */
package com.sellero.rjwhparent.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.MyClassMoodAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteCommentBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.HiddenMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.LikeMoodBean;
import com.belnerel.dingdong.client.bean.localbean.CircleComment;
import com.belnerel.dingdong.client.bean.localbean.CircleGood;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.CircleMoodBean;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpResponseCallBack;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.view.EmoticonsEditText;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class MyClassMoodActiviy extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {

	/**
	 * Filled from the launching Intent in onCreate. fsrid is sent as "sfgr" on every page request,
	 * userName and bjmc fill the header, and userPic is appended to a fixed resource host for the
	 * avatar.
	 */
	private String	fsrid, userName, userPic, bjmc;

	SwipyRefreshLayout mSwipyRefreshLayout;
	ListView deanCallDataLv;
	MyClassMoodAdapter adapter;

	/**
	 * Requests one page of posts with flag 48. With refresh true the page index goes back to 0
	 * before the request; with false the caller has already advanced pageNumber. The unit and user
	 * ids come from shared preferences.
	 */
	final void doGetClassMood(final boolean refresh) {
		if (refresh) {
			this.pageNumber = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("sfgr", fsrid);
		params.put("dtlx", "0");
		params.put("pageindex", String.valueOf(pageNumber));
		HttpWebService.getDataFromServer(48, params, refresh, this);
	}

	/**
	 * Zero-based page index sent as "pageindex". A bottom pull adds one before requesting and a
	 * top pull resets it, so after two bottom pulls the request carries "2".
	 */
	int pageNumber = 0;
	/**
	 * Set by onCommentAnswerClicked. targetHfr and targetPlrid name the commenter being replied
	 * to, and targetXxid is the post, which button_send requires to be non-empty.
	 */
	String targetHfr;
	String targetXxid = null;
	String targetPlrid = null;

	/**
	 * Views of the bottom input dialog, bound again each time showBottomInputDialog runs; until
	 * then they are null, which onClick checks before toggling the emoticon panel.
	 */
	private LinearLayout	commentSendRoot;
	EmoticonsEditText editContent;
	ImageView page0, page1, page2;
	LinearLayout faceSendRoot;
	AlertDialog bottomInputDialog;
	
	/**
	 * Parallel lists: index i holds the image of an emoticon in emos and its text name in
	 * emoNames.
	 */
	private ArrayList<Map<String, Object>>	emos;
	private ArrayList<String>				emoNames;
	
	/**
	 * Callbacks from MyClassMoodAdapter rows; the position each passes indexes adapter.getList().
	 */
	private MyClassMoodAdapter.ItemMyClassMoodClickListener classMyMoodClickListener = new MyClassMoodAdapter.ItemMyClassMoodClickListener() {
		@Override
		public void onMoreBtnClicked(String xxid, String cjrid, String userIsVisible, String canDelete, int position) {
			targetXxid = xxid;
			showMoreOperateDialog(xxid, cjrid, userIsVisible, canDelete, position);
		}
		
		@Override
		public void onGoodClicked(String xxid, String cjrid, String userIsLike, int position) {
			sendZan(position);
			String ifgood = adapter.getList().get(position).getIfgood();
			showLoadDialog();
			Map<String, String> params = new HashMap<String, String>();
			params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
			params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
			params.put("xxid", xxid);
			params.put("cjrid", cjrid);
			if(ifgood.equals("0")){
				params.put("stype", "0");
				HttpWebService.getDataFromServer(27, params, true, MyClassMoodActiviy.this);
			}else if(ifgood.equals("1")){
				params.put("stype", "1");
				HttpWebService.getDataFromServer(27, params, true, MyClassMoodActiviy.this);
			}
		}
		
		@Override
		public void onCommentDeleteClickListener(String hfrid, String plid, int position) {
			showDeleteDialog(hfrid, plid, position);
		}
		
		@Override
		public void onCommentAnswerClicked(String xxid, String plrid, String plrmc, int position) {
			currentpos = position;
			targetXxid = xxid;
			targetHfr = plrmc;
			targetPlrid = plrid;
			showBottomInputDialog();
		}
	};
	
	/**
	 * Position of the post being commented on, captured when the reply dialog opens.
	 */
	int currentpos;
	/**
	 * Kept in a field so the button handlers and the flag 29 reply can dismiss it.
	 */
	AlertDialog moreDialog;
	/**
	 * Last post toggled by sendZan. The flag 27 reply reads its ifgood to choose the toast, so it
	 * sees the state after the local toggle.
	 */
	private CircleInfo info;
	
	/**
	 * 初始化表情列表
	 */
	private void initEmoView(ViewPager top_view_pager) {
		// 获取表情图标
		emos = new ArrayList<Map<String, Object>>();
		emoNames = new ArrayList<String>();
		// Assumes expressionImageNames is at least as long as expressionImgs.
		for (int i = 0; i < LocalConstant.expressionImgs.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", LocalConstant.expressionImgs[i]);
			emos.add(listItem);
			emoNames.add(LocalConstant.expressionImageNames[i]);
		}
		
		// 生成3页表情图标View
		List<View> pagerViews = new ArrayList<View>();
		// Three fixed pages; getGridView gives each up to 24 emoticons, so at least 48 must exist
		// or subList throws.
		for (int i = 0; i < 3; i++) {
			pagerViews.add(getGridView(i));
		}
		
		top_view_pager.setAdapter(new EmoViewPagerAdapter(pagerViews));
		top_view_pager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			// Keeps the three page dot images in step with the visible page.
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					page0.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page1.setImageDrawable(getResources().getDrawable(R.drawable.page_nonum));
					
					break;
				case 1:
					page1.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page0.setImageDrawable(getResources().getDrawable(R.drawable.page_nonum));
					page2.setImageDrawable(getResources().getDrawable(R.drawable.page_nonum));
					
					break;
				case 2:
					page2.setImageDrawable(getResources().getDrawable(R.drawable.page_now));
					page1.setImageDrawable(getResources().getDrawable(R.drawable.page_nonum));
					page0.setImageDrawable(getResources().getDrawable(R.drawable.page_nonum));
					break;
				
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Builds one page of the emoticon grid from a slice of emos and emoNames; a tap inserts the
	 * emoticon's text name into the comment field.
	 */
	private View getGridView(final int i) {
		View view = View.inflate(this, R.layout.message_viewpage_gridview, null);
		GridView gridView = (GridView) view.findViewById(R.id.chart_face_gv);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		
		final List<String> names = new ArrayList<String>();
		// Page 0 takes items 0–23, page 1 takes 24–47 and page 2 takes 48 to the end, so with 60
		// emoticons the last page holds 12.
		if (i == 0) {
			data.addAll(emos.subList(0, 24));
			names.addAll(emoNames.subList(0, 24));
		} else if (i == 1) {
			data.addAll(emos.subList(24, 48));
			names.addAll(emoNames.subList(24, 48));
		} else if (i == 2) {
			data.addAll(emos.subList(48, emos.size()));
			names.addAll(emoNames.subList(48, emoNames.size()));
		}
		
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.single_expression_cell,
				new String[] { "image" }, new int[] { R.id.image });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				// names holds only this page's slice, so the grid position indexes it directly.
				String temp = names.get(position);
				
				try {
					if (editContent != null && !TextUtils.isEmpty(temp)) {
						// Inserts at the cursor. With text "ab", the cursor at 1 and a
						// four-character name, the result is "a", the name, then "b", and the
						// cursor is placed at 5.
						int start = editContent.getSelectionStart();
						CharSequence content = editContent.getText().insert(start, temp);
						editContent.setText(content);
						// 定位光标位置
						CharSequence info = editContent.getText();
						if (info instanceof Spannable) {
							Spannable spanText = (Spannable) info;
							Selection.setSelection(spanText, start + temp.length());
						}
					}
				} catch (Exception e) {
				}
			}
		});
		return view;
	}

	// 表情分页适配器
	class EmoViewPagerAdapter extends PagerAdapter {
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
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			// Views are reused, never recreated; destroyItem detaches them so they can be added
			// again when the page returns.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}


	/**
	 * Removes, only from the local list, the first comment on the post at position whose plid
	 * matches; the server request is sent separately by showDeleteDialog. position must be in
	 * range and the post must have a comment list; no match leaves the list untouched.
	 */
	protected void DeleteComment(String hfrid, String plid, int position) {
		if(adapter == null || adapter.getList() == null){
			return;
		}
		CircleInfo info = adapter.getList().get(position);
		List<CircleComment> commentlist = info.getCommentlist();
		int deleteIndex = -1;
		for(int i = 0,len = commentlist.size(); i < len; i++){
			if(commentlist.get(i).getPlid().equals(plid)){
				deleteIndex = i;
				break;
			}
		}
		
		if(deleteIndex > -1){
			commentlist.remove(deleteIndex);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Nulls the field after dismissing, so a second call does nothing.
	 */
	public void dismissBottomDialog() {
		if (bottomInputDialog != null) {
			bottomInputDialog.dismiss();
			bottomInputDialog = null;
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// Toggles between the emoticon panel and the soft keyboard: showing the panel hides the
		// keyboard, and hiding the panel brings the keyboard back.
		case R.id.iv_changeToFace:
			if (commentSendRoot != null && faceSendRoot != null) {
				if (faceSendRoot.getVisibility() == View.GONE) {
					faceSendRoot.setVisibility(View.VISIBLE);
					hideInputMethodWindow(editContent);
				} else {
					faceSendRoot.setVisibility(View.GONE);
					showInputMethodWindow(editContent);
				}
			} else {
				hideInputMethodWindow(editContent);
			}
			break;
		case R.id.button_send:
			// An empty comment or a missing target post shows a toast and stops before anything is
			// sent.
			if (editContent != null) {
				String commentData = editContent.getText().toString();
				if (StringUtil.isEmpty(commentData)) {
					showToast("请输入评论内容！");
					
					return;
				}
				if (StringUtil.isEmpty(targetXxid)) {
					showToast("要评论的内容不存在！");
					
					return;
				}
				// targetPlrid and targetHfr may still be null when replying to the post itself
				// rather than to a commenter.
				sendComment(currentpos, targetPlrid, targetHfr, commentData);
			}
			break;
		// Reloads from page 0, replacing the list.
		case R.id.deanCallBtn:
			doGetClassMood(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before initView, because the header is filled from them.
		setContentView(R.layout.my_class_mood_layout);
		fsrid = getIntent().getStringExtra("userid");
		userName = getIntent().getStringExtra("name");
		userPic = getIntent().getStringExtra("userPicPath");
		bjmc = getIntent().getStringExtra("bjmc");
		initTitle();
		initView();
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	  private void initTitle() {
			setTitleText(this, "个人动态", "返回", null, true);
			
			// The arrow and the left text both stop any playing audio before closing.
			getLeftArrow(this).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AudioUtil.stopCurrentAudioPlaying();
					finish();
				}
			});
			getLeftTV(this).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AudioUtil.stopCurrentAudioPlaying();
					finish();
				}
			});
			
		}
	  
	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout)findViewById(R.id.swipy_refresh_layout);
		// A top pull reloads from page 0, and a bottom pull fetches the next page; the spinner is
		// stopped right away rather than when the reply arrives.
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				if(direction == SwipyRefreshLayoutDirection.TOP){
					doGetClassMood(true);
				}else if(direction == SwipyRefreshLayoutDirection.BOTTOM){
					pageNumber++;
					doGetClassMood(false);
				}
				mSwipyRefreshLayout.setRefreshing(false);
			}
		});
		deanCallDataLv = (ListView)findViewById(R.id.refreshListView);
		LayoutInflater inflater = this.getLayoutInflater();
		View headView = inflater.inflate(R.layout.class_mood_header_layout, null);
		// The header is added before setAdapter, which older Android versions require for
		// addHeaderView.
		deanCallDataLv.addHeaderView(headView, null, true);
		RoundImageView avatarView = (RoundImageView)headView.findViewById(R.id.headImg);
		TextView nameView = (TextView)headView.findViewById(R.id.speakerTV);
		TextView tvGradeName = (TextView)headView.findViewById(R.id.name);
		tvGradeName.setText(bjmc);
		nameView.setText(userName);
		adapter = new MyClassMoodAdapter(this, this, classMyMoodClickListener);
		deanCallDataLv.setAdapter(adapter);
		// The avatar is loaded only when a path was passed in.
		if(!StringUtil.isEmpty(userPic))
		ImageLoader.getInstance().displayImage("http://resource.example/"+userPic, avatarView, MyApplication.avOps);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops audio whenever the screen leaves the foreground, not only when it is closed
		// through the title bar.
		AudioUtil.stopCurrentAudioPlaying();
	}
	@Override
	public void onServerDataAcquired(int requestFlag, HttpResult result, boolean isGetNewData) {
		dismissLoadDialog();
		switch (requestFlag) {
		case 27:
			LikeMoodBean lmb = (LikeMoodBean)result.getObj();
			if(result.getResultCode() > 0 && lmb != null){
				// Reads the shared info field set by sendZan: "0" means the last toggle was an
				// unlike.
				if(info.getIfgood().equals("0")){
					showToast("已取消点赞！");
				}else{
					showToast("已点赞！");
				}
			}else{
				showToast("操作失败！");
			}
			break;
		case 29:
			// Closes the action menu, if it was opened, before the result toast.
			if (moreDialog != null) {
				moreDialog.dismiss();
				
			}
			HiddenMoodBean hmb = (HiddenMoodBean)result.getObj();
			if(result.getResultCode() > 0 && hmb != null){
				showToast("屏蔽成功！");
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
			break;
		case 53:
			DeleteMoodBean dmb = (DeleteMoodBean)result.getObj();
			if(result.getResultCode() > 0 && dmb != null){
				showToast("删除成功！");
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
			break;
		case 28:
			IssueMoodBean imb = (IssueMoodBean)result.getObj();
			// Success needs no toast here.
			if(result.getResultCode() > 0 && imb != null){
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} else {
				showToast(result.getResultCode());
			}
			break;
		case 104:
			// Only the result code decides success; a failure with an empty message shows nothing.
			if(result.getResultCode() > 0 ){
				showToast("收藏成功！");
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} 
			break;	
		case 98:
			DeleteCommentBean dcb = (DeleteCommentBean)result.getObj();
			if(result.getResultCode() > 0 && dcb != null){
				showToast("删除成功！");
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				showToast(result.getResultMsg());
			} 
			else {
				showToast(result.getResultCode());
			}
			break;	
		case 48:
			CircleMoodBean obj = (CircleMoodBean)result.getObj();
			if(result.getResultCode() > 0 && obj != null){
				List<CircleInfo> tempList = obj.getInfolist();
				// A non-empty page enables both directions so another page can be pulled; an empty
				// page or a failure allows only a top pull, which stops further paging.
				if(tempList != null && !tempList.isEmpty()){
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				}else{
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				}
				// On a fresh load the list is replaced; otherwise the page is appended below the
				// posts already shown.
				if(isGetNewData){
					adapter.clear();
				}
				adapter.appendToList(obj.getInfolist());
			}else if (!StringUtil.isEmpty(result.getResultMsg())) {
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultMsg());
			} else {
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultCode());
			}
			break;
		default:
			break;
		}
			
	}

	/**
	 * Builds the comment locally with "0" for its id, link and time, and the sender's name plus
	 * title from preferences. It is added to the post only after the server accepts it. The
	 * request reads the fields targetPlrid and targetXxid, not the parameters; onClick passes
	 * those same fields.
	 */
	public void sendComment(int currentPos, String targetPlrid, String targetHfr, String commentData) {
		final CircleComment comment = new CircleComment();
		comment.setPlid("0");
		comment.setXplj("0");
		comment.setPlr(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName") + MyApplication.spUtil.getStrPreferenceByParamName(ap, "userChengwei"));
		comment.setPlrid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		comment.setPlnr(commentData);
		comment.setPlsj("0");
		comment.setHfr(targetHfr);
		comment.setHfrid(targetPlrid);
		showLoadDialog();
		
		//评论数据
		final String content = commentData;
		//评论的目标id
		final String plrid = this.targetPlrid; 
		//评论目标的心情id
		final String xx_id = targetXxid; 
		//当前的索引
		final int itemPos = currentPos;
		
		// Values are copied into finals because the callback runs later, after the fields may have
		// changed.
		ApiRequest.commentMood(content, plrid, xx_id, new HttpResponseCallBack() {
			
			@Override
			public void onSuccess(HttpResult result) {
				dismissLoadDialog();
				dismissBottomDialog();
				if(result.getResultCode() > 0){
					if(adapter == null || adapter.getList() == null){
						return;
					}
					// itemPos must still point at the same item when the response arrives. A
					// refresh in between can attach the comment to another item.
					CircleInfo info = adapter.getList().get(itemPos);
					List<CircleComment> commentlist = info.getCommentlist();
					
					// An item without a comment list gets a new one here.
					if(commentlist == null){
						commentlist = new ArrayList<CircleComment>();
						info.setCommentlist(commentlist);
					}
					// The server's result message becomes the comment's id, so DeleteComment can
					// later match it by plid.
					comment.setPlid(result.getResultMsg());
					// Added at the head, so the newest comment shows first.
					commentlist.add(0, comment);
					
					adapter.notifyDataSetChanged();
					
				}else if (!StringUtil.isEmpty(result.getResultMsg())) {
					showToast(result.getResultMsg());
				} else {
					showToast(result.getResultCode());
				}
			}
			
			@Override
			public void onFailure(HttpResult result) {
				// On failure only the loading dialog closes; the input dialog stays open.
				dismissLoadDialog();
				showToast(result.getResultMsg());
			}
		});
		
	}
	
	/**
	 * Toggles the like locally and records the post in info. Unliking removes the entry whose
	 * zyhid equals the current user id and sets ifgood "0"; if no entry matches, nothing changes.
	 * Liking puts a new entry first and sets ifgood "1".
	 */
	public void sendZan(int position){
		if(adapter == null || adapter.getList() == null){
			return;
		}
		info = adapter.getList().get(position);
		String ifgood = info.getIfgood();
		if(!ifgood.equals("0")){
			// The unlike path expects a non-null like list.
			List<CircleGood> goodlist = info.getGoodlist();
			int deleteIndex = -1;
			for(int i = 0,len = goodlist.size(); i < len; i++){
				if(goodlist.get(i).getZyhid().equals(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"))){
					deleteIndex = i;
					break;
				}
			}
			if(deleteIndex > -1){
				info.setIfgood("0");
				goodlist.remove(deleteIndex);
				adapter.notifyDataSetChanged();
			}
		}else{
			// ArrayList保证顺序
			List<CircleGood> goodlist = info.getGoodlist();
			// As with comments, an item without a like list gets a new one here.
			if(goodlist == null){
				goodlist = new ArrayList<CircleGood>();
				info.setGoodlist(goodlist);
			}
			CircleGood good = new CircleGood();
			good.setZplj("");
			good.setZyhid(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
			good.setZyhmc(MyApplication.spUtil.getStrPreferenceByParamName(ap, "userName") + MyApplication.spUtil.getStrPreferenceByParamName(ap, "userChengwei"));
			goodlist.add(0, good);
			// 标识变成已经点赞了
			info.setIfgood("1");
			adapter.notifyDataSetChanged();
		}
	}
	
	// 1.编辑评论状态的dialog
	public void showBottomInputDialog() {
		// A new dialog is built on each call, rebinding the view fields. Its content is set after
		// show(), because showing an AlertDialog installs its own layout in the window.
		bottomInputDialog = new AlertDialog.Builder(MyClassMoodActiviy.this, R.style.dialog).create();
		bottomInputDialog.show();
		
		Window window = bottomInputDialog.getWindow();
		// Clearing these flags lets the EditText inside the dialog receive focus and bring up the
		// soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.comment_edittext_emo);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		
		commentSendRoot = (LinearLayout) window.findViewById(R.id.send_layout);
		commentSendRoot.setVisibility(View.VISIBLE);
		
		faceSendRoot = (LinearLayout) window.findViewById(R.id.edittext_layout);
		// The dialog opens with the keyboard up and the emoticon panel hidden.
		faceSendRoot.setVisibility(View.GONE);
		
		ImageView changeToEmo = (ImageView) window.findViewById(R.id.iv_changeToFace);
		
		editContent = (EmoticonsEditText) window.findViewById(R.id.editInfo);
		showInputMethodWindow(editContent);
		
		Button sendBtn = (Button) window.findViewById(R.id.button_send);
		
		ViewPager top_view_pager = (ViewPager) window.findViewById(R.id.view_pager);
		page0 = (ImageView) window.findViewById(R.id.page0);
		page1 = (ImageView) window.findViewById(R.id.page1);
		page2 = (ImageView) window.findViewById(R.id.page2);
		
		// Rebuilds the emoticon lists and pages for this dialog's pager.
		initEmoView(top_view_pager);
		
		changeToEmo.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		// On finger up the keyboard is forced open; if it shows, the emoticon panel is hidden.
		// Returning false lets the EditText still handle the touch, such as placing the cursor.
		editContent.setOnTouchListener(new View.OnTouchListener() {
			private InputMethodManager imm = (InputMethodManager) editContent.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
						faceSendRoot.setVisibility(View.GONE);
					}
					break;
				}
				return false;
			}
		});
	}
	
	/**
	 * Confirmation dialog for deleting a comment. On confirm it sends flag 98, passing hfrid as
	 * "xxid", and removes the comment locally straight away; the flag 98 reply only shows a toast.
	 */
	protected void showDeleteDialog(final String hfrid, final String plid, final int position) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.my_class_next_info_prompt);
		window.setGravity(Gravity.CENTER);
		TextView promptInfo = (TextView) window.findViewById(R.id.promptInfo);
		String textInfo = "是否删除该评论?";
		promptInfo.setText(textInfo);
		TextView cancelTV = (TextView) window.findViewById(R.id.cancelTV);
		TextView sureTV = (TextView) window.findViewById(R.id.sureTV);
		cancelTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		sureTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showLoadDialog();
				// 发送删除请求
				Map<String, String> params = new HashMap<String, String>();
				params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
				params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
				params.put("xxid", hfrid);
				params.put("plid", plid);
				HttpWebService.getDataFromServer(98, params, true, MyClassMoodActiviy.this);
				DeleteComment(hfrid, plid, position);
			}
		});
	}

	// 2 更多操作的dialog
	protected void showMoreOperateDialog(final String xxid, final String cjrid, final String userIsVisible, final String canDelete, final int position) {
		moreDialog = new AlertDialog.Builder(this, R.style.translucent_dialog).create();
		moreDialog.setCanceledOnTouchOutside(true);
		View view = getLayoutInflater().inflate(R.layout.more_dialog_view, null);
		moreDialog.setView(view);
		moreDialog.show();
		moreDialog.getWindow().setGravity(Gravity.BOTTOM);
		moreDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		moreDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		moreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The window content is replaced with a second inflation after show(), so the views found
		// below come from that copy, not from the view passed to setView.
		moreDialog.getWindow().setContentView(getLayoutInflater().inflate(R.layout.more_dialog_view, null));
		
		Window window = moreDialog.getWindow();
		FrameLayout deleteFL = (FrameLayout) window.findViewById(R.id.item_delete_mood_fl);
		final TextView likeTV = (TextView) window.findViewById(R.id.tv_it_like);
		final TextView blockTV = (TextView) window.findViewById(R.id.tv_block);
		TextView shoucangTV = (TextView) window.findViewById(R.id.tv_collection);

		// The collect button only closes the menu and shows a not-supported toast.
		shoucangTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moreDialog.dismiss();
				showToast("暂不支持该功能！");
			}
		});
		
		// Sends flag 104 with the current user, the post id and fixed file fields; the menu stays
		// open.
		likeTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//收藏的操作
				Map<String, String> params1 = new HashMap<String, String>();
				params1.put("yhid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
				params1.put("xxid", xxid);
				params1.put("wjmc", "sample");
				params1.put("wjdz", "sample");
				params1.put("vrtime", "20");
				params1.put("wjlx", "2");
				params1.put("rq", "2015-12-10");
				HttpWebService.getDataFromServer(104, params1, true, MyClassMoodActiviy.this);
				
			}
		});
		
		//删除此条动态
		if ("1".equals(canDelete)) {
			deleteFL.setVisibility(View.VISIBLE);
			blockTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 发送删除请求
					moreDialog.dismiss();
					showLoadDialog();
					Map<String, String> params = new HashMap<String, String>();
					params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
					params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
					params.put("plrid", cjrid);
					// The list position is sent as text, so position 3 becomes "3"; the local list
					// is not changed, as the flag 53 reply only shows a toast.
					params.put("pm", String.valueOf(position));
					params.put("xxid", xxid);
					HttpWebService.getDataFromServer(53, params, true, MyClassMoodActiviy.this);
				}
			});
			
		} else {
			deleteFL.setVisibility(View.GONE);
		}
	}
}
