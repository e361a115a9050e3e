/*
 * Builds and fills one list row for a class post: the sender header with avatar, name, tag and
 * time, then the text, a voice clip or pictures, the likes line and the comment thread. The
 * constructor stores the click listener and works out three quarters of the screen width. initView
 * binds the views to the CircleInfo bean in a fixed order. initText hides the picture and voice
 * views, and the attachment step then shows them again as needed, before likes and comments are
 * drawn. Likes, the more menu and each comment line report back through ClassMoodClickListener
 * with the post id and this row's position, while the avatar or name opens MyClassMoodActiviy.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.sellero.rjwhparent.activity.MyClassMoodActiviy;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter.ClassMoodClickListener;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleComment;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.Tag;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.MyGridView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级说说类型适配器
 */
public class ClassMoodContentAdapter extends ClassMoodItem implements
		OnClickListener {

	/**
	 * View references are looked up again on every initView call, because the row's root view may
	 * be a reused one.
	 */
	private RoundImageView headIV;
	private TextView nameTv;
	private TextView nameCwTv;

	private TextView timeTv;

	private MyGridView picGv;
	private ImageView oneImageView;

	private LinearLayout commentIv;
	private LinearLayout commentRootView;
	private LinearLayout commentRoot;

	private LinearLayout moreIbLL;

	private EmoticonsTextView contentTv;

	private FrameLayout voiceRoot;
	ImageView voiceImg;
	private ImageButton voiceBtn;
	private TextView voiceTime;

	private LinearLayout goodIv;
	private LinearLayout goodRootView;
	private TextView goodNamesTv;

	private ImageView goodimg;
	/**
	 * Picture attachments (type "2") of the current post, rebuilt in initView whenever the post
	 * has attachments; initPic and the grid click handler read it.
	 */
	ArrayList<Attach> picList;

	/**
	 * The voice attachment (type "1"); if several are present, the last one in the list wins
	 * because each match overwrites it.
	 */
	private Attach attachVoice;
	
	/**
	 * May be null, since the first constructor never sets it; every use is guarded, so clicks then
	 * do nothing.
	 */
	ClassMoodClickListener classMoodClickListener;

	public ClassMoodContentAdapter(int position, CircleInfo beanInfo,
			Context context, LayoutInflater layoutInflater, View rootView) {
		super(position, beanInfo, context, layoutInflater, rootView);
	}

	/**
	 * Screen width in pixels and three quarters of it, set only by the listener-taking constructor
	 * and passed to PicAdapter as a size.
	 */
	private int width_screen;
	private int screen;
	
	public ClassMoodContentAdapter(int position, CircleInfo beanInfo,
			Context context, LayoutInflater layoutInflater, View rootView,ClassMoodClickListener listener) {
		super(position, beanInfo, context, layoutInflater, rootView);
		this.classMoodClickListener = listener;
		
		// Reads the display metrics through the window manager, so context must be an Activity or
		// the cast throws. For example, a width of 1080 px gives screen = round(810.0) = 810.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width_screen = dm.widthPixels;
		screen = (int) Math.round(width_screen * 0.75);
	}

	@Override
	public View initView() {
		// Inflates only when no root view was passed in; otherwise the given view is rebound with
		// this post's data.
		if (mRootView == null) {
			mRootView = mInflater.inflate(
					R.layout.item_lv_classmood_content_type, null);
		}
		headIV = ViewHolder.get(mRootView, R.id.imgv_item_classmood_content_user_icon);
		nameTv = ViewHolder.get(mRootView, R.id.tv_item_classmood_content_user_name);
		nameCwTv = ViewHolder.get(mRootView, R.id.tv_item_classmood_content_user_cw);
		timeTv = ViewHolder.get(mRootView, R.id.tv_item_classmood_content_time);
		oneImageView = ViewHolder.get(mRootView, R.id.imgv_item_classmood_content_one_image);
		picGv = ViewHolder.get(mRootView, R.id.gridv_item_classmood_content_pictures);
		goodIv = ViewHolder.get(mRootView, R.id.lly_item_classmood_content_good_root);
		goodRootView = ViewHolder.get(mRootView, R.id.lly_item_classmood_content_praise_root);
		commentIv = ViewHolder.get(mRootView, R.id.lly_item_classmood_content_comment_root);
		commentRootView = ViewHolder.get(mRootView, R.id.llv_item_classmood_content_comments_root);

		moreIbLL = ViewHolder.get(mRootView, R.id.lly_item_classmood_content_more_root);

		goodNamesTv = ViewHolder.get(mRootView, R.id.tv_item_classmood_content_good_zyhmc);
		commentRoot =  ViewHolder.get(mRootView, R.id.llv_item_classmood_content_comments);
		
		contentTv = ViewHolder.get(mRootView,
				R.id.tv_item_classmood_content_content_pictures);

		
		voiceRoot = ViewHolder.get(mRootView, R.id.flv_item_classmood_content_voice_root);
		voiceImg  = ViewHolder.get(mRootView, R.id.imgv_item_classmood_content_voice_f_tag);
		// Tags the voice indicator with this row's position before it is handed to AudioUtil for
		// playback.
		voiceImg  .setTag(mPoistion);
		voiceBtn = ViewHolder.get(mRootView, R.id.img_item_classmood_content_voice_content);
		voiceTime = ViewHolder.get(mRootView, R.id.tv_item_classmood_content_voice_time);
		goodimg = ViewHolder.get(mRootView, R.id.imgv_item_classmood_content_good);

		// Clears comment lines left over from a previous bind of a reused view; without this,
		// comments would pile up on each rebind.
		commentRoot.removeAllViews();
		
		// Without a bean, the row is returned with no data and no click listeners set.
		if (mCircleInfo == null) {
			return mRootView;
		}

		// The avatar path is relative and is loaded from the fixed resource prefix; with an empty
		// path the image view keeps whatever it showed before.
		if (!StringUtil.isEmpty(mCircleInfo.getXplj())) {
			ImageLoader.getInstance().displayImage("http://resource.example/" + mCircleInfo.getXplj(), headIV,
					MyApplication.bgOps);

		}
		nameTv.setOnClickListener(this);
		headIV.setOnClickListener(this);
		commentIv.setOnClickListener(this);
		goodIv.setOnClickListener(this);
		moreIbLL.setOnClickListener(this);
		// 文本设置
		initText();

		//初始化 录音/图片  将bean对象转化为 接收对象
		if (mCircleInfo.getAttachlist() != null
				&& !mCircleInfo.getAttachlist().isEmpty()) {
			// Splits the attachments by their fjlx code. Other codes are ignored, and both the
			// list and attachVoice are reset so nothing carries over from a previous post.
			picList = new ArrayList<Attach>();
			attachVoice = null;
			
			for(Attach attach : mCircleInfo.getAttachlist()){
				String type = attach.getFjlx();
				if("2".equals(type)){
					picList.add(attach);
				}
				else if("1".equals(type)){
					attachVoice = attach;
				}
			}
			
			//初始化录音
			initVoice();
			//初始化图片
			initPic();
		} 
		
		//初始化点赞
		initZan();
		//初始化评论
		initComment();

		return mRootView;
	}
	
	
	//初始化评论
		private void initComment() {

			if(mCircleInfo.getCommentlist()!= null&& !mCircleInfo.getCommentlist().isEmpty()){
				commentRootView.setVisibility(View.VISIBLE);
				for(final CircleComment bean :mCircleInfo.getCommentlist()) {
					final String plr = bean.getPlr();
					final String plid = bean.getPlid();
					final String hfr = bean.getHfr();
					final String plrid = bean.getPlrid();
					final String plnr = bean.getPlnr();
					if(StringUtil.isEmpty(bean.getHfr()) || bean.getHfr() == null){
						//回帖人为空 代表只是评论
						LinearLayout root = new LinearLayout(mContext);
						root.setOrientation(LinearLayout.VERTICAL);
						root.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						//再此对评论人的ID放入TAG中 ，以便点击开始回复时能找到回复人的ID
						root.setTag(bean.getPlrid());
						root.setClickable(true);
						root.setBackgroundResource(R.drawable.bg_myclassmood_content_comment_item);
						
						EmoticonsTextView tv = new EmoticonsTextView(mContext);
						tv.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						//拼接字符：单纯的评论  xx:xx
						String comments = plr + ":" + plnr;
						SpannableString ss = new SpannableString(comments);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.btn_blue_bg)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), plr.length(), (plr + ":" + plnr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(ss);
						root.addView(tv);
						commentRoot.addView(root);	

						root.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Compares the logged-in user id from preferences with the comment
								// author id; a null stored id would throw here.
								if(MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid").equals(plrid)){
									//如果点击的评论是自己发布的 弹出删除评论对话框
									if(classMoodClickListener!=null){
										classMoodClickListener.onCommentDeleteClickListener(mCircleInfo.getXxid(), plid,mPoistion);			
									}
								}
								else{
									//如果点击的评论不是自己发布的 弹出评论对话框
									if(classMoodClickListener!=null){
										classMoodClickListener.onCommentAnswerClicked(mCircleInfo.getXxid(), plrid,plr,mPoistion);			
									}
								}
								
							}
						});
					}
					else{
						//回帖人不为空 代表是回复评论		
						//评论内容
						LinearLayout root = new LinearLayout(mContext);
						root.setOrientation(LinearLayout.VERTICAL);
						root.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						
						root.setClickable(true);
						
						root.setBackgroundResource(R.drawable.bg_myclassmood_content_comment_item);
						EmoticonsTextView tv = new EmoticonsTextView(mContext);
						tv.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						
						//拼接字符
						String comments = plr + "回复" + hfr + ":" + plnr;
						SpannableString ss = new SpannableString(comments);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.btn_blue_bg)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.btn_blue_bg)), plr.length() + 2, plr.length() + hfr.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), plr.length(), plr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), plr.length() + hfr.length() + 3, (plr + "回复" + hfr + ":" + plnr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(ss);
						root.addView(tv);
						commentRoot.addView(root);	
						
						root.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid").equals(plrid)){
									//如果点击的评论是自己发布的 弹出删除评论对话框
									if(classMoodClickListener!=null){
										classMoodClickListener.onCommentDeleteClickListener(mCircleInfo.getXxid(), plid,mPoistion);			
									}
								}
								else{
									//如果点击的评论不是自己发布的 弹出评论对话框
									if(classMoodClickListener!=null){
										classMoodClickListener.onCommentAnswerClicked(mCircleInfo.getXxid(), plrid,plr,mPoistion);			
									}
								}
							}
						});
						
					}
				}
		}
		else{
			// Hides the whole comments block when the post has no comments.
			commentRootView.setVisibility(View.GONE);
		}

	}
	//初始化点赞
	private void initZan() {
		if(mCircleInfo.getIfgood()!= null&&!mCircleInfo.getIfgood().isEmpty()){

			if(mCircleInfo.getIfgood().equals("0")){
				goodimg.setBackgroundResource(R.drawable.good_normal);
			}else{
				goodimg.setBackgroundResource(R.drawable.good_press);
			}
			
		
		}
		
		if(mCircleInfo.getGoodlist()!= null&& !mCircleInfo.getGoodlist().isEmpty()){
			goodRootView.setVisibility(View.VISIBLE);
		
			StringBuilder goodNames = new StringBuilder();
			// Joins the liker names with "、", placing no separator after the last name.
			for(int i=0;i<mCircleInfo.getGoodlist().size();i++){
				goodNames.append(mCircleInfo.getGoodlist().get(i).getZyhmc());
				if(i != (mCircleInfo.getGoodlist().size()-1)){
					goodNames.append("、");	
				}
			}

			// A single liker shows just the name in the like colour. Two or more append "等N人赞" in
			// black, so "A、B" becomes "A、B等2人赞", with [0,3) coloured and [3,7) black.
			if(mCircleInfo.getGoodlist().size()<2){
				SpannableString ss = new SpannableString(goodNames.toString());
				ss.setSpan(new ForegroundColorSpan(mContext.getResources()
						.getColor(R.color.good_text_color)), 0,
						goodNames.toString().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				goodNamesTv.setText(ss);
				
			}else{
				String text = goodNames.toString()+"等"+mCircleInfo.getGoodlist().size()+"人赞";

				SpannableString ss = new SpannableString(text);
				ss.setSpan(new ForegroundColorSpan(mContext.getResources()
						.getColor(R.color.good_text_color)), 0,
						goodNames.toString().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(mContext.getResources()
						.getColor(R.color.black)), goodNames.toString().length(),
						text.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				goodNamesTv.setText(ss);
			}
			
	
		}else{
			goodRootView.setVisibility(View.GONE);
		}
	}
	
	
	

	/**
	 * A voice attachment replaces the text: contentTv is hidden even when nr is non-empty, because
	 * initText ran first and showed it.
	 */
	private void initVoice(){
		if(attachVoice!=null){
			contentTv.setVisibility(View.GONE);
			voiceRoot.setVisibility(View.VISIBLE);
			if(mCircleInfo.getAttachlist() != null && !mCircleInfo.getAttachlist().isEmpty()){
					// Shows the clip length nrcd followed by two apostrophes, for example "12''".
					// Playback uses the relative fjnr path under the fixed resource prefix.
					voiceTime.setText(attachVoice.getNrcd()+"''");
					final String url = attachVoice.getFjnr();
					voiceBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							AudioUtil.playAudio("http://resource.example/" + url, voiceImg);
						}
					});
			}
		}else{
			voiceRoot.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Assumes picList was just rebuilt in initView. One picture shows in the large single image
	 * view, and more than one uses the grid.
	 */
	private void initPic(){
		if(!picList.isEmpty()){
			
			if(picList.size() == 1){
				//只有一张图
				oneImageView.setVisibility(View.VISIBLE);
				picGv.setVisibility(View.GONE);
				
				// The browser activity gets a one-item URL list and starts at index 0.
				final String url = "http://resource.example/" +picList.get(0).getFjnr();
				final ArrayList<String> list = new ArrayList<String>();
				list.add(url);
				oneImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("list", list);
						intent.putExtras(bundle);
						intent.putExtra("position", 0);
						mContext.startActivity(intent);
					}
				});
				ImageLoader.getInstance().displayImage(url, oneImageView,MyApplication.bigOps);
			}else if(picList.size() > 1){
				//多张图
				oneImageView.setVisibility(View.GONE);
				picGv.setVisibility(View.VISIBLE);			
				// The grid adapter is given the post's full attachment list plus the 3/4-width
				// size.
				PicAdapter picAdapter = new PicAdapter(mContext,mCircleInfo.getAttachlist(),null,screen);
				picGv.setAdapter(picAdapter);
		
				picGv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
						ArrayList<String> list = new ArrayList<String>();
						// The URL list is built from picList at click time, and the grid position
						// is passed as the starting index in the image browser.
						for(int i = 0; i<picList.size();i++){
							list.add("http://resource.example/" +picList.get(i).getFjnr());
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("list", list);
						intent.putExtras(bundle);
						intent.putExtra("position", position);
						mContext.startActivity(intent);
					}
				});
			}
		}else{
			picGv.setVisibility(View.GONE);
			oneImageView.setVisibility(View.GONE);
		}
	}

	
	//初始化文本颜色
	private void initText(){
			List<Tag> tagList = mCircleInfo.getTagconfig();
			//初始化姓名 和 职务
			// Without a first tag, the sender name is shown with no tag.
			nameTv.setText(mCircleInfo.getFsr());
			nameCwTv.setVisibility(View.INVISIBLE);
			if(tagList!=null&&!tagList.isEmpty()){
				// Only the first tag is used.
				if(tagList.get(0)!=null){
					if(tagList.get(0).getName()!= null&&!tagList.get(0).getName().isEmpty()){
						nameTv.setText(tagList.get(0).getName());
					}
					else{
						nameTv.setText(mCircleInfo.getFsr());
					}
					nameTv.setTextColor(mContext.getResources().getColor(R.color.blue));
					//初始化班级标签
					if(tagList.get(0).getTag()!=null&&!tagList.get(0).getTag().isEmpty()){
						nameCwTv.setVisibility(View.VISIBLE);
						nameCwTv.setText(tagList.get(0).getTag());
						
						if(tagList.get(0).getBgcolor() != null){
							// Background and text colours are "r,g,b" strings of decimal
							// components, for example "255,128,0", which gives
							// Color.rgb(255,128,0).
							int r = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[0]);
							int g = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[1]);
							int b = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[2]);
							
							int t_r = Integer.valueOf(tagList.get(0).getColor().split(",")[0]);
							int t_g = Integer.valueOf(tagList.get(0).getColor().split(",")[1]);
							int t_b = Integer.valueOf(tagList.get(0).getColor().split(",")[2]);
							nameCwTv.setTextColor(Color.rgb(t_r, t_g, t_b));
							
							// The tag's background colour is applied to this row's own copy of the
							// rounded-corner drawable.
							GradientDrawable shape = (GradientDrawable) mContext.getResources().getDrawable(
									R.drawable.bg_corner_rect_tag).mutate();
							shape.setColor(Color.rgb(r, g, b));
							nameCwTv.setBackground(shape);
						}
					}
					else{
						nameCwTv.setVisibility(View.INVISIBLE);
					}
			
				}
			}
			//初始化时间
			if(mCircleInfo.getFssj() != null){
				timeTv.setText(mCircleInfo.getFssj());
				timeTv.setTextColor(mContext.getResources().getColor(R.color.editlog_time_text));
				}
			//初始化内容
			if(!StringUtil.isEmpty(mCircleInfo.getNr())){
				contentTv.setTextColor(mContext.getResources().getColor(R.color.black));
				contentTv.setText(mCircleInfo.getNr());
				contentTv.setVisibility(View.VISIBLE);
			}
			else{
				contentTv.setVisibility(View.GONE);
			}
			picGv.setVisibility(View.GONE);
			oneImageView.setVisibility(View.GONE);
			voiceRoot.setVisibility(View.GONE);
		}
	
	/**
	 * Picks the grid columns from the picture count: up to 3 pictures use that many columns, 4
	 * uses a 2×2 layout, and 5 or more use 3. Setting the same layout params again asks the grid
	 * to lay out afresh.
	 */
	private void setGvLayout(MyGridView gv, int len) {
        LayoutParams linearParam = gv.getLayoutParams(); // 取控件当前的布局参数
        if (len <= 3) {
            gv.setNumColumns(len); // 设置每行列数
        } else if (len <= 4) {
            gv.setNumColumns(2);
        } else if (len >= 5) {
            gv.setNumColumns(3); // 设置每行列数
        }
        gv.setLayoutParams(linearParam); // 使设置好的布局参数应用到控件
    }
	
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lly_item_classmood_content_good_root:
				if(classMoodClickListener!=null){
					classMoodClickListener.onGoodClicked(mCircleInfo.getXxid(), mCircleInfo.getFsrid(), "1",mPoistion);			
				}
				break;
			case R.id.lly_item_classmood_content_more_root:
				if(classMoodClickListener!=null){
					classMoodClickListener.onMoreBtnClicked(mCircleInfo.getXxid(), mCircleInfo.getFsrid(),mCircleInfo.getSfkpb(),mCircleInfo.getSfksc(),mPoistion);			
				}
				break;
			case R.id.imgv_item_classmood_content_user_icon:
			case R.id.tv_item_classmood_content_user_name:
				// Opens the sender's own post list with id, name, class name and avatar path. It
				// is started for a result with request code 1, which needs mContext to be an
				// Activity.
				Intent intent = new Intent(mContext,MyClassMoodActiviy.class);
				intent.putExtra("userid",mCircleInfo.getFsrid());
				intent.putExtra("name",mCircleInfo.getFsr());
				intent.putExtra("bjmc",mCircleInfo.getBjmc());
				intent.putExtra("userPicPath",mCircleInfo.getXplj());
				((Activity)mContext).startActivityForResult(intent,1);
				break;
			case R.id.lly_item_classmood_content_comment_root:
				if(classMoodClickListener!=null){
					classMoodClickListener.onCommentAnswerClicked(mCircleInfo.getXxid(), null,null,mPoistion);
				}
				break;
			default:
				break;
			}
	}

}
