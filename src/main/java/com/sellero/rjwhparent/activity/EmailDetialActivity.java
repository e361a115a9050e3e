/*
 * Displays one mailbox message from five string extras in the launching intent: time, content,
 * sender, reply state and reply text.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sellero.rjwhparent.R;

public class EmailDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_detial);
        setTitleText(this, "信箱详情", "返回", null, true);
        setLeftClose(this);
        // The left text closes the screen without setting a result here.
        getLeftTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        String time = getIntent().getStringExtra("fbsj");
        String content = getIntent().getStringExtra("lynr");
        String sender = getIntent().getStringExtra("fbr");
        String state = getIntent().getStringExtra("sfhf");
        String reply = getIntent().getStringExtra("hfnr");
        TextView senderTv = (TextView) findViewById(R.id.email_detial_sender);
        TextView timeTv = (TextView) findViewById(R.id.email_detail_time);
        TextView contentTv = (TextView) findViewById(R.id.email_detial_content);
        TextView statusTv = (TextView) findViewById(R.id.email_detail_statusTv);
        TextView ems_replyTv = (TextView) findViewById(R.id.ems_replyTv);
        timeTv.setText(time);
        contentTv.setText(content);
        senderTv.setText(sender);
        // The reply status and reply text appear only when sfhf is exactly "1". Any other value,
        // including a missing extra, hides both, so a reply is never shown without its status.
        if ("1".equals(state)) {
            statusTv.setVisibility(View.VISIBLE);
            ems_replyTv.setVisibility(View.VISIBLE);
            ems_replyTv.setText(reply);
        } else {
            statusTv.setVisibility(View.GONE);
            ems_replyTv.setVisibility(View.GONE);
        }
    }
}
