/*
 * Callback run when a picker dialog is dismissed, given an object.
 */
package com.spring.spark.newui.picker.listener;

/**
 * Describe：选择框消失监听
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
