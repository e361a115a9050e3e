/*
 * Shows the contact list in a ListView, filled from a request with code 42 that sends the stored
 * dwid, userid and classid. The reply is sorted, used to set the unread tip on tab 1 of a
 * MainActivity host, and replaces the adapter contents; on failure the list is hidden and a
 * clickable empty view retries the load. Tapping a row opens one of several activities chosen by
 * the row's xh value, marks the row read and clears the sfxxx flag on the local UserProfile.
 * onCreateView must run first to find the views, then onActivityCreated sets act, ap and the
 * adapter and starts the first load.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.BaseActivity;
import com.sellero.rjwhparent.activity.MainActivity;
import com.sellero.rjwhparent.activity.NotifyAccountActivity;
import com.sellero.rjwhparent.activity.PersonAccountActivity;
import com.sellero.rjwhparent.activity.PublishAccountActivity;
import com.sellero.rjwhparent.activity.WebActivity;
import com.belnerel.dingdong.client.adapter.MsgContactListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetLinkBean;
import com.belnerel.dingdong.client.bean.localbean.LinkerData;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录 fragment
 */
@SuppressLint("ValidFragment")
public class MsgFragment extends BaseFragment implements View.OnClickListener,
        HttpWebServiceCallBack {

    private View rootView;
    private MsgContactListAdapter adapter;// 联系人列表适配器
    private ListView contactLv;
    /**
     * Set in onActivityCreated and assumed to be a BaseActivity; it receives every error toast.
     */
    private BaseActivity act;
    private LinearLayout emptyView;
    /**
     * Null until onActivityCreated; doGetLink does nothing while it is null.
     */
    MyApplication ap;

    private AdapterView.OnItemClickListener itemClickLisner = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // This is the same adapter held in the field, reached through the parent so the
            // listener needs no field access.
            MsgContactListAdapter adapter = (MsgContactListAdapter) parent.getAdapter();
            String xh = adapter.getXH(position);
            String lxrxm = adapter.getLXRXM(position);
            String lxrid = adapter.getLXRID(position);
            String phone = adapter.getPHONE(position);

            // For xh "0" or "1", xxbm and lxrid both come from getLXRID, so the two extras always
            // carry the same value.
            if ("0".equals(xh) || "1".equals(xh)) {
                String xxbm = adapter.getLXRID(position);
                Intent intent = new Intent(getActivity(),
                        PublishAccountActivity.class);
                intent.putExtra("xxbm", xxbm);
                intent.putExtra("lxrid", lxrid);
                intent.putExtra("lxrxm", lxrxm);
                startActivityForResult(intent, 1);
            } else if ("9".equals(xh) || "2".equals(xh)) {
                Intent intent = new Intent(getActivity(),
                        PersonAccountActivity.class);
                if ("9".equals(xh)) {
                    intent.putExtra("xh", "1");
                } else {
                    intent.putExtra("xh", "0");
                }
                intent.putExtra("lxrid", lxrid);
                intent.putExtra("lxrxm", lxrxm);
                intent.putExtra("phone", phone);
                startActivityForResult(intent, 131);
            } else if ("3".equals(xh)) {
                Intent intent = new Intent(getActivity(),
                        NotifyAccountActivity.class);
                intent.putExtra("lxrid", lxrid);
                intent.putExtra("lxrxm", lxrxm);
                startActivityForResult(intent, 3);
            } else if ("4".equals(xh)) {
                // The page URL carries the stored dwid, userid and xsid plus platform=android; it
                // shares request code 3 with the notify branch.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "丁冬宝典");
                intent.putExtra("url", "http://mapi.app.example:8989?dwid="
                        + MyApplication.spUtil.getStrPreferenceByParamName(ap,
                        "dwid") + "&userid="
                        + MyApplication.spUtil.getStrPreferenceByParamName(ap,
                        "userid")
                        + "&xsid="
                        + MyApplication.spUtil.getStrPreferenceByParamName(ap,
                        "xsid") + "&platform=android");
                startActivityForResult(intent, 3);
            }
            // Runs for every tapped row, even one whose xh matches no branch. Setting sfyd to "1"
            // changes the adapter's own item, so the next updataBarTip (for example in onResume)
            // no longer counts it as unread.
            LinkerData linkerData = (LinkerData) adapter.getItem(position);
            linkerData.setSfyd("1");
            // The profile is found by the current userid taken from preferences, and only the
            // first match is changed.
            List<UserProfile> up = MyApplication.db.findAllByWhere(
                    UserProfile.class, "userid='"
                            + MyApplication.spUtil.getStrPreferenceByParamName(
                            ap, "userid") + "'");

            if (up != null && !up.isEmpty()) {
                UserProfile userProfile = up.get(0);
                if (userProfile != null) {
                    userProfile.setSfxxx("");
                }
                MyApplication.db.update(userProfile);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.msg_fragment, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        contactLv = (ListView) rootView.findViewById(R.id.listView1);
        emptyView = (LinearLayout) rootView.findViewById(R.id.emptylin);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host that is not a BaseActivity makes this cast throw ClassCastException.
        act = (BaseActivity) getActivity();
        ap = (MyApplication) act.getApplication();

        adapter = new MsgContactListAdapter(getActivity(), getActivity());
        contactLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        contactLv.setOnItemClickListener(itemClickLisner);
        // Passes true for isLoadData, where refresh passes false.
        doGetLink(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null if onResume runs before onActivityCreated. Rerunning the tip here
        // picks up rows marked read by taps.
        if (adapter != null && adapter.getList() != null) {
            adapter.notifyDataSetChanged();
            updataBarTip(adapter.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // This listener is only attached to the empty view, and only after a failed load.
        switch (v.getId()) {
            case R.id.emptylin:
                doGetLink(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerDataAcquired(int reqCode, HttpResult result,
                                     boolean resultFlag) {
        // The dialog is dismissed for every request code before the switch.
        dismissLoadDialog();
        switch (reqCode) {
            case 42:// 获取联系人列表
                GetLinkBean getLinkBean = (GetLinkBean) result.getObj();
                // Success needs a positive result code and a non-null bean. A null or empty
                // contact list still shows the list view but keeps the old adapter contents.
                if (result.getResultCode() > 0 && getLinkBean != null) {// 请求成功
                    contactLv.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (getLinkBean.getZjlxrlist() != null
                            && !getLinkBean.getZjlxrlist().isEmpty()) {
                        List<LinkerData> data = getLinkBean.getZjlxrlist();
                        // Sorts in place by LinkerData's natural order, before both the tip check
                        // and the adapter see the list.
                        Collections.sort(data);
                        updataBarTip(data);

                        if (adapter != null) {
                            adapter.clear();
                        }
                        if (adapter != null) {
                            adapter.appendToList(data);
                        }
                    }
                } else {
                    // The server message is shown if present; otherwise the numeric result code
                    // goes to the int overload of showToast.
                    if (!StringUtil.isEmpty(result.getResultMsg())) {
                        contactLv.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setOnClickListener(this);
                        act.showToast(result.getResultMsg());
                    } else {
                        contactLv.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setOnClickListener(this);
                        act.showToast(result.getResultCode());
                    }
                }
                break;
            // Code 92 is the request that ApiRequest.sendChatContent sends; only failures are
            // reported, and success is silent.
            case 92:
                if (result.getResultCode() <= 0) {
                    if (!StringUtil.isEmpty(result.getResultMsg())) {
                        act.showToast(result.getResultMsg());
                    } else {
                        act.showToast(result.getResultCode());
                    }
                }
                break;

            default:
                break;
        }

    }

    public void refresh() {
        // Same load as the first one, but with isLoadData false.
        doGetLink(false);
    }

    /**
     * 获取通讯录列表
     */
    private void doGetLink(boolean isLoadData) {
        // Before onActivityCreated ap is null, so the call is skipped silently and no dialog is
        // shown.
        if (ap != null) {
            showLoadDialog();
            Map<String, String> map = new HashMap<String, String>();
            map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(
                    ap, "dwid"));
            map.put("userid", MyApplication.spUtil
                    .getStrPreferenceByParamName(ap, "userid"));
            // The server's bjid parameter is filled from the preference stored as classid.
            map.put("bjid", MyApplication.spUtil.getStrPreferenceByParamName(ap,
                    "classid"));
            HttpWebService.getDataFromServer(42,
                    map, isLoadData, this);
        }
    }

    @SuppressWarnings("unused")
    protected void showPhoneDialog() {
    }

    /**
     * 更新底部Tab的提示图标
     */
    public void updataBarTip(List<LinkerData> dataList) {
        if (act instanceof MainActivity) {
            MainActivity act = (MainActivity) this.act; // CommActivity also hosts this list, without a tab bar
            if (act.bar != null) {
                act.bar.hideTipsOnTab(1);
            }

            Iterator<LinkerData> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                LinkerData ld = iterator.next();
                if (ld.getSfyd().equals("0")) {
                    if (act.bar != null) {
                        act.bar.showTipsOnTab(1);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Loads every UserProfile row with no userid filter, unlike the click listener, and passes the
     * whole list to DbDao.isNewMsg. It then sets sfxxx on the first row to "1" when that returns
     * true and to "" otherwise, and saves it.
     */
    public void updataTipsState() {
        List<UserProfile> up = MyApplication.db.findAll(UserProfile.class);

        if (up != null && !up.isEmpty()) {
            UserProfile userProfile = up.get(0);

            if (DbDao.isNewMsg(up)) {
                if (userProfile != null) {
                    userProfile.setSfxxx("1");
                }
            } else {
                if (userProfile != null) {
                    userProfile.setSfxxx("");
                }
            }
            MyApplication.db.update(userProfile);
        }
    }
}
