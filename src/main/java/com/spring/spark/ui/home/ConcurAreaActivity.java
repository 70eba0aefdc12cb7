/*
 * Shows a fixed-title screen from activity_concurarea and closes it when the back button is
 * pressed. onCreate calls initView after setContentView so the views can be found.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;

/**
 * @desc 互助专区
 */

public class ConcurAreaActivity extends BaseActivity {
    private MTextView txtTitle;
    private ImageButton imgbtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concurarea);
        initView();
    }

    @Override
    public void initView() {
        // Both ids must exist in the inflated layout, or the casts and calls below fail.
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        txtTitle.setText("互助专区");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
