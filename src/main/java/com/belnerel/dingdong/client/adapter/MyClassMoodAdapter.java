/*
 * Binds each feed entry of a CircleInfo list to a recycled row. The row shows the poster, a tag or
 * notice header, text, at most one voice clip, pictures, likes and comments. getExView inflates or
 * reuses the row and calls initText first, which resets the shared views. It then splits the
 * attachments into pictures and a voice clip for initVoice and initPic, and finishes with
 * initButton, initZan and initComment. Taps on the like, comment and more buttons and on comment
 * lines go to the single ItemMyClassMoodClickListener; image taps, the play button and type "6"
 * content open activities or play audio directly, and the screen width read in the constructor is
 * kept to size picture grids.
 */
package com.belnerel.dingdong.client.adapter;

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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.ImageListBrowseActivity;
import com.sellero.rjwhparent.activity.MyClassMoodActiviy;
import com.sellero.rjwhparent.activity.OaFoodListActivity;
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
 * Rows are built from mList, which the base adapter holds. getExView is called for each visible
 * position and must undo every state that a previous entry left on a recycled view.
 */
public class MyClassMoodAdapter extends BaseListAdapter<CircleInfo> {
    /**
     * screen is 75% of the display width in pixels and is the width budget passed to PicAdapter
     * and used by setGvLayout; width_screen is the raw width.
     */
    private int screen, width_screen;

    /**
     * May be null; every handler checks it before calling, so with no listener taps on the buttons
     * and comment lines do nothing.
     */
    ItemMyClassMoodClickListener classMyMoodClickListener = null;
    Context mContext;
    private LayoutInflater inflater;

    /**
     * The activity is needed only to read the display metrics; the context is kept for inflation,
     * resources and starting activities. Example: a display 1080 pixels wide gives screen =
     * round(810.0) = 810.
     */
    public MyClassMoodAdapter(MyClassMoodActiviy activity, Context context,
                              ItemMyClassMoodClickListener classMyMoodClickListener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.classMyMoodClickListener = classMyMoodClickListener;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width_screen = dm.widthPixels;
        screen = (int) Math.round(width_screen * 0.75);

    }

