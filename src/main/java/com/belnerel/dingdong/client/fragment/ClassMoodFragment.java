/*
 * Shows a paged feed of class posts, lets the user like, comment on, collect and delete them, and
 * opens the other class screens from header buttons. onCreateView finds and wires the views.
 * onActivityCreated then binds the host activity, loads the class list from the local database,
 * attaches the adapter and starts the first load. Pages are requested under tag 48 and, with the
 * like, delete, collect and hide replies, come back through onServerDataAcquired, which branches
 * on the tag. Adapter callbacks change the shown list at once and send the matching request, while
 * the target fields carry a chosen post from the comment callback to the send button, so that
 * callback must run before a comment can go out.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.BabyAlbumActivity;
import com.sellero.rjwhparent.activity.ClassMoodSendPicActivity;
import com.sellero.rjwhparent.activity.ClassMoodSendVoiceActivity;
import com.sellero.rjwhparent.activity.CommActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.MyClassMoodActiviy;
import com.sellero.rjwhparent.activity.OaClassTableActivity;
import com.sellero.rjwhparent.activity.OaFoodListActivity;
import com.sellero.rjwhparent.activity.OaHomeHelperActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter;
import com.belnerel.dingdong.client.adapter.ClassMoodBaseAdapter.ClassMoodClickListener;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteCommentBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.HiddenMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.LikeMoodBean;
import com.belnerel.dingdong.client.bean.localbean.CircleComment;
import com.belnerel.dingdong.client.bean.localbean.CircleGood;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.CircleMoodBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the header, popup and bottom input buttons and as the callback
 * for most requests here. Replies are told apart only by the integer tag in onServerDataAcquired.
 */
@SuppressLint("ValidFragment")
public class ClassMoodFragment extends BaseFragment implements OnClickListener, HttpWebServiceCallBack {
    /**
     * Request code used when opening CommActivity with idx 0 from the iv_comm button.
     */
    private static final int INFO = 111;

