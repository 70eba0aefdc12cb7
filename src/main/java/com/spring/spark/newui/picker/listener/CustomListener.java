/*
 * Callback that receives a custom picker layout view to set up.
 */
package com.spring.spark.newui.picker.listener;

import android.view.View;

/**
 * 创建自定义选择器
 */
public interface CustomListener {
    void customLayout(View v);
}
