/*
 * Lists the saved student's weekly evaluation records for the school saved under "dwid" and opens
 * one in OaHomeHelpDetailActivity when tapped. onCreate loads the school row, sets the title,
 * builds the list and sends request 68 with the school and student ids. onServerDataAcquired then
 * adds the returned ratings to the adapter. weekIndex starts from the school's current week index,
 * and onClick steps it between 1 and the last week index before requesting again; the request
 * itself carries only the two ids.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.OaHomeHelperAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRateList;
import com.belnerel.dingdong.client.bean.localbean.BabyRate;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家园手册列表
 */
public class OaHomeHelperActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {

    private SchoolInfo schoolInfo;
    private ListView   homeHelperLv;

    /**
     * Stays 0 when no school row is found; otherwise parsed from the school's current week index
     * string.
     */
    private int        weekIndex = 0;

    private OaHomeHelperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oahomehelper);

        parseIntent();

        initTitle();
        initView();
        doGetHomeHelper();

    }

    private void doGetHomeHelper() {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid"));

        HttpWebService.getDataFromServer(68, params, true, this);
    }

    @Override
    public void onServerDataAcquired(int msgId, HttpResult resultInfo, boolean flag) {
        dismissLoadDialog();
        switch (msgId) {
        case 68: {
            ResGetStuRateList reslt = (ResGetStuRateList) resultInfo.getObj();
            if (resultInfo.getResultCode() > 0 && reslt != null) {
                if (reslt.getRatelist() != null && !reslt.getRatelist().isEmpty()) {
                    // Items are appended to whatever the adapter already holds; a null or empty
                    // list adds nothing.
                    adapter.appendToList(reslt.getRatelist());
                }
            }

        }
            break;

        default:
            break;
        }
    }

    private void initTitle() {

        // 设置在标题栏显示logo+文本
        setTitleImgVisible(this, 0, 0);

        // 标题
        setTitleText(this, "家园手册", "返回", null, true);

        setLeftClose(this);
        setLeftTvClose(this);

        getRightIV(this).setOnClickListener(this);
    }

    private void initView() {
        homeHelperLv = (ListView) findViewById(R.id.homehelper_lv);

        adapter = new OaHomeHelperAdapter(this);
        homeHelperLv.setAdapter(adapter);

        homeHelperLv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the parent view, so the tapped row maps to the
                // BabyRate at that position.
                OaHomeHelperAdapter adapter = (OaHomeHelperAdapter) parent.getAdapter();
                BabyRate babyRate = (BabyRate) adapter.getItem(position);
                Intent intent = new Intent(OaHomeHelperActivity.this, OaHomeHelpDetailActivity.class);
                // The week number goes as the "zcid" extra, which the detail screen parses as an
                // integer.
                intent.putExtra("zcid", babyRate.getZc());
                startActivity(intent);
            }
        });
    }

    private void parseIntent() {
        List<SchoolInfo> list = MyApplication.db.findAllByWhere(SchoolInfo.class,
                                        "dwid='" + MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid") + "'");
        if (!list.isEmpty()) {
            schoolInfo = list.get(0);
        }

        if (schoolInfo != null) {
            // Integer.valueOf throws NumberFormatException if the stored current week index is
            // empty or not numeric.
            weekIndex = Integer.valueOf(schoolInfo.getCwindex());
        }

    }

    @Override
    public void onClick(View v) {
        // Without a school row there are no week bounds, so every tap is ignored.
        if (schoolInfo == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.last_time_tv:
            // Week 1 is the lowest; the upper limit is the school's last week index, checked in
            // the next branch.
            if (weekIndex == 1) {
                showToast("当前已是第一周！");
                return;
            }
            weekIndex--;
            doGetHomeHelper();
            break;
        case R.id.next_time_tv:
            if (schoolInfo == null) {
                return;
            }
            if (weekIndex == Integer.valueOf(schoolInfo.getLwindex())) {
                showToast("当前已是最后一周！");
                return;
            }
            weekIndex++;
            doGetHomeHelper();
            break;
        default:
            break;
        }
    }

}
