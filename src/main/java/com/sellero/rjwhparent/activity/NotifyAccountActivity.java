/*
 * Shows a paged list of notices from the server, reloaded from the top or extended from the bottom
 * by pull gestures. onCreate reads the title from the "lxrxm" extra, builds the views, registers a
 * receiver for push broadcasts and starts a pull refresh. doNotifyAccountData sends request code
 * 100 with userid, dwid and pageindex. The reply handler clears or appends rows and sets which
 * pull directions stay enabled. Tapping a notice opens NotifyMsgDetailActivity with the notice's
 * fields, and a RESULT_OK return reloads from page 0. A push broadcast whose custom attr is "101"
 * also reloads from the top, and the receiver is unregistered in onDestroy.
 */
package com.sellero.rjwhparent.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.NotifyAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeMsg;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级消息Activity
 */
public class NotifyAccountActivity extends BaseActivity implements HttpWebServiceCallBack {

    private NotifyAccountAdapter adapter;
    private ListView publishDataLv;
    /**
     * Set in onCreate from getApplication() and passed to the preference reads in
     * doNotifyAccountData.
     */
    private MyApplication ap;
    /**
     * Taken from the "lxrxm" Intent extra in onCreate and used as the title text.
     */
    private String lxrxm;
    /**
     * Used both to open the detail page and to recognise its return in onActivityResult.
     */
    protected static final int REQUESTCODE = 321;

    SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * Zero-based page index sent as "pageindex": opening loads page 0, two bottom pulls send 1
     * then 2, and a top pull goes back to 0.
     */
    int pageNumber = 0;

    final void doNotifyAccountData(boolean fromTop) {

        // A top reload always restarts at page 0, whatever page was loaded last.
        if(fromTop){
            pageNumber = 0;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("pageindex", String.valueOf(pageNumber));
        // fromTop is passed through and comes back as the callback's flag, which the reply handler
        // uses to clear the list before appending.
        HttpWebService.getDataFromServer(100, params, fromTop, this);
    }

    /**
     * 初始化界面标题
     */
    private void initTitle() {
        setTitleText(this, lxrxm, "返回", null, true);

        setLeftClose(this);
        getLeftTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setLeftClose(this);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.mSwipyRefreshLayout);
        mSwipyRefreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        switch (direction) {
                            case TOP:
                                doNotifyAccountData(true);
                                // The spinner is stopped right after the request is sent, not in
                                // the reply handler.
                                mSwipyRefreshLayout.setRefreshing(false);
                                break;
                            case BOTTOM:
                                // The page is advanced before the request. An empty or failed
                                // reply leaves it advanced, but the handler then limits pulling to
                                // TOP, so no further bottom loads follow until a top reload.
                                pageNumber++;
                                doNotifyAccountData(false);
                                mSwipyRefreshLayout.setRefreshing(false);
                                break;
                            default:
                                break;
                        }
                    }
                });

        publishDataLv = (ListView) findViewById(R.id.activity_notify_account_lv);

        adapter = new NotifyAccountAdapter(this);

        publishDataLv.setAdapter(adapter);
        publishDataLv.setOnItemClickListener(myItemClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the detail page reloads; any other return leaves the list
        // as it is.
        if(requestCode==REQUESTCODE && resultCode== Activity.RESULT_OK){
            pageNumber = 0;
            doNotifyAccountData(true);
        }
    }

    private OnItemClickListener myItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NotifyAccountAdapter adapter2 = (NotifyAccountAdapter) parent.getAdapter();

            if (adapter2 != null) {
                NoticeInfo itemAtPos = (NoticeInfo) adapter2.getItem(position);
                if (itemAtPos != null) {
                    // Each field of the tapped notice goes into its own extra. The page is opened
                    // for result so that its RESULT_OK return triggers the reload in
                    // onActivityResult.
                    Intent i = new Intent(NotifyAccountActivity.this, NotifyMsgDetailActivity.class);
                    i.putExtra("time", itemAtPos.getFssj());
                    i.putExtra("title", itemAtPos.getXxbt());
                    i.putExtra("fsr", itemAtPos.getFsr());
                    i.putExtra("content", itemAtPos.getNr());
                    i.putExtra("type", itemAtPos.getDtlx());
                    i.putExtra("msgid", itemAtPos.getXxid());
                    i.putExtra("bmxx", itemAtPos.getBmxx());
                    i.putExtra("sfbm", itemAtPos.getSfbm());
                    i.putExtra("xplj", itemAtPos.getXplj());
                    startActivityForResult(i,REQUESTCODE);
                }
            }
        }
    };

    private BroadcastReceiver notifyMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                PushMsg msg = (PushMsg) intent.getSerializableExtra("pushMsg");
                if (msg != null && msg.getCustom_content() != null) {
                    String attr = msg.getCustom_content().getAttr();
                    // Only a push whose custom attr is exactly "101" reloads from the top; any
                    // other push is ignored.
                    if (!StringUtil.isEmpty(attr) && "101".equals(attr)) {
                        doNotifyAccountData(true);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_account);

        // Must be set before the first load, since doNotifyAccountData passes ap to the preference
        // reads.
        ap = (MyApplication) getApplication();

        lxrxm = getIntent().getStringExtra("lxrxm");

        initTitle();
        initView();
        // Registered before the first load, so a matching push that arrives from here on triggers
        // a reload too.
        registerReceiver(notifyMsgReceiver, new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"));
        // This is the only load started in onCreate; it goes through the refresh layout instead of
        // a direct doNotifyAccountData call.
        mSwipyRefreshLayout.doPullRefreshing(300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering means a second onDestroy pass does not unregister
        // again.
        if (notifyMsgReceiver != null) {
            unregisterReceiver(notifyMsgReceiver);
            notifyMsgReceiver = null;
        }
    }

    @Override
    public void onServerDataAcquired(int requestCode, HttpResult baseResponse, boolean fromTop) {
        switch (requestCode) {
            case 100:
                // Replies that arrive before initView has set these views are dropped.
                if (mSwipyRefreshLayout != null && publishDataLv != null) {
                    ResGetNoticeMsg resNotice = (ResGetNoticeMsg) baseResponse.getObj();
                    if (baseResponse.getResultCode() > 0 && resNotice != null) {
                        if (resNotice.getInfolist() != null && !resNotice.getInfolist().isEmpty()) {
                            // A non-empty page enables both pull directions. For example, if pages
                            // 0 and 1 have rows and page 2 is empty, the direction drops to TOP
                            // with pageNumber at 2, and a top pull resets it to 0.
                            mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                            if (fromTop) {
                                // With fromTop true (a top-pull reload) old rows are dropped
                                // first; on a bottom pull new rows are appended to the current
                                // ones.
                                adapter.clear();
                            }
                            adapter.appendToList(resNotice.getInfolist());
                        } else {
                            mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                        }
                    } else {
                        // On failure only top pulls stay enabled, and the server message is shown
                        // or, if it is blank, the result code.
                        if (!StringUtil.isEmpty(baseResponse.getResultMsg())) {
                            mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                            showToast(baseResponse.getResultMsg());
                        } else {
                            mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                            showToast(baseResponse.getResultCode());
                        }
                    }
                }
                break;
        }
    }
}
