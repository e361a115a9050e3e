/*
 * Shows the weekly cookbook for the school saved under "dwid", starting from the "date" intent
 * extra or from today in yyyy-MM-dd form. onCreate builds the header and list, then doGetWeekFood
 * sends request 45 with the school id and currentTime. onServerDataAcquired takes the reply,
 * copies its week labels and neighbouring dates into fields and the header, and replaces the list
 * contents. Tapping the previous or next label sets currentTime to the date the latest reply gave
 * for that week and requests again, so navigation depends on fields filled by the preceding
 * response.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.OaFoodListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetCookBook;
import com.belnerel.dingdong.client.bean.localbean.Cook;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 食谱列表
 */
public class OaFoodListActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {

    private ListView          foodListView;

    private OaFoodListAdapter adapter;

    private TextView          lastTv, nextTv, timeMain, timeSub;

    private String            weekValue;                      // 当前周值
    /**
     * lastday, nowday and nextday are copied from each successful reply; onClick sends lastday or
     * nextday as the next request date, so they are null until a reply arrives.
     */
    private String            lastday;
    private String            nowday;
    private String            nextday;
    /**
     * Date sent as the "date" parameter, replaced on each previous or next tap.
     */
    private String            currentTime  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oafoodlist);
        currentTime = getIntent().getStringExtra("date");
        // A missing or empty extra falls back to the device's current date, with zero-padded month
        // and day.
        if (currentTime == null || currentTime.isEmpty()) {
            Date curDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            currentTime = formatter.format(curDate);
        }

        initTitle();
        initView();
        doGetWeekFood();

    }

    private void doGetWeekFood() {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("date", currentTime);
        // Id 45 is the value onServerDataAcquired switches on, and the loading dialog opened above
        // is closed there.
        HttpWebService.getDataFromServer(45, params, true, this);
    }

    @Override
    public void onServerDataAcquired(int msgId, HttpResult resultInfo, boolean flag) {
        // Dismissed before the id and result are checked, so a failed reply also clears the
        // dialog.
        dismissLoadDialog();
        switch (msgId) {
        case 45: {
            ResGetCookBook resGetCookBook = (ResGetCookBook) resultInfo.getObj();
            // A non-positive result code or missing body changes nothing, so the header and list
            // keep the earlier week's content.
            if (resultInfo.getResultCode() > 0 && resGetCookBook != null) {

                initTimeTitle(resGetCookBook);
                setListView(resGetCookBook.getCooklist());
            }

        }
            break;
        default:
            break;
        }
    }

    private void initTitle() {
        setTitleText(this, "每周食谱", "返回", null, true);

        lastTv = (TextView) findViewById(R.id.last_time_tv);
        nextTv = (TextView) findViewById(R.id.next_time_tv);
        timeMain = (TextView) findViewById(R.id.time_main_tv);
        timeSub = (TextView) findViewById(R.id.time_sub_tv);

        lastTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        setLeftClose(this);
        setLeftTvClose(this);
    }

    private void initTimeTitle(ResGetCookBook resGetCookBook) {
        lastday = resGetCookBook.getLastday();
        nowday = resGetCookBook.getNowday();
        nextday = resGetCookBook.getNextday();
        weekValue = resGetCookBook.getWeekvalue();

        String lastWeek = resGetCookBook.getPweekvalue();
        String nextWeek = resGetCookBook.getNweekvalue();

        lastTv.setText(lastWeek);
        nextTv.setText(nextWeek);

        timeMain.setText(weekValue);
        timeSub.setText(nowday);
    }

    private void initView() {
        foodListView = (ListView) findViewById(R.id.food_lv);

        adapter = new OaFoodListAdapter(this);
        foodListView.setAdapter(adapter);
    }

    private void setListView(List<Cook> clist) {
        // Cleared first so a null or empty list leaves the view empty instead of showing the
        // earlier week's dishes.
        adapter.clear();
        if (clist == null || clist.isEmpty()) {
            return;
        }
        adapter.appendToList(clist);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.last_time_tv:
            currentTime = lastday;
            doGetWeekFood();
            break;
        case R.id.next_time_tv:
            currentTime = nextday;
            doGetWeekFood();
            break;
        default:
            break;
        }
    }
}
