/*
 * Callback that gets the index of the newly selected wheel item.
 */
package com.spring.spark.newui.picker.listener;

/**
 * 项被选中监听
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
