/*
 * Shows one week's evaluation of the saved student: star ratings in five areas, the teacher's
 * comment as text or a playable voice clip, and a button to contact the teacher. The starting week
 * comes from the "zcid" extra. doGetStuRate sends request 66 with school, student and week, and
 * onServerDataAcquired passes the returned rate info to setView, or an empty one when the reply
 * has none. setView fills every widget and may correct weekIndex from the reply. The previous and
 * next labels step weekIndex between 1 and the school's last week index, read from the local
 * database, then request again.
 */
package com.sellero.rjwhparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRate;
import com.belnerel.dingdong.client.bean.localbean.RateInfo;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家园联系 - 周评价
 */
public class OaHomeHelpDetailActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {

    /**
     * First locally stored school row matching the saved "dwid"; while it is null, onClick ignores
     * every tap, including contact and voice playback.
     */
    private SchoolInfo schoolInfo;

    private TextView   timeMain, timeSub;
    private Button     bottomEnterBtn;                    // 联系老师

    private ImageView  healthImg;                         // 身体健康
    private ImageView  langugeImg;                        // 语言
    private ImageView  sinceImg;                          // 科学
    private ImageView  socityImg;                         // 社会
    private ImageView  artImg;                            // 艺术

    private TextView   commentTv;                         // 老师评语

    /**
     * Path taken from the latest voice-type comment, appended to a fixed base URL when the voice
     * frame is tapped.
     */
    private String     voicePath;                         // 语音
    private FrameLayout voiceRootFrame;
    private ImageView  voiceDetailBtn;
    private TextView   voiceDetailTv;

    /**
     * Week number sent as "zc"; onClick keeps it between 1 and the school's last week index.
     */
    private int        weekIndex;                         // 周索引

