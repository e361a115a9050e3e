/*
 * Shows a child's attendance one month at a time: a 42-cell calendar grid, the number of signed-in
 * days, and the arrival and leaving times for the selected day. init reads today's date and the
 * stored unit and child IDs. getDate builds the grid for the year and month fields, and
 * getAttendance asks service 117 for that month. onServerDataAcquired fills the shared day map and
 * the adapter, then selects today or the 1st. The month buttons shift year and month, rebuild the
 * grid and request again, while tapping a day only reads the map already loaded.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.CalendarAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.CalendarBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResBabyAttendance;
import com.belnerel.dingdong.client.bean.localbean.AttendDay;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.SpecialCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝考勤
 */
public class BabyAsignActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack {

    /**
     * 设置日历格子数量（天数）
     */
    private static int GridCount = 42;
    TextView babayAsignMonthAndDay;
    private TextView nowMonth, nextMonth, prevMonth;
    private GridView mGridView;
    CalendarAdapter mAdapter;
    /**
     * month is 1-based (Calendar.MONTH plus one) and, with year, names the month on screen.
     * currentyear, currentmonth and day keep the date from init and are not changed later, so they
     * decide which day is preselected.
     */
    int month;
    private int year, currentyear, currentmonth, day;
    private TextView babayAsignYear, babayAsignWeek;
    private TextView babyAsignNumber; //本月签到天数
    private String dwid; //单位ID
    private String stuid; //宝宝ID

    private TextView babyEnterTime; // 入园时间
    private TextView babyLeaveTime; // 离园时间

    /**
     * The first day of the shown month as year-month-01, sent as the kqyf parameter. The month is
     * not zero-padded, so March gives year-3-01.
     */
    private String time;

