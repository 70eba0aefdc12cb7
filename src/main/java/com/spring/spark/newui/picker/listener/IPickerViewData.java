/*
 * Supplies the text shown for an item in a picker.
 */
package com.spring.spark.newui.picker.listener;

/**
 * 获取选项文本
 */
public interface IPickerViewData {

    String getPickerViewText();
}