    /**
     * Listeners are set again on every bind, so a recycled row's buttons always carry the current
     * entry and position, not those of the entry it showed before. Each handler passes the entry's
     * xxid and the fsrid given by the caller; the like button also sends the current ifgood value,
     * and the more button sends sfkpb and sfksc as its third and fourth arguments.
     */
    private void initButton(final int position, LinearLayout btnZan, LinearLayout btnComment,
                            LinearLayout btnMore, final CircleInfo info, final String fsrid, final String sfkpb, String sfksc) {
        btnComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classMyMoodClickListener != null) {
                    classMyMoodClickListener.onCommentAnswerClicked(info.getXxid(), fsrid, info.getFsr(), position);
                }
            }
        });
        btnZan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classMyMoodClickListener != null) {
                    classMyMoodClickListener.onGoodClicked(info.getXxid(), fsrid, info.getIfgood(), position);
                }
            }
        });
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classMyMoodClickListener != null) {
                    classMyMoodClickListener.onMoreBtnClicked(info.getXxid(), fsrid, sfkpb, sfksc, position);
                }
            }
        });

    }

    /**
     * Adds one clickable line per comment to layoutContent, which getExView empties beforehand,
     * and shows tvUnfold only when the entry has at least one comment. A null or empty comment
     * list hides tvUnfold and adds nothing. Lines are added in list order, as
     * "commenter回复reply-to:text" when hfr is non-empty and "commenter:text" otherwise.
     */
    private void initComment(final int position, LinearLayout tvUnfold,
                             LinearLayout layoutContent, final CircleInfo info) {
        if (info.getCommentlist() != null && !info.getCommentlist().isEmpty()) {

            tvUnfold.setVisibility(View.VISIBLE);

            for (final CircleComment item : info.getCommentlist()) {
                final String plr = item.getPlr();// 评论人
                final String hfr = item.getHfr();// 回复人
                final String plid = item.getPlid();// 评论id
                final String plrid = item.getPlrid();// 评论人id
                final String plnr = item.getPlnr();// 评论内容

                // The branch depends only on hfr being non-empty; both branches install the same
                // click behaviour.
                if (!StringUtil.isEmpty(item.getHfr())) {
                    // 此评论包含回复 ** 回复 **
                    LinearLayout commentItem = new LinearLayout(mContext);
                    commentItem.setOrientation(LinearLayout.HORIZONTAL);
                    commentItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    commentItem.setClickable(true);
                    commentItem.setBackgroundResource(R.drawable.item_textview_color_click);
                    EmoticonsTextView tvItem = new EmoticonsTextView(mContext);
                    tvItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // Example: plr "Ann", hfr "Bo" and plnr "hi" give "Ann回复Bo:hi", length 10. The
                    // spans below colour 0–3 ("Ann") and 5–8 ("Bo:") gray_4a, and 3–5 ("回复") and
                    // 8–10 ("hi") gray_78.
                    SpannableString str = new SpannableString(plr + "回复" + hfr + ":" + plnr);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_4a)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_4a)), plr.length() + 2, plr.length() + hfr.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_78)), plr.length(), plr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_78)), plr.length() + hfr.length() + 3, (plr + "回复" + hfr + ":" + plnr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvItem.setText(str);
                    commentItem.addView(tvItem);
                    layoutContent.addView(commentItem);

                    commentItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logged-in user id is read from preferences at tap time, not at
                            // bind time. If it equals the commenter's id, the tap asks the
                            // listener to delete the comment by plid; otherwise it starts a reply
                            // to that commenter, passing plrid and plr.
                            final String id = MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid");
                            if (id.equals(plrid)) {
                                if (classMyMoodClickListener != null) {
                                    classMyMoodClickListener.onCommentDeleteClickListener(info.getXxid(), plid, position);
                                }
                            } else {
                                if (classMyMoodClickListener != null) {
                                    classMyMoodClickListener.onCommentAnswerClicked(info.getXxid(), plrid, plr, position);
                                }
                            }
                        }
                    });
                } else {
                    // 此评论不包含回复 ** : **
                    LinearLayout commentItem = new LinearLayout(mContext);
                    commentItem.setOrientation(LinearLayout.HORIZONTAL);
                    commentItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    // Only this layout stores the commenter id as the view tag; the reply layout
                    // sets no tag.
                    commentItem.setTag(item.getPlrid());
                    commentItem.setClickable(true);
                    commentItem.setBackgroundResource(R.drawable.item_textview_color_click);
                    EmoticonsTextView tvItem = new EmoticonsTextView(mContext);
                    tvItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // Example: plr "Ann" and plnr "hi" give "Ann:hi"; 0–3 is gray_4a and 3–6, the
                    // colon and the text, is gray_78.
                    SpannableString str = new SpannableString(plr + ":" + plnr);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_4a)), 0, plr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_78)), plr.length(), (plr + ":" + plnr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvItem.setText(str);
                    commentItem.addView(tvItem);
                    layoutContent.addView(commentItem);

                    commentItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the reply layout: a tap on your own comment asks to
                            // delete it, and a tap on anyone else's starts a reply.
                            final String id = MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid");
                            if (id.equals(plrid)) {
                                if (classMyMoodClickListener != null) {
                                    classMyMoodClickListener.onCommentDeleteClickListener(info.getXxid(), plid, position);
                                }
                            } else {
                                if (classMyMoodClickListener != null) {
                                    classMyMoodClickListener.onCommentAnswerClicked(info.getXxid(), plrid, plr, position);
                                }
                            }
                        }
                    });
                }
            }
        } else {
            tvUnfold.setVisibility(View.GONE);
        }

    }

    /**
     * Shows pictures in one of two forms. Exactly one picture goes into the single ImageView and
     * the grid is hidden; two or more fill the grid and the single view is hidden; none hides
     * both. picList must not be null, since isEmpty is called on it directly; getExView always
     * passes a fresh list, which is empty when the entry has only a voice clip or other attachment
     * types.
     */
    private void initPic(GridView gv, final ImageView iv, final CircleInfo circleInfo, final List<Attach> picList) {
        if (!picList.isEmpty()) {

            if (picList.size() == 1) {
                iv.setVisibility(View.VISIBLE);
                gv.setVisibility(View.GONE);

                // Each image URL is the fixed file-server prefix followed by the attachment's
                // fjnr; the same rule builds the grid URLs, the avatar URL and the voice clip URL.
                String picUrl = "http://files.example/" + picList.get(0).getFjnr();
                final ArrayList<String> list = new ArrayList<String>();
                list.add(picUrl);

                // The browser receives the URL list as the serializable "list" extra and the start
                // index as "position"; here the list has one item, so the index is 0.
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext,
                                ImageListBrowseActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("list", list);
                        i.putExtras(b);
                        i.putExtra("position", 0);
                        mContext.startActivity(i);
                    }
                });

                // Loaded through the shared ImageLoader with the application's bigOps display
                // options.
                ImageLoader.getInstance().displayImage(picUrl, iv, MyApplication.bigOps);
            } else {
                iv.setVisibility(View.GONE);
                gv.setVisibility(View.VISIBLE);
                // The grid adapter and the tap handler both use picList, so a tapped cell's
                // position is its index in the URL list.
                gv.setAdapter(new PicAdapter(mContext, picList, null, screen));
                gv.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The full URL list is rebuilt on each tap, in picList order, so the
                        // browser can page through every picture starting at the tapped one.
                        // Example: tapping the third of four cells sends four URLs and position 2.
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < picList.size(); i++) {
                            String picUrl = "http://files.example/" + picList.get(i).getFjnr();
                            list.add(picUrl);
                        }

                        Intent i = new Intent(mContext,
                                ImageListBrowseActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("list", list);
                        i.putExtras(b);
                        i.putExtra("position", position);
                        mContext.startActivity(i);
                    }

                });
            }

        } else {
            // With no pictures both views are hidden, so a recycled row does not keep the previous
            // entry's images.
            gv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the author and time and clears the content click handler. It fills the header by dtlx
     * only when yhlxid is non-null; with a null yhlxid, only the author, time and content
     * visibility are set. At the end it hides the grid, voice frame and single image. getExView
     * calls this first, so initVoice and initPic can show those views again for entries that have
     * attachments.
     */
    private void initText(TextView author, TextView tag, TextView time, GridView gv, RelativeLayout rl_type, final EmoticonsTextView tvContent, FrameLayout flLeft, ImageView iv, final CircleInfo circleInfo) {
        author.setText(circleInfo.getFsr());
        time.setText(circleInfo.getFssj());
        // Cleared on every bind because only type "6" installs a handler, and a recycled view
        // would otherwise keep it.
        tvContent.setOnClickListener(null);
        if (circleInfo.getYhlxid() != null) {
            // Type "6" replaces the author with a fixed title, shows a fixed notice tag and fixed
            // content text, and a tap on the content opens OaFoodListActivity with the entry's
            // dtid as the "date" extra.
            if ("6".equals(circleInfo.getDtlx())) {
                author.setText("每周食谱");
                author.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                tag.setBackgroundResource(R.drawable.taginfo);
                tag.setText("通知");
                tag.setTextColor(mContext.getResources().getColor(R.color.white));
                tvContent.setText("点击查看本周食谱");
                tvContent.setTextColor(mContext.getResources().getColor(R.color.gray_4e));
                tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, OaFoodListActivity.class);
                        i.putExtra("date", circleInfo.getDtid());
                        mContext.startActivity(i);
                    }
                });
                rl_type.setVisibility(View.GONE);
            } else if ("5".equals(circleInfo.getDtlx())) {
                // Type "5" also uses a fixed title and notice tag, but shows the entry's own nr as
                // content with no click handler. Both this type and "6" hide rl_type.
                author.setText("本周课表");
                author.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                tag.setBackgroundResource(R.drawable.taginfo);
                tag.setText("通知");
                tag.setTextColor(mContext.getResources().getColor(R.color.white));
                tvContent.setText(circleInfo.getNr());
                tvContent.setTextColor(mContext.getResources().getColor(R.color.gray_78));
                rl_type.setVisibility(View.GONE);
            } else {
                // Any other type shows rl_type and uses only the first Tag of tagconfig. The tag
                // starts INVISIBLE, which keeps its space in the layout, and becomes visible only
                // when that Tag has non-empty tag text. A null or empty list, or a null first
                // element, leaves the author as fsr and the tag hidden.
                List<Tag> tagList = circleInfo.getTagconfig();
                author.setTextColor(mContext.getResources().getColor(R.color.word_main_title_color));
                tag.setVisibility(View.INVISIBLE);
                tag.setTextColor(mContext.getResources().getColor(R.color.white));
                // The default background is set before any parsing, so a Tag without bgcolor keeps
                // it.
                tag.setBackgroundResource(R.drawable.tagbgright);
                if (tagList != null && !tagList.isEmpty() && tagList.get(0) != null) {
                    if (tagList.get(0).getName() != null && !tagList.get(0).getName().isEmpty()) {
                        // A non-empty Tag name replaces the poster name as the author; an empty or
                        // null name falls back to fsr.
                        author.setText(tagList.get(0).getName());
                        author.setTextColor(mContext.getResources().getColor(R.color.word_main_title_color));
                    } else {
                        author.setText(circleInfo.getFsr());
                    }
                    if (tagList.get(0).getTag() != null && !tagList.get(0).getTag().isEmpty()) {
                        tag.setVisibility(View.VISIBLE);
                        tag.setText(tagList.get(0).getTag());
                        if (tagList.get(0).getBgcolor() != null) {
                            // bgcolor and color are expected as "r,g,b" decimal strings. Fewer
                            // than three parts, or any part that is not a number, throws. Without a
                            // color the text keeps the default white.
                            int red = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[0]);
                            int green = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[1]);
                            int blue = Integer.valueOf(tagList.get(0).getBgcolor().split(",")[2]);
                            if (tagList.get(0).getColor() != null) {
                                int red2 = Integer.valueOf(tagList.get(0).getColor().split(",")[0]);
                                int green2 = Integer.valueOf(tagList.get(0).getColor().split(",")[1]);
                                int blue2 = Integer.valueOf(tagList.get(0).getColor().split(",")[2]);
                                tag.setTextColor(Color.rgb(red2, green2, blue2));
                            }
                            // The drawable from resources shares its state with every view that
                            // uses it, so it is mutated before this row's colour is set.
                            GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.tagbgright).mutate();
                            // Example: bgcolor "255,128,0" gives red 255, green 128 and blue 0, so
                            // the background becomes Color.rgb(255, 128, 0).
                            myGrad.setColor(Color.rgb(red, green, blue));
                            tag.setBackground(myGrad);
                        }
                    } else {
                        tag.setVisibility(View.INVISIBLE);
                    }

                }
                tvContent.setText(circleInfo.getNr());
                tvContent.setTextColor(mContext.getResources().getColor(R.color.gray_78));
                rl_type.setVisibility(View.VISIBLE);

            }
        }
        // Content visibility depends on nr, except that type "6" always shows its fixed "click to
        // view" text.
        if (!StringUtil.isEmpty(circleInfo.getNr()) || "6".equals(circleInfo.getDtlx())) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // These three views are hidden on every bind; getExView calls initVoice and initPic
        // afterwards only for entries with attachments, and those may show them again.
        gv.setVisibility(View.GONE);
        flLeft.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
    }

    /**
     * Runs after initText, so its choice overrides the content visibility set there: when a voice
     * attachment exists, the text view passed as voicetext is hidden and the voice frame is shown.
     * voiceAttach is the last type "1" attachment found by getExView, or null, which hides the
     * frame.
     */
    private void initVoice(EmoticonsTextView voicetext, FrameLayout left, final ImageButton btnPlay, TextView tvTime, final ImageView audio_statuIcon, final CircleInfo item, final Attach voiceAttach) {
        // 附件类型为"1"则为音频文件
        if (voiceAttach != null) {
            voicetext.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            if (item.getAttachlist() != null && !item.getAttachlist().isEmpty()) {
                // nrcd is shown followed by two apostrophes; for example, nrcd "12" shows 12''.
                tvTime.setText(voiceAttach.getNrcd() + "''");
                final String record_url = voiceAttach.getFjnr();
                // The play button gets its handler only inside this check, and getExView calls
                // this method only for a non-empty attachment list. The status icon goes to
                // AudioUtil together with the full URL built from the prefix and fjnr.
                btnPlay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AudioUtil.playAudio("http://files.example/" + record_url, audio_statuIcon);
                    }
                });
            }

        } else {
            left.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the like icon from ifgood and lists the names of those who liked the entry. Any value
     * other than null, empty or "0" shows the selected icon.
     */
    private void initZan(LinearLayout layoutFavor, TextView tvFavor, ImageView ivType, CircleInfo circleInfo) {
        // An empty or missing ifgood shows the icon as not liked.
        if (circleInfo.getIfgood() == null || circleInfo.getIfgood().isEmpty()) {
            ivType.setBackgroundResource(R.drawable.class_mood_like_normal);
        } else {
            if (circleInfo.getIfgood().equals("0")) {
                ivType.setBackgroundResource(R.drawable.class_mood_like_normal);
            } else {
                ivType.setBackgroundResource(R.drawable.class_mood_like_selected);
            }
        }
        // Names are joined with "、" in list order; a null or empty goodlist hides layoutFavor.
        if (circleInfo.getGoodlist() != null && !circleInfo.getGoodlist().isEmpty()) {
            layoutFavor.setVisibility(View.VISIBLE);
            StringBuilder tempList = new StringBuilder();
            for (int i = 0; i < circleInfo.getGoodlist().size(); i++) {
                tempList.append(circleInfo.getGoodlist().get(i).getZyhmc());
                if (i != circleInfo.getGoodlist().size() - 1) {
                    tempList.append("、");
                }
            }
            if (circleInfo.getGoodlist().size() < 2) {
                SpannableString spanStr = new SpannableString(tempList.toString());
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_4e)), 0, tempList.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFavor.setText(spanStr);
            } else {
                // Example: names "A" and "B" give "A、B等2人赞"; 0–3 is gray_4e and 3 to the end is
                // gray_78. With a single name, the whole string is gray_4e.
                String fav = tempList.toString() + "等" + circleInfo.getGoodlist().size() + "人赞";
                SpannableString spanStr = new SpannableString(fav);
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_4e)), 0, tempList.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_78)), tempList.toString().length(), fav.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFavor.setText(spanStr);
            }
        } else {
            layoutFavor.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes a picture grid from screen: each row of cells is screen / 3 high, and each column is a
     * cell plus 2 pixels wide. Example with screen 810: the row height is 270. Size 2 gives width
     * 544 and 2 columns in one row; size 4 gives width 544, 2 columns and height 540; size 5 or
     * more gives width 816, 3 columns and height 540.
     */
    private void setGvLayout(MyGridView gv, int size) {
        LayoutParams params = gv.getLayoutParams();
        params.height = screen / 3;
        if (size <= 3) {
            params.width = (params.height + 2) * size;
            gv.setNumColumns(size);
        } else if (size <= 4) {
            params.width = (params.height + 2) * 2;
            gv.setNumColumns(2);
            params.height = params.height * 2;
        } else if (size >= 5) {
            params.width = (params.height + 2) * 3;
            gv.setNumColumns(3);
            params.height = params.height * 2;
        }
        gv.setLayoutParams(params);
    }

    /**
     * Builds one row. The inflated layout is reused when convertView is given, so every view
     * changed for one entry must be reset for the next. The avatar gets the default icon and the
     * comment lines are removed here, and the init methods overwrite or hide the rest.
     */
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.class_mood_item, null);
        final RoundImageView user_icon = ViewHolder.get(convertView, R.id.user_icon);// 用户logo
        final RelativeLayout rl_type = ViewHolder.get(convertView, R.id.rl_type);// 用于隐藏type
        final TextView author = ViewHolder.get(convertView, R.id.author);// 话题，通知时为通知人
        final TextView tag = ViewHolder.get(convertView, R.id.tag);// 标签
        final TextView time = ViewHolder.get(convertView, R.id.time);// 时间
        final GridView gvPics = ViewHolder.get(convertView, R.id.gv_pic);
        final LinearLayout btnZan = ViewHolder.get(convertView, R.id.detail_txt_zan);// 赞按钮
        final LinearLayout layoutFavor = ViewHolder.get(convertView, R.id.myspace_second_div);
        final LinearLayout btnComment = ViewHolder.get(convertView, R.id.item_btn_comment);
        final LinearLayout btnMore = ViewHolder.get(convertView, R.id.detail_txt_more);
        final LinearLayout tvUnfold = ViewHolder.get(convertView, R.id.tv_unfold);
        final LinearLayout layoutContent = ViewHolder.get(convertView, R.id.item_comment_content);
        final EmoticonsTextView tvContent = ViewHolder.get(convertView, R.id.mess_content_txtbody);
        final FrameLayout flVoice = ViewHolder.get(convertView, R.id.layout_left);
        final ImageButton btnPlay = ViewHolder.get(convertView, R.id.btn_play);
        final TextView tvTime = ViewHolder.get(convertView, R.id.tv_num);
        final ImageView ivVoice = ViewHolder.get(convertView, R.id.iv_item_mic);
        // The voice status icon is tagged with the row position.
        ivVoice.setTag(position);
        final ImageView ivType = ViewHolder.get(convertView, R.id.img_ty);
        final TextView tvFavor = ViewHolder.get(convertView, R.id.detail_txt_favour);
        user_icon.setImageResource(R.drawable.classicon);
        final ImageView ivSingle = ViewHolder.get(convertView, R.id.iv_single);
        // Removes comment lines left by the entry this row showed before; initComment only adds
        // lines.
        layoutContent.removeAllViews();

        // A null entry returns the row with only the avatar reset and the comments cleared.
        final CircleInfo circleInfo = mList.get(position);
        if (circleInfo != null) {
            if (!StringUtil.isEmpty(circleInfo.getXplj())) {
                ImageLoader.getInstance().displayImage("http://files.example/" + circleInfo.getXplj(), user_icon, MyApplication.bgOps);
            }

            // initText must run before initVoice and initPic, because it hides the grid, voice
            // frame and single image that those methods may show again.
            initText(author, tag, time, gvPics, rl_type, tvContent, flVoice, ivSingle, circleInfo);


            // Attachments with fjlx "2" are collected as pictures in order; for fjlx "1" only the
            // last one is kept as the voice clip; other types are ignored. Without attachments,
            // initVoice and initPic are not called, so the state set by initText stays.
            if (circleInfo.getAttachlist() != null && !circleInfo.getAttachlist().isEmpty()) {
                List<Attach> picList = new ArrayList<Attach>();
                Attach voiceAttach = null;
                for (final Attach item : circleInfo.getAttachlist()) {
                    String type = item.getFjlx();
                    if ("2".equals(type)) {
                        picList.add(item);
                    } else if ("1".equals(type)) {
                        voiceAttach = item;
                    }
                }

                initVoice(tvContent, flVoice, btnPlay, tvTime, ivVoice, circleInfo, voiceAttach);

                initPic(gvPics, ivSingle, circleInfo, picList);
            }


            // 赞按钮、评论按钮、更多按钮
            initButton(position, btnZan, btnComment, btnMore, circleInfo,
                    circleInfo.getFsrid(), circleInfo.getSfkpb(), circleInfo.getSfksc());


            initZan(layoutFavor, tvFavor, ivType, circleInfo);

            initComment(position, tvUnfold, layoutContent, circleInfo);
        }
        return convertView;
    }

    /**
     * Does nothing when the list is scrolled to its end.
     */
    @Override
    protected void onReachBottom() {

    }

    /**
     * Callbacks for user actions on a row; each receives the entry's xxid and the row position.
     * The adapter only forwards taps and does not change its own data.
     */
    public interface ItemMyClassMoodClickListener {

        /**
         * Called by the comment button with the entry's fsrid and fsr, and by a tap on someone
         * else's comment line with that commenter's plrid and plr.
         */
        public void onCommentAnswerClicked(String xxid, String fsrid, String fsr, int position);

        /**
         * Receives the entry's current ifgood value as the third argument.
         */
        public void onGoodClicked(String xxid, String fsrid, String plr, int position);

        /**
         * Receives the entry's sfkpb and sfksc as the third and fourth arguments.
         */
        public void onMoreBtnClicked(String xxid, String fsrid, String xm, String yhlxid, int position);

        /**
         * Called when the current user taps one of their own comments, with that comment's plid.
         */
        public void onCommentDeleteClickListener(String xxid, String plid, int position);

    }

}
