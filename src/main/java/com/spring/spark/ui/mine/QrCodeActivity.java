/*
 * Shows the user's QR code image, loaded with Glide from the "qrcodeurl" intent extra. When that
 * value is empty, a default drawable is shown instead. The back button only closes the screen.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;

/**
 * 二维码
 */
public class QrCodeActivity extends BaseActivity {

    // 控件
    private ImageButton imgbtnback;
    private MTextView txtTitle;
    private ImageView qrcode;

    // 工具变量
    private Intent intent;
    private String qrcodeurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        initView();
    }

    @Override
    public void initView() {
        intent=getIntent();
        // If the starting intent has no such extra, this yields null, replacing the empty-string
        // initial value.
        qrcodeurl=intent.getStringExtra("qrcodeurl");
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        imgbtnback = (ImageButton) findViewById(R.id.imgbtn_back);
        qrcode=(ImageView) findViewById(R.id.img_qrcode);

        txtTitle.setText("我的二维码");
        // The check decides between loading from the given location and showing the bundled
        // placeholder image.
        if(!Utils.isStringEmpty(qrcodeurl)){
            Glide.with(this).load(qrcodeurl).into(qrcode);
        }else{
            Glide.with(this).load(R.drawable.ic_gf_default_photo).into(qrcode);
        }

        // 返回按钮监听
        imgbtnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen with no result returned.
                finish();
            }
        });
    }
}
