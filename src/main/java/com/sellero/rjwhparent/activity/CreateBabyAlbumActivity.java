/*
 * Creates a photo album from a required title and an optional description. The title bar's confirm
 * button calls doCreateAlbum, which checks the title and then sends ApiRequest.addAlbum with this
 * activity as the callback. onServerDataAcquired closes the screen only when tag 90 returns a
 * positive result code. The add-picture button opens a bottom dialog of three options whose clicks
 * go to onClick.
 */
package com.sellero.rjwhparent.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

public class CreateBabyAlbumActivity extends BaseActivity implements OnClickListener,
    HttpWebServiceCallBack {
    private EditText babyAlbumTitle;
    private EditText babyAlbumDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_babyalbum);
        initTitle();
        initView();
    }

    private void initTitle() {
        setTitleText(this, "新建相册", "返回", "确定", true);
        setLeftClose(this);
        setLeftTvClose(this);
        getRightTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doCreateAlbum();
            }
        });
    }

    private void initView() {
        babyAlbumTitle = (EditText) findViewById(R.id.baby_albumtitle);
        babyAlbumDes = (EditText) findViewById(R.id.baby_albumdes);
        ImageButton albumAddPic = (ImageButton) findViewById(R.id.album_addpic);
        albumAddPic.setOnClickListener(this);
    }

    @SuppressLint("InflateParams")
    private void showPicAddDialog() {
        // show() comes first because the AlertDialog builds its own content when first shown;
        // setting the window content afterwards replaces it with dialog_add_pic.
        AlertDialog dialog = new AlertDialog.Builder(CreateBabyAlbumActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent background, bottom gravity and full width make the dialog sit as a sheet
        // along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_add_pic);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView picTake = (TextView) window.findViewById(R.id.pic_takephoto);
        TextView picIntuku = (TextView) window.findViewById(R.id.pic_intuku);
        TextView picCancel = (TextView) window.findViewById(R.id.pic_cancel);
        picTake.setOnClickListener(this);
        picIntuku.setOnClickListener(this);
        picCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_addpic:// 添加图片
                showPicAddDialog();
                break;
        }
    }

    @Override
    public void onServerDataAcquired(int tag, HttpResult res, boolean flag) {
        // The loading dialog is dismissed for every tag; a failed create leaves the screen open
        // with no message.
        dismissLoadDialog();
        switch (tag) {
            case 90:
                if (res.getResultCode() > 0) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    protected void doCreateAlbum() {
        String title = babyAlbumTitle.getText().toString();
        // An empty title stops here with a toast and no request; the description is sent as typed,
        // even if it is empty.
        if (StringUtil.isEmpty(title)) {
            showToast("请输入相册名称");
        } else {
            String desc = babyAlbumDes.getText().toString();
            showLoadDialog();
            ApiRequest.addAlbum(title, desc, CreateBabyAlbumActivity.this);
        }
    }
}