    /**
     * Attendance for the shown month, looked up by the day number as an unpadded string, because
     * updateUI builds the key with day + "".
     */
    private Map<String, AttendDay> dayMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_baby_asign);

        setTitleText(this, "宝宝考勤", "返回", null, true);
        this.setLeftClose(this);
        this.setLeftTvClose(this);
        // init must run first: getDate reads year, month and mGridView, and the request needs the
        // dwid, stuid and time that init sets.
        init();
        getDate();

        getAttendance(dwid, stuid, time);
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        currentyear = year;
        month = calendar.get(Calendar.MONTH) + 1;
        currentmonth = month;
        day = calendar.get(Calendar.DATE);

        dwid = MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid");
        stuid = MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid");

        time = year + "-" + month + "-" + "01";

        babyEnterTime = (TextView) findViewById(R.id.baby_enter_time_juse);
        babyLeaveTime = (TextView) findViewById(R.id.baby_leave_time_juse);

        babayAsignWeek = (TextView) this.findViewById(R.id.babay_asign_week_juse);
        babayAsignMonthAndDay = (TextView) this.findViewById(R.id.babay_asign_moth_juse);
        babayAsignYear = (TextView) this.findViewById(R.id.babay_asign_year_juse);
        babyAsignNumber = (TextView) this.findViewById(R.id.baby_asign_number);

        //初始化日历控件
        prevMonth = (TextView) this.findViewById(R.id.tv_prev_month);
        nextMonth = (TextView) this.findViewById(R.id.tv_net_month);
        prevMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        nowMonth = (TextView) this.findViewById(R.id.tv_month);
        setTitle(month);
        mGridView = (GridView) findViewById(R.id.gv_show);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CalendarBean mCalendarBean = mAdapter
                        .getCanlendarList().get(position);
                // Only tag 1 cells are days of the month, so taps on the blank leading and
                // trailing cells are ignored. The loop clears every other cell so that just one
                // stays selected.
                if (mCalendarBean.getTag() == 1) {
                    for (int i = 0; i < mAdapter.getCanlendarList().size(); i++) {
                        if (i == position) {
                            mCalendarBean.setSelected(true);
                        } else {
                            mAdapter.getCanlendarList().get(i)
                                    .setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    int dataDay = mCalendarBean.getDay();
                    // The tapped day is filled from the map that is already loaded; no new request
                    // is made.
                    babayAsignMonthAndDay.setText(month + "月" + dataDay + "日");
                    updateUI(dataDay);
                }
            }
        });
    }

    /**
     * 更新界面
     *
     * @param day 选中哪一天
     */
    final void updateUI(int day) {
        babayAsignYear.setText(year + "");
        SpecialCalendar.showWeek(babayAsignWeek, day);
        // getDate empties the attendance data for each month shown, so until that month's response
        // arrives every day shows the --:-- placeholders.
        if (dayMap == null) {
            return;
        }

        // A day with no entry, or with an empty or null time, shows the --:-- placeholder for that
        // time.
        AttendDay attendDay = dayMap.get(day + "");
        if (attendDay != null) {
            if (attendDay.getIntime() == null || attendDay.getIntime().isEmpty()) {
                babyEnterTime.setText("入园时间：--:--");
            } else {
                babyEnterTime.setText("入园时间：" + attendDay.getIntime());
            }

            if (attendDay.getOuttime() == null || attendDay.getOuttime().isEmpty()) {
                babyLeaveTime.setText("离园时间：--:--");
            } else {
                babyLeaveTime.setText("离园时间：" + attendDay.getOuttime());
            }

        } else {
            babyEnterTime.setText("入园时间：--:--");
            babyLeaveTime.setText("离园时间：--:--");
        }
    }

    private void getDate() {
        ArrayList<CalendarBean> mDays = new ArrayList<>();
        int mDaysInMonth = SpecialCalendar.getDaysOfMonth(
                SpecialCalendar.isLeapYear(year), month);
        // This is the number of blank tag 0 cells placed before day 1.
        int mWeekDay = SpecialCalendar.getWeekdayOfMonth(year, month);//第一天入周
        for (int i = 0; i < mWeekDay; i++) {
            CalendarBean mCalendarBean = new CalendarBean();
            mCalendarBean.setTag(0);
            mDays.add(mCalendarBean);
        }
        for (int i = 1; i <= mDaysInMonth; i++) {
            CalendarBean mCalendarBean = new CalendarBean();
            mCalendarBean.setTag(1);
            mCalendarBean.setDay(i);
            // In the current month today is preselected; in any other month the 1st is
            // preselected, which matches the day that onServerDataAcquired later shows.
            if (currentyear == year && currentmonth == month) {
                if (i == day) {
                    mCalendarBean.setSelected(true);
                }
                mDays.add(mCalendarBean);

            } else {
                if (i == 1) {
                    mCalendarBean.setSelected(true);
                }
                mDays.add(mCalendarBean);
            }
        }
        // The rest of the 42 cells become tag 2 cells. For example, a 30-day month after 3 blanks
        // leaves 42 - 30 - 3 = 9.
        int nextDay = GridCount - mDaysInMonth - mWeekDay;
        for (int i = 0; i < nextDay; i++) {
            CalendarBean mCalendarBean = new CalendarBean();
            mCalendarBean.setTag(2);
            mDays.add(mCalendarBean);
        }
        // Each month change builds a fresh adapter and empties the attendance map. The month's
        // attendance reaches both only when the matching response arrives.
        dayMap = new HashMap<String, AttendDay>();
        mAdapter = new CalendarAdapter(this, mDays);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // enterPrevMonth and enterNextMonth rebuild time before getAttendance reads it, so the
        // request targets the month that was just drawn.
        switch (v.getId()) {
            case R.id.tv_prev_month:
                enterPrevMonth();
                getAttendance(dwid, stuid, time);
                break;
            case R.id.tv_net_month:
                enterNextMonth();
                getAttendance(dwid, stuid, time);
                break;
        }
    }

    private void enterNextMonth() {
        // December rolls forward into January of the next year, and time and the grid are then
        // rebuilt from the new pair.
        if (month == 12) {
            year++;
            month = 1;
            setTitle(month);
        } else {
            month++;
            setTitle(month);
        }

        time = year + "-" + month + "-" + "01";

        getDate();
    }

    private void enterPrevMonth() {
        // January rolls back into December of the previous year before time and the grid are
        // rebuilt.
        if (month == 1) {
            year--;
            month = 12;
            setTitle(month);
        } else {
            month--;
            setTitle(month);
        }

        time = year + "-" + month + "-" + "01";

        getDate();
    }

    @Override
    public void setTitle(int month) {
        // Labels the neighbouring-month buttons, wrapping 1 back to 12 and 12 on to 1. For month 5
        // this gives 4月 and 6月 around 5月.
        if (month == 1) {
            prevMonth.setText("12月");
        } else {
            prevMonth.setText((month - 1) + "月");
        }
        if (month == 12) {
            nextMonth.setText("1月");
        } else {
            nextMonth.setText((month + 1) + "月");
        }
        nowMonth.setText(month + "月");
    }

    private void getAttendance(String dwid, String xsid, String time) {
        // The dialog is closed in onServerDataAcquired, which receives the reply under the same
        // id, 117.
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dwid", dwid);
        params.put("xsid", xsid);
        params.put("kqyf", time);
        HttpWebService.getDataFromServer(117, params, true, this);
    }

    @Override
    public void onServerDataAcquired(int wsid, HttpResult result, boolean flag) {
        dismissLoadDialog();
        switch (wsid) {
            case 117:
                ResBabyAttendance resBabyAttendance = (ResBabyAttendance) result.getObj();
                // Only a positive result code with a parsed body replaces the count text, dayMap
                // and the adapter's map. Otherwise the count label keeps its earlier text and
                // dayMap stays the empty map from getDate.
                if (result.getResultCode() > 0 && resBabyAttendance != null) {
                    String count = resBabyAttendance.getAttendcount();
                    babyAsignNumber.setText("宝宝本月已签到" + count + "天");
                    // If the reply's day list is null, updateUI returns before changing the time
                    // labels.
                    dayMap = resBabyAttendance.getDaylist();
                    mAdapter.setAttendMap(dayMap);
                }

                // The selection is reset after every reply, whether it succeeded or not, to the
                // same day that getDate marked, so the detail panel agrees with the grid.
                if (currentyear == year
                        && currentmonth == month) {
                    babayAsignMonthAndDay.setText(month
                            + "月" + day + "日");
                    updateUI(day);
                } else {
                    babayAsignMonthAndDay.setText(month
                            + "月" + 1 + "日");
                    updateUI(1);
                }

                break;
            default:
                break;
        }
    }
}
