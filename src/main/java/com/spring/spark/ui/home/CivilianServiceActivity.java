/*
 * Shows a screen with a back button and the title "便民服务", and closes itself when the back button
 * is tapped.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;

public class CivilianServiceActivity extends BaseActivity {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_civilianservice);
        // initView must run after setContentView, so that findViewById finds the layout's views.
        initView();
    }

    @Override
    public void initView() {
        imgbtnBack=(ImageButton)findViewById(R.id.imgbtn_back);
        txtTitle=(MTextView)findViewById(R.id.txtTitle);
        txtTitle.setText("便民服务");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity and returns to the one beneath it in the back stack.
                finish();
            }
        });
    }
}
