/*
 * Shows the detail screen for a project still in incubation, inflating its layout and calling
 * initView, whose body is empty.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;

/**
 * Description: 孵化中项目详情页
 */
public class HatchDetailActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hatchdetail);
        initView();
    }

    @Override
    public void initView() {

    }

}
