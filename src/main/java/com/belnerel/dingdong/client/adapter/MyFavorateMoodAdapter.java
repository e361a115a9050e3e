/*
 * Renders collected mood posts (MyCollInfo) as rows with an avatar, a name, an optional coloured
 * tag label, text, time, an optional voice clip and a picture grid, and reports delete taps to a
 * listener. getExView stores the row's views in instance fields, and initText, initVoice and
 * initPic then work on those fields, so they act on the row being bound only inside a getExView
 * call. initText hides the picture grid and the voice panel first, and the attachment helpers show
 * them again only when matching attachments exist. A voice clip also hides the text.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.MyCollInfo;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.MyGridView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFavorateMoodAdapter extends BaseListAdapter<MyCollInfo> {
	Context mContext;
	private LayoutInflater inflater;
	private EmoticonsTextView contentTv;
	private ImageButton voiceBtn;
	private FrameLayout voiceRoot;
	private MyGridView picGv;
	private ImageView deleteIV;
	private TextView nameTv;
	private RoundImageView headIV;
	private TextView timeTv;
	private TextView voiceTime;
	/**
	 * Three quarters of the display width in pixels, used as the base for sizing the picture grid;
	 * for example, a 1080-pixel display gives 810, so a picture column is 270 wide.
	 */
	private int screen;
	OnDeleteBtnClickedListener deleteBtnClickedListener;
	

	public MyFavorateMoodAdapter(Activity act, Context ctx,OnDeleteBtnClickedListener listener) {
		super();
		mContext = ctx;
		deleteBtnClickedListener = listener;
		inflater = LayoutInflater.from(mContext);
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen = (int) Math.round(dm.widthPixels * 0.75);
	}

	@Override
	protected View getExView(final int pos, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.mood_item_forepart, null);
		// These fields are overwritten for each row, so they refer to the views of the row being
		// bound until the next getExView call.
		headIV = ViewHolder.get(convertView, R.id.headIV);
		nameTv = ViewHolder.get(convertView, R.id.friend_name_tv);
		TextView posLabTV = ViewHolder.get(convertView, R.id.position_label_tv);
		timeTv = ViewHolder.get(convertView, R.id.time_tv);
		picGv = ViewHolder.get(convertView, R.id.pic_gridview);
		deleteIV = ViewHolder.get(convertView, R.id.delete_item);
		contentTv = ViewHolder.get(convertView, R.id.mood_content_tv);
		voiceRoot = ViewHolder.get(convertView, R.id.voice_layout);
		voiceBtn = ViewHolder.get(convertView, R.id.voice_btn);
		ImageView voiceImg = ViewHolder.get(convertView, R.id.voice_img);
		voiceImg.setTag(pos);
		voiceTime = ViewHolder.get(convertView, R.id.voice_time_tv);

		// The default avatar is set before the item is read, so a row whose item has no avatar
		// shows the default rather than the previous row's image.
		headIV.setImageResource(R.drawable.img_touxiang);
		
		final MyCollInfo item = mList.get(pos);
		if (item != null) {
			String avatar = item.getXplj();
			List<Attach> allAttach = item.getAttachlist();

			
			if (!StringUtil.isEmpty(avatar)){
				ImageLoader.getInstance().displayImage(
						"http://files.example/" + avatar, headIV,
						MyApplication.avOps);
			}

			
			initText(posLabTV, item);

			// A new listener is set on each bind so it captures this row's item and position. The
			// listener receives the item's xxbm together with the position, which can then be
			// passed to deleteItem.
			deleteIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteBtnClickedListener.onDeleteBtnClick(item.getXxbm(), pos);
				}
			});
			
			if (allAttach != null && !allAttach.isEmpty()) {
				List<Attach> picAttachList = new ArrayList<Attach>();
				Attach voiceAttach = null;
				// Attachments of type "2" are collected as pictures and type "1" as the voice
				// clip. If several are type "1", the last one wins, and any other type is ignored.
				for (Attach a : allAttach) {
					String fjlx = a.getFjlx();
					if ("2".equals(fjlx)) {
						//picture
						picAttachList.add(a);
					} else if ("1".equals(fjlx)) {
						voiceAttach = a;
					}
					
				}
				initVoice(voiceImg, allAttach, voiceAttach);
				initPic(allAttach, picAttachList);
			}

		}

		return convertView;
	}
	
	@Override
	protected void onReachBottom() {

	}

	/**
	 * Reads only the first entry of the tag config, so that list must hold at least one element. A
	 * non-empty name there replaces the poster and is drawn in day_color; otherwise getFbr() is
	 * shown in the normal title colour. The tag label is shown with its text when a tag exists and
	 * is made INVISIBLE otherwise, which keeps its space in the layout.
	 */
	public void initText(TextView posLabTV, MyCollInfo item) {
		

		if (item.getTagconfig().get(0) != null) {
			if (item.getTagconfig().get(0).getName() != null
					&& !item.getTagconfig().get(0).getName().isEmpty()) {
				nameTv.setText(item.getTagconfig().get(0).getName());
				nameTv.setTextColor(mContext.getResources().getColor(R.color.day_color));
			} else {
				nameTv.setText(item.getFbr());
				nameTv.setTextColor(mContext.getResources().getColor(R.color.word_main_title_color));
			}
			if (item.getTagconfig().get(0).getTag() != null
					&& !item.getTagconfig().get(0).getTag().isEmpty()) {
				posLabTV.setVisibility(View.VISIBLE);
				posLabTV.setText(item.getTagconfig().get(0).getTag());

				if (item.getTagconfig().get(0).getBgcolor() != null) {

					// Colors are "r,g,b" strings; a missing part or non-numeric text throws.
					// getColor() is read only when it is present.
					int bgr = Integer.valueOf(item.getTagconfig().get(0)
							.getBgcolor().split(",")[0]);
					int bgg = Integer.valueOf(item.getTagconfig().get(0)
							.getBgcolor().split(",")[1]);
					int bgb = Integer.valueOf(item.getTagconfig().get(0)
							.getBgcolor().split(",")[2]);
					
					if (item.getTagconfig().get(0).getColor() != null) {
						int fgr = Integer.valueOf(item.getTagconfig().get(0)
								.getColor().split(",")[0]);
						int fgg = Integer.valueOf(item.getTagconfig().get(0)
								.getColor().split(",")[1]);
						int fgb = Integer.valueOf(item.getTagconfig().get(0)
								.getColor().split(",")[2]);
					
						posLabTV.setTextColor(Color.rgb(fgr, fgg, fgb));
					}

					// The drawable shares its state with other users of that resource, so it is
					// mutated before its color is set.
					GradientDrawable myGrad = (GradientDrawable) mContext
							.getResources().getDrawable(
									R.drawable.shape_circle_posbg).mutate();
					// For example, a bgcolor of "255,128,0" fills the label with
					// Color.rgb(255,128,0).
					myGrad.setColor(Color.rgb(bgr, bgg, bgb));
					posLabTV.setBackground(myGrad);
				}
			} else {
				posLabTV.setVisibility(View.INVISIBLE);
			}
		}
		contentTv.setText(item.getNr());
		contentTv.setTextColor(mContext.getResources().getColor(R.color.text_black_light));
		timeTv.setText(item.getScsj());

		if (!StringUtil.isEmpty(item.getNr())) {
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setText(item.getNr());
		} else {
			contentTv.setVisibility(View.GONE);
		}
		// Both attachment areas start hidden here, so rows without attachments show neither.
		picGv.setVisibility(View.GONE);
		voiceRoot.setVisibility(View.GONE);
	}

	private void initPic(List<Attach> allAttach, final List<Attach> picAttachList) {
		if (!picAttachList.isEmpty()) {
			picGv.setVisibility(View.VISIBLE);
			// The adapter is given the pictures only, and the grid is sized by their count.
			PicAdapter picAdapter = new PicAdapter(mContext, picAttachList,
					null, screen);
			picGv.setAdapter(picAdapter);
			setGvLayout(picGv, picAttachList.size());
			picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only picture paths are passed on; the grid holds the same pictures, so the
					// clicked position is an index into this list.
					ArrayList<String> path = new ArrayList<String>();
					// The URL list is rebuilt on every tap from the captured picture list.
					// ImageListBrowseActivity receives it under "list" and the tapped index under
					// "position".
					for (int i = 0; i < picAttachList.size(); i++) {
						path.add("http://files.example/" + picAttachList.get(i)
								.getFjnr());
					}
					Intent intent = new Intent(mContext,
							ImageListBrowseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", path);
					intent.putExtras(bundle);
					intent.putExtra("position", position);
					mContext.startActivity(intent);
				}
			});
		} else {
			picGv.setVisibility(View.GONE);
		}
	}

	private void initVoice(final ImageView voiceImg, List<Attach> allAttach, Attach voiceAttach) {
		if (voiceAttach != null) {
			contentTv.setVisibility(View.GONE);
			voiceRoot.setVisibility(View.VISIBLE);

			if (allAttach != null && !allAttach.isEmpty()) {
				// The clip length is shown followed by two apostrophes. The play button hands
				// AudioUtil the prefixed file path together with voiceImg.
				voiceTime.setText(voiceAttach.getNrcd() + "''");
				final String fjnr = voiceAttach.getFjnr();
				voiceBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AudioUtil.playAudio(
								"http://files.example/" + fjnr,
								voiceImg);
					}
				});

			}

		} else {
			voiceRoot.setVisibility(View.GONE);
		}
	}
	/**
	 * Rows are screen/3 tall and each column is screen/3 + 2 wide. Up to three pictures share one
	 * row with one column each; exactly four use two columns at double height; five or more use
	 * three columns at double height. With screen 810, two pictures give 544 by 270 and four give
	 * 544 by 540.
	 */
	private void setGvLayout(MyGridView gv, int imgCount) {
		ViewGroup.LayoutParams layparams = gv.getLayoutParams();
		layparams.height = screen / 3;
		if (imgCount <= 3) {
			layparams.width = (screen / 3 + 2) * imgCount;
			gv.setNumColumns(imgCount);
		} else if (imgCount <= 4) {
			layparams.width = (screen / 3 + 2) * 2;
			gv.setNumColumns(2);
			layparams.height *= 2;
		} else if (imgCount >= 5) {
			layparams.width = (screen / 3 + 2) * 3;
			gv.setNumColumns(3);
			layparams.height *= 2;
		}

		gv.setLayoutParams(layparams);
	}

	/**
	 * Negative positions are ignored. A valid position is removed from mList and the list is
	 * redrawn, so every later position shifts down by one.
	 */
	public void deleteItem(int pos) {
		if (pos >= 0) {
			mList.remove(pos);
			notifyDataSetChanged();
		}
	}

	// notified when the delete button of an item is tapped
	public interface OnDeleteBtnClickedListener {
		/**
		 * xxbm is the item's getXxbm() value and position is its index in the list at bind time.
		 */
		void onDeleteBtnClick(String xxbm, int position);
	}

}