    private View rootView;
    private PopupWindow topTitlepopu;
    ClassMoodBaseAdapter adapter;
    SwipyRefreshLayout mSwipyRefreshLayout;
    ListView				deanCallDataLv;
    /**
     * Read from the local database in onActivityCreated; only the first entry is used, for the
     * title and for the bjmc extra.
     */
    private List<ClassInfoElement> classList;
    private TextView titleTv;
    private RoundImageView userImage;
    /**
     * Zero-based page index sent as pageindex; a top refresh sets it to 0 and each bottom pull
     * adds 1 before the request.
     */
    int pageNumber = 0;
    MainActivity act;
    AlertDialog moreDialog;
    MyApplication ap;
    /**
     * The post last liked or unliked, set by sendZan and read again by onGoodClicked and by the
     * tag 27 reply to choose its message.
     */
    CircleInfo info;
    String targetXxid = null;	//要操作的信息的id，如评论等
    String targetHfrid = null;	//要回复的人的id
    String targetHfr = null;	//要回复的人的名称
    int commentPos;		//要评论的信息在列表中的位置，评论成功后要更新页面时使用

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classmood_main_layout, container,false);
        initView();
        return rootView;
    }
    /**
     * Receives the adapter's per-row actions; pos is always an index into adapter.getList() as it
     * stood when the row was tapped.
     */
    private ClassMoodClickListener classMoodClickListener = new ClassMoodClickListener() {

        @Override
        public void onMoreBtnClicked(String xxid, String fsrid, String cjrid,
                                     String type, int pos) {
            // Also kept in targetXxid, the field the send button checks before a comment can be
            // sent.
            targetXxid = xxid;
            showMoreOperateDialog(xxid,fsrid,cjrid,type,pos);
        }

        @Override
        public void onGoodClicked(String xxid, String cjrid, String type, int pos) {
            // sendZan flips the local state first, so ifgood below already holds the new state and
            // maps directly to stype. Example: a liked post ("1") loses the user's entry, becomes
            // "0", and the request goes out with stype "0" to withdraw the like.
            sendZan(pos);
            //stype：1为赞，0为取消赞
            String ifgood = info.getIfgood();
            // The loading dialog is closed at the top of onServerDataAcquired when the reply
            // arrives.
            showLoadDialog();
            Map<String, String> params = new HashMap<String, String>();
            params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap,"dwid"));
            params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid"));
            params.put("xxid",xxid);
            params.put("cjrid", cjrid);
            // Only "0" and "1" send a request; any other value sends nothing.
            if (ifgood.equals("0")) {
                params.put("stype", "0");
                HttpWebService.getDataFromServer(27, params, true, ClassMoodFragment.this);
            }else if (ifgood.equals("1")) {
                params.put("stype", "1");
                HttpWebService.getDataFromServer(27, params, true, ClassMoodFragment.this);
            }
        }

        @Override
        public void onCommentAnswerClicked(final String xxid, final String cjrid,
                                           String type, final int pos) {
            // Nothing is sent here; the comment goes out from the send_btn case of onClick, which
            // reads the fields set in these lines.
            targetXxid = xxid;
            targetHfrid = cjrid;
            // The type argument is kept as targetHfr, the name passed into the comment built by
            // sendComment.
            targetHfr = type;
            commentPos = pos;
            act.showBottomInputDialog(ClassMoodFragment.this);
        }

        @Override
        public void onCommentDeleteClickListener(final String xxid, String plid,
                                                 final int pos) {
            // Deletion waits for the user to confirm in showDeleteDialog.
            showDeleteDialog(xxid, plid, pos);
        }
    };

    /**
     * 请求网络加载数据
     *
     * @param isRefresh 是否为下拉刷新（为 true 时 pageNumber 清 0），否则表示上拉加载
     */
    final void doGetClassMood(boolean isRefresh){
        if(isRefresh){
            pageNumber = 0;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap,"dwid"));
        params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid"));
        params.put("sfgr", "0");
        params.put("dtlx", "0");
        params.put("pageindex", String.valueOf(pageNumber));
        // Tag 48 identifies the reply as a feed page in onServerDataAcquired.
        HttpWebService.getDataFromServer(48, params, isRefresh, this);
    }

    private void initReciver() {
        // Registered in onActivityCreated and removed in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("com.sellero.rjwhtea.classmood_update"));
    }
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on this action reloads the feed from page 0.
            doGetClassMood(true);
        }
    };

    private void initTitle() {
        // With no classes stored, the title keeps its layout text.
        if(!classList.isEmpty()){
            titleTv.setText(classList.get(0).getClassname());
        }
    }

    /**
     * Runs from onCreateView, before act and ap are set, so it only looks up views and sets
     * listeners.
     */
    private void initView() {
        mSwipyRefreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.home_swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:           //下拉刷新
                        doGetClassMood(true);
                        // The spinner is cleared as soon as the request is sent, not when the
                        // reply comes back.
                        mSwipyRefreshLayout.setRefreshing(false);
                        break;
                    case BOTTOM:        //上拉加载更多
                        // Advanced before the request so that the next page is asked for.
                        pageNumber ++;
                        doGetClassMood(false);
                        mSwipyRefreshLayout.setRefreshing(false);
                        break;
                    default:
                        break;
                }
            }
        });
        deanCallDataLv		=(ListView)rootView.findViewById(R.id.home_lv);

        titleTv = (TextView) rootView.findViewById(R.id.title);
        userImage = (RoundImageView) rootView.findViewById(R.id.userImage);
        // The avatar address is a fixed base with the stored userImage value appended.
        ImageLoader.getInstance().displayImage("http://resource.media-host.example/"+MyApplication.spUtil.getStrPreferenceByParamName(getActivity(),"userImage"), userImage,MyApplication.avOps);
        userImage.setOnClickListener(this);
        rootView.findViewById(R.id.iv_comm).setOnClickListener(this);
        rootView.findViewById(R.id.add).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity; several handlers here use its dialogs, input panels and
        // toasts.
        act = (MainActivity) getActivity();
        ap = (MyApplication) act.getApplication();
        initReciver();
        // Loaded before initTitle, which reads it, and later used by the avatar click handler.
        classList = MyApplication.db.findAll(ClassInfoElement.class);
        initTitle();
        adapter = new ClassMoodBaseAdapter(getActivity(),classMoodClickListener);
        deanCallDataLv.setAdapter(adapter);
        //第一次进入加载数据
        mSwipyRefreshLayout.doPullRefreshing(500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_refresh_btn:
                // doGetClassMood(true) also resets the page to 0.
                pageNumber = 0;
                doGetClassMood(true);
                break;
            case R.id.send_btn:
                // Without an edit field there is nothing to send, so the input dialog is just
                // closed.
                if(act.getEditContent() == null) {
                    act.dismissBottomDialog();
                    break;
                }
                String commentStr = act.getEditContent().getText().toString();
                // Checks run in order: empty text first, then a missing target post; either one
                // shows a toast and keeps the dialog open.
                if(StringUtil.isEmpty(commentStr)) {
                    act.showToast("请输入评论内容！");
                    break;
                }
                if(StringUtil.isEmpty(targetXxid)) {
                    act.showToast("要评论的内容不存在！");
                    break;
                }
                // targetHfrid and targetHfr come from the last onCommentAnswerClicked call.
                sendComment(commentPos,targetHfrid,targetHfr,commentStr);
                break;
            case R.id.emotion_btn:
                // If either panel is missing, the keyboard is just hidden.
                if(act.commentSendRoot == null || act.faceSendRoot == null) {
                    act.hideInputMethodWindow();
                    break;
                }
                // Toggles between the emoji panel and the keyboard. Example: with the panel GONE,
                // the keyboard is hidden and the panel shown; a second tap hides the panel and
                // brings the keyboard back.
                if(act.faceSendRoot.getVisibility() == RelativeLayout.GONE){
                    act.hideInputMethodWindow();
                    act.faceSendRoot.setVisibility(RelativeLayout.VISIBLE);
                }else{
                    act.faceSendRoot.setVisibility(RelativeLayout.GONE);
                    act.showInputMethodWindow();
                }
                act.hideSoftInputView();
                break;
            case R.id.title_popu_item_pic:
                // The drop-down is closed before leaving so it is not left showing over the new
                // screen.
                if(topTitlepopu!=null && topTitlepopu.isShowing()){
                    topTitlepopu.dismiss();
                    topTitlepopu = null;
                }
                Intent picIt = new Intent(getActivity(), ClassMoodSendPicActivity.class);
                // Started on the activity with request code 1, or 2 for voice; onActivityResult
                // refreshes on result codes 11 and 12 respectively.
                act.startActivityForResult(picIt, 1);
                break;
            case R.id.title_popu_item_voice:
                if(topTitlepopu!=null && topTitlepopu.isShowing()){
                    topTitlepopu.dismiss();
                    topTitlepopu = null;
                }
                Intent voiceIt = new Intent(getActivity(), ClassMoodSendVoiceActivity.class);
                act.startActivityForResult(voiceIt, 2);
                break;
            case R.id.userImage:
                Intent intent = new Intent(getActivity(),MyClassMoodActiviy.class);
                // The class name extra is added only when a class is stored.
                if (!classList.isEmpty()) {
                    intent.putExtra("bjmc", classList.get(0).getClassname());
                }
                intent.putExtra("userid", MyApplication.spUtil.getStrPreferenceByParamName(getActivity(),"userid"));
                intent.putExtra("name", MyApplication.spUtil.getStrPreferenceByParamName(getActivity(),"userName"));
                intent.putExtra("userPicPath", MyApplication.spUtil.getStrPreferenceByParamName(getActivity(),"userImage"));
                startActivity(intent);
                break;
            case R.id.iv_baby_classinfo:
                startActivity(new Intent(getActivity(), BabyAlbumActivity.class));
                break;
            case R.id.iv_course:
                startActivity(new Intent(getActivity(), OaClassTableActivity.class));
                break;
            case R.id.iv_food:
                startActivity(new Intent(getActivity(), OaFoodListActivity.class));
                break;
            case R.id.iv_help:
                startActivity(new Intent(getActivity(), OaHomeHelperActivity.class));
                break;
            case R.id.iv_comm:
                // Both iv_comm and iv_message open CommActivity and differ only in idx, 0 or 1;
                // only this one expects a result.
                Intent commi = new Intent(getActivity(), CommActivity.class);
                commi.putExtra("idx", 0);
                act.startActivityForResult(commi,INFO);
                break;
            case R.id.add:
                showTitlePopWindow();
                break;
            case R.id.iv_message:
                Intent msgIt = new Intent(getActivity(), CommActivity.class);
                msgIt.putExtra("idx", 1);
                startActivity(msgIt);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause(){
        super.onPause();

        // Stops any voice clip still playing from the feed when the screen is paused.
        AudioUtil.stopCurrentAudioPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is set to null after unregistering, so a second call does not try to
        // unregister it again.
        if(updateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    private void showTitlePopWindow() {
        // A second tap on the add button closes an open popup instead of opening another.
        if(topTitlepopu!=null && topTitlepopu.isShowing()){
            topTitlepopu.dismiss();
            topTitlepopu = null;
            return;
        }
        View layout = act.getLayoutInflater().inflate(R.layout.title_dropdown, null);
        topTitlepopu = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout titleItemPic = (LinearLayout) layout.findViewById(R.id.title_popu_item_pic);
        LinearLayout titleItemVoice = (LinearLayout) layout.findViewById(R.id.title_popu_item_voice);
        topTitlepopu.setOutsideTouchable(true);
        topTitlepopu.setFocusable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        topTitlepopu.setBackgroundDrawable(new PaintDrawable());
        // Anchored below the avatar, 5 pixels down.
        topTitlepopu.showAsDropDown(userImage, 0, 5);
        // Both items send their clicks to onClick, which closes the popup and opens the matching
        // send screen.
        titleItemPic.setOnClickListener(this);
        titleItemVoice.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 match the picture and voice screens started from the popup.
        switch (requestCode) {
            case 1:
                if(resultCode == 11) {
                    doGetClassMood(true);
                    // After a new post, the list is scrolled back to its first item.
                    deanCallDataLv.setSelectionAfterHeaderView();
                }
                break;
            case 2:
                if(resultCode == 12) {
                    doGetClassMood(true);
                    deanCallDataLv.setSelectionAfterHeaderView();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The popup is dismissed so it does not outlive the fragment's attachment to the activity.
        if(topTitlepopu != null && topTitlepopu.isShowing()) {
            topTitlepopu.dismiss();
            topTitlepopu = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden) {
            // Audio stops when the fragment is hidden as well as when it is paused.
            AudioUtil.stopCurrentAudioPlaying();
        }
    }

    /**
     * Builds a bottom sheet with collect, delete and cancel actions. The operate layout is
     * inflated again and set as the window content after show(), which replaces the dialog's own
     * content, so the rows are looked up through the window and bind to that last layout.
     */
    protected void showMoreOperateDialog(final String xxid, final String fsrid, String cjrid, String type, final int pos) {
        moreDialog = new AlertDialog.Builder(getActivity(), R.style.classmood_dialog).create();
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreDialog.setView(act.getLayoutInflater().inflate(R.layout.classmood_alert_operate_list, null));
        moreDialog.show();
        moreDialog.getWindow().setGravity(Gravity.BOTTOM);
        moreDialog.getWindow().setWindowAnimations(R.style.classmood_dialog_anim);
        moreDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        moreDialog.getWindow().setContentView(act.getLayoutInflater().inflate(R.layout.classmood_alert_operate_list, null));
        Window window = moreDialog.getWindow();

        FrameLayout layout = (FrameLayout) window.findViewById(R.id.fl7);
        TextView collectTv = (TextView) window.findViewById(R.id.collect_tv);
        TextView deleteTv = (TextView) window.findViewById(R.id.delete_tv);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);

        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

        collectTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                showLoadDialog();
                // Collecting closes the sheet and sends the request; its reply is handled as tag
                // 104.
                ApiRequest.collectionMood(xxid,ClassMoodFragment.this);
            }
        });

        // The delete row is shown only for type "1"; for any other type it stays hidden and gets
        // no listener.
        if("1".equals(type)){
            layout.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    moreDialog.dismiss();

                    // Deleting is allowed only when the stored userid equals the post's fsrid.
                    if(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid").equals(fsrid)) {     //判断被删除者与删除者的ID是否相同
                        // The post is taken off the list before the request is sent; the reply
                        // only produces a toast.
                        adapter.getList().remove(pos);
                        adapter.notifyDataSetChanged();
                        showLoadDialog();
                        ApiRequest.deleteMood(xxid,ClassMoodFragment.this);
                    } else {
                        act.showToast("不能删除别人的动态！");
                    }
                }
            });
        }else{
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServerDataAcquired(int tag, HttpResult result,
                                     boolean isRereshOpt) {
        // The loading dialog is closed for every reply, whichever tag it carries.
        dismissLoadDialog();
        switch(tag) {
            case 48: {
                // Skips the update if the views or activity are not set up yet.
                if(mSwipyRefreshLayout == null || deanCallDataLv == null || act == null) {
                    break;
                }
                CircleMoodBean bean = (CircleMoodBean) result.getObj();
                // Success needs both a positive result code and a parsed bean.
                if(result.getResultCode() > 0 && bean != null) {
                    List<CircleInfo> infoTempList = bean.getInfolist();
                    if(infoTempList != null && !infoTempList.isEmpty()) {
                        // A non-empty page allows pulling both ways. An empty page, or an error,
                        // limits the layout to TOP, which turns off loading more until a refresh
                        // brings items back. Example: page 3 returns no items, so only pull-down
                        // remains, and it restarts at page 0.
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                        if(isRereshOpt) {
                            adapter.clear();
                        }
                        adapter.appendToList(infoTempList);
                    }else {
                        if(isRereshOpt) {
                            // An empty refresh still clears the old items, so the list shows as
                            // empty.
                            adapter.clear();
                        }
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                    }
                }else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        act.showToast(result.getResultMsg());
                    }else {
                        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        // With no message, the numeric result code is shown instead.
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            }
            case 27: {
                LikeMoodBean likeBean = (LikeMoodBean) result.getObj();
                if(result.getResultCode() > 0 && likeBean != null) {
                    // info already holds the state set by sendZan, so "0" here means the request
                    // withdrew a like.
                    if(info.getIfgood().equals("0")) {
                        act.showToast("已取消点赞！");
                    }else{
                        act.showToast("已点赞！");
                    }
                }else {
                    act.showToast("操作失败！");
                }
                break;
            }
            case 53: {
                // The post was already removed in showMoreOperateDialog; this branch only reports
                // the outcome.
                DeleteMoodBean deleteMoodBean = (DeleteMoodBean) result.getObj();
                if(result.getResultCode() > 0 && deleteMoodBean != null) {
                    act.showToast("删除成功！");
                }else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }else {
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            }
            case 98: {
                // The comment was already removed by DeleteComment; this branch only reports the
                // outcome.
                DeleteCommentBean deleteCommentBean = (DeleteCommentBean) result.getObj();
                if(result.getResultCode() > 0 && deleteCommentBean != null) {
                    act.showToast("删除成功！");
                }else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }else {
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            }
            case 104: {
                // Collecting needs only a positive code; a failure with an empty message shows
                // nothing.
                if (result.getResultCode() > 0) {
                    act.showToast("收藏成功！");
                }else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }
                }
                break;
            }
            case 28: {
                IssueMoodBean issueMoodBean = (IssueMoodBean) result.getObj();
                // A successful reply for tag 28 does nothing further here.
                if(result.getResultCode() > 0 && issueMoodBean != null) {

                }
                else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }else {
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            }
            case 29 : {
                // A tag 29 reply also closes the more-operations sheet if one was created.
                if(moreDialog != null) {
                    moreDialog.dismiss();
                }

                HiddenMoodBean hiddenMoodBean = (HiddenMoodBean) result.getObj();
                if(result.getResultCode() > 0 && hiddenMoodBean != null) {
                    act.showToast("屏蔽成功！");
                }else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }else {
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            }
        }
    }

    //回复评论
    public void sendComment(final int pos,String hfrid,String hfr,final String commentStr){
        // The new comment is built locally with "0" placeholders for plid, xplj and plsj; plid is
        // replaced on success.
        final CircleComment comment = new CircleComment();
        comment.setPlid("0");
        comment.setXplj("0");
        // The shown commenter name is the stored userName followed by userChengwei, with nothing
        // between them.
        comment.setPlr(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userName")+MyApplication.spUtil.getStrPreferenceByParamName(ap,"userChengwei"));
        comment.setPlrid(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid"));
        comment.setPlnr(commentStr);
        comment.setPlsj("0");
        comment.setHfr(hfr);
        comment.setHfrid(hfrid);
        showLoadDialog();
        // Captured now so that a later change to targetXxid does not move the comment to a
        // different post.
        final String xxid = targetXxid;
        // The reply goes to this inline callback, not to onServerDataAcquired.
        ApiRequest.commentMood(commentStr, targetHfrid, targetXxid, new HttpWebServiceCallBack() {

            @Override
            public void onServerDataAcquired(int tag, HttpResult result, boolean isRereshOpt) {
                dismissLoadDialog();
                if(result.getResultCode() > 0) {
                    String resultMsg = result.getResultMsg();
                    act.bottomInputDialog.dismiss();
                    // The result message is used as the new comment's plid, so that a later
                    // delete, which matches on plid, can find it.
                    comment.setPlid(resultMsg);
                    if(adapter != null && adapter.getList() != null) {
                        // The item is found by its id, not by pos, since the list may have been
                        // refreshed or paged since the input dialog opened.
                        for(CircleInfo item : adapter.getList()) {
                            if(xxid.equals(item.getXxid())) {
                                List<CircleComment> commentlist = item.getCommentlist();
                                // An item with no comment list gets a new one.
                                if(commentlist == null) {
                                    commentlist = new ArrayList<CircleComment>();
                                    item.setCommentlist(commentlist);
                                }
                                commentlist.add(comment);
                            }
                        }
                        deanCallDataLv.setFocusable(true);
                        // The list is redrawn once after every post with a matching id has been
                        // updated.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if(!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    }else {
                        // With no message, the numeric result code is shown instead.
                        act.showToast(result.getResultCode());
                    }
                }
            }
        });
    }
    /**
     * Finds the comment in the post at pos by plid and removes the first match; the xxid argument
     * is not used in the lookup.
     */
    protected void DeleteComment(String xxid, String plid,int pos) {
        if(!(adapter == null || adapter.getList() == null)) {
            // pos indexes the adapter list as it stood when the delete dialog was opened.
            List<CircleComment> comments = adapter.getList().get(pos).getCommentlist();
            int index = -1;
            for(int i = 0,len = comments.size(); i < len; i++) {
                if(comments.get(i).getPlid().equals(plid)) {
                    index = i;
                    break;
                }
            }
            // If no comment has that plid, the list is left unchanged and not redrawn.
            if(index > -1) {
                comments.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Asks for confirmation before deleting a comment; only the confirm button sends the request.
     */
    protected void showDeleteDialog(final String xxid, final String plid, final int pos) {
        final AlertDialog dialog = new AlertDialog.Builder(act).create();
        // show() runs before setContentView so that the custom layout replaces the dialog's own
        // content and its views can be found through the window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.alert_operate_list);
        window.setGravity(Gravity.CENTER);
        TextView title = (TextView) window.findViewById(R.id.tv4);
        title.setText("是否删除该评论?");
        TextView cancelTv = (TextView) window.findViewById(R.id.pl_cancel_delete_tv);
        TextView confirmTv = (TextView) window.findViewById(R.id.pl_ok_delete_tv);

        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoadDialog();
                ApiRequest.deleteComment(xxid, plid, ClassMoodFragment.this);
                // The local removal happens right after the request is sent, without waiting for
                // the tag 98 reply.
                DeleteComment(xxid, plid, pos);
            }
        });
    }

    //赞
    public void sendZan(int pos){
        // Toggles the like on the post at pos in the list and stores that post in info for
        // onGoodClicked and the tag 27 reply; with no adapter or list, info is left unchanged.
        if(!(adapter == null || adapter.getList() == null)) {
            info = adapter.getList().get(pos);
            String ifgood = info.getIfgood();	//1 为已赞过
            // Any value other than "0" counts as already liked; the like is withdrawn, and the
            // current user's entry is removed if it is found among the likers.
            if(!ifgood.equals("0")) {
                List<CircleGood> tempGoods = info.getGoodlist();
                int index = -1;
                for(int i = 0, len = tempGoods.size(); i < len; i++) {
                    // The user's entry is recognised by zyhid equal to the stored userid; only the
                    // first match is removed.
                    if(tempGoods.get(i).getZyhid().equals(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid"))) {
                        index = i;
                        break;
                    }
                }
                if(index > -1) {
                    tempGoods.remove(index);
                }
                // The post is marked not liked even when no matching entry was found in the list.
                info.setIfgood("0");
                adapter.notifyDataSetChanged();
            }else {
                // An item with no like list gets a new one.
                List<CircleGood> tempGoods = info.getGoodlist();
                if(tempGoods == null) {
                    tempGoods = new ArrayList<CircleGood>();
                    info.setGoodlist(tempGoods);
                }
                CircleGood tempGood = new CircleGood();
                tempGood.setZplj("");
                tempGood.setZyhid(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userid"));
                tempGood.setZyhmc(MyApplication.spUtil.getStrPreferenceByParamName(ap,"userName") + MyApplication.spUtil.getStrPreferenceByParamName(ap,"userChengwei") );
                // The new like is inserted at position 0, so the current user is listed first.
                tempGoods.add(0, tempGood);
                // Marked as liked so that the next tap on the same post takes the other branch and
                // withdraws it.
                info.setIfgood("1");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