    /**
     * Last rate info shown, read by the contact button for the teacher id and name.
     */
    private RateInfo   currentRateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oahomehelpdetail);

        // Must run before initTitle, which writes weekIndex into the header.
        parseIntent();

        initTitle();
        initView();
        doGetStuRate();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any comment clip still playing when the screen is left.
        AudioUtil.stopCurrentAudioPlaying();
    }

    private void doGetStuRate() {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
        params.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid"));
        params.put("zc", weekIndex + "");
        HttpWebService.getDataFromServer(66, params, true, this);
    }

    @Override
    public void onServerDataAcquired(int msgId, HttpResult resultInfo, boolean flag) {
        dismissLoadDialog();
        switch (msgId) {
        case 66: {
            ResGetStuRate resContent = (ResGetStuRate) resultInfo.getObj();
            if (resultInfo.getResultCode() > 0 && resContent != null) {
                if (resContent.getRateinfo() != null) {
                    setView(resContent.getRateinfo());
                } else {
                    // An empty RateInfo still goes through setView, so the earlier week's stars,
                    // comment and contact button are reset instead of left on screen.
                    setView(new RateInfo());
                }
            }
        }
            break;

        default:
            break;
        }
    }

    private void initTitle() {
        setTitleText(this, "家园手册", "返回", null, true);

        TextView lastTv = (TextView) findViewById(R.id.last_time_tv);
        lastTv.setText("上一周");
        TextView nextTv = (TextView) findViewById(R.id.next_time_tv);
        nextTv.setText("下一周");
        timeMain = (TextView) findViewById(R.id.time_main_tv);
        timeSub = (TextView) findViewById(R.id.time_sub_tv);

        timeMain.setText(weekIndex + "周");

        lastTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        setLeftClose(this);
        setLeftTvClose(this);

        getRightTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initView() {
        bottomEnterBtn = (Button) findViewById(R.id.bottom_enter_btn);
        bottomEnterBtn.setOnClickListener(this);

        healthImg = (ImageView) findViewById(R.id.health_iv);
        langugeImg = (ImageView) findViewById(R.id.language_iv);
        sinceImg = (ImageView) findViewById(R.id.since_iv);
        socityImg = (ImageView) findViewById(R.id.socity_iv);
        artImg = (ImageView) findViewById(R.id.art_iv);

        commentTv = (TextView) findViewById(R.id.comment_tv);
        voiceRootFrame = (FrameLayout) findViewById(R.id.voice_root_framelayout);
        voiceDetailBtn = (ImageView) findViewById(R.id.main_btn_oa_signteacher_chat_audio_bt);
        voiceDetailBtn.setTag(0);
        voiceDetailTv = (TextView) findViewById(R.id.main_tv_oa_signteacher_chat_audio_timelen);

    }

    private void parseIntent() {
        List<SchoolInfo> list = MyApplication.db.findAllByWhere(SchoolInfo.class,
                                        "dwid='" + MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid") + "'");
        // Only the first matching row is used; an empty result leaves schoolInfo null.
        if (!list.isEmpty()) {
            schoolInfo = list.get(0);
        }

        String zcid = getIntent().getStringExtra("zcid");
        // Requires "zcid" to be a decimal integer; Integer.valueOf throws NumberFormatException
        // for a missing or non-numeric extra.
        weekIndex = Integer.valueOf(zcid);
    }

    /** 设置星级 */
    private void setStarNumber(ImageView iv, int num) {
        // Values 0 to 5 pick the matching star image; any other number falls to default and keeps
        // the view's current image, e.g. 7 leaves the earlier week's stars.
        switch (num) {
        case 0:
            iv.setImageResource(R.drawable.star_0);
            break;
        case 1:
            iv.setImageResource(R.drawable.star_1);
            break;
        case 2:
            iv.setImageResource(R.drawable.star_2);
            break;
        case 3:
            iv.setImageResource(R.drawable.star_3);
            break;
        case 4:
            iv.setImageResource(R.drawable.star_4);
            break;
        case 5:
            iv.setImageResource(R.drawable.star_5);
            break;
        default:
            break;
        }
    }

    private void setView(RateInfo rateInfo) {
        currentRateInfo = rateInfo;

        String jkxj = rateInfo.getJkxj(); // 健康习惯
        String yyxj = rateInfo.getYyxj(); // 语言习惯
        String kxxj = rateInfo.getKxxj(); // 科学习惯
        String shxj = rateInfo.getShxj(); // 社会习惯
        String ysxj = rateInfo.getYsxj(); // 艺术习惯

        String zc = rateInfo.getZc();
        String zcsj = rateInfo.getZcsj();
        String sclx = rateInfo.getSclx();// 上传类型 老师评论类型(1表示文字,2表示语音)
        String comment = rateInfo.getJspy();

        // sclx "1" shows jspy as text, "2" treats jspy as a voice path, and any other value shows
        // an empty text comment.
        if ("1".equals(sclx)) {
            commentTv.setVisibility(View.VISIBLE);
            commentTv.setText(comment);
            voiceRootFrame.setVisibility(View.GONE);
        } else if ("2".equals(sclx)) {
            commentTv.setVisibility(View.GONE);
            voiceRootFrame.setVisibility(View.VISIBLE);
            voiceRootFrame.setOnClickListener(this);
            voicePath = comment;
        } else {
            commentTv.setVisibility(View.VISIBLE);
            commentTv.setText("");
        }

        // The reply's week number overrides weekIndex, so the header follows the week the server
        // returned, not the one requested.
        if (!StringUtil.isEmpty(zc)) {
            weekIndex = Integer.valueOf(zc);
        }

        timeMain.setText(weekIndex + "周");
        timeSub.setText(zcsj);

        // 当TEACHERID空时 不显示联系老师
        if (rateInfo.getTeacherid() == null || rateInfo.getTeacherid().equals("")) {
            bottomEnterBtn.setVisibility(View.GONE);
        } else {
            bottomEnterBtn.setVisibility(View.VISIBLE);
        }

        // 语音时长
        if (rateInfo.getNrcd() == null || rateInfo.getNrcd().isEmpty()) {
            voiceRootFrame.setVisibility(View.GONE);
        } else {
            voiceDetailTv.setText(rateInfo.getNrcd() + "''");
        }

        // Each star string must be an integer when present; a null or empty one counts as 0 stars.
        int jkNum = 0;
        int yyNum = 0;
        int kxNum = 0;
        int shNum = 0;
        int ysNum = 0;

        if (!StringUtil.isEmpty(jkxj)) {
            jkNum = Integer.valueOf(jkxj);
        }
        if (!StringUtil.isEmpty(yyxj)) {
            yyNum = Integer.valueOf(yyxj);
        }
        if (!StringUtil.isEmpty(kxxj)) {
            kxNum = Integer.valueOf(kxxj);
        }
        if (!StringUtil.isEmpty(shxj)) {
            shNum = Integer.valueOf(shxj);
        }
        if (!StringUtil.isEmpty(ysxj)) {
            ysNum = Integer.valueOf(ysxj);
        }

        setStarNumber(healthImg, jkNum);
        setStarNumber(langugeImg, yyNum);
        setStarNumber(sinceImg, kxNum);
        setStarNumber(socityImg, shNum);
        setStarNumber(artImg, ysNum);
    }

    @Override
    public void onClick(View v) {
        if (schoolInfo == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.last_time_tv:

            // Week 1 is the lower bound; a tap there only shows a toast and sends no request.
            if (weekIndex == 1) {
                showToast("当前已是第一周！");
                return;
            }
            weekIndex--;
            doGetStuRate();
            break;

        case R.id.next_time_tv:
            if (schoolInfo == null) {
                return;
            }
            // The upper bound is the school's last week index, parsed from its stored string on
            // each tap.
            if (weekIndex == Integer.valueOf(schoolInfo.getLwindex())) {
                showToast("当前已是最后一周！");
                return;
            }
            weekIndex++;
            doGetStuRate();
            break;
        case R.id.bottom_enter_btn:
            Intent intent = new Intent(this, PersonAccountActivity.class);
            intent.putExtra("xh", "3");

            // currentRateInfo is set by setView, which shows this button only when the reply
            // carried a teacher id.
            intent.putExtra("lxrid", currentRateInfo.getTeacherid());
            intent.putExtra("lxrxm", currentRateInfo.getTeachername());
            startActivity(intent);
            break;
        case R.id.voice_root_framelayout:
            AudioUtil.playAudio("http://resource.example/" + voicePath, voiceDetailBtn);
            break;
        default:
            break;
        }
    }

}
