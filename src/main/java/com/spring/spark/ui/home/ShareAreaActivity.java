/*
 * Shows the shared-area screen. It inflates the activity_concurarea layout, sets the title and
 * makes the back button finish the activity, and it loads no data of its own.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;

/**
 * @desc 共享专区（与互助专区共用布局）
 */
public class ShareAreaActivity extends BaseActivity {
    private MTextView txtTitle;
    private ImageButton imgbtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concurarea);
        // initView must run after setContentView, because findViewById searches the inflated
        // layout and finds nothing before it.
        initView();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        txtTitle.setText("共享专区");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
