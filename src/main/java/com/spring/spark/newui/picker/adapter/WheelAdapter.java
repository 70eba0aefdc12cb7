/*
 * Feeds a wheel picker its item count, its items by index, and item lookup.
 */
package com.spring.spark.newui.picker.adapter;

/**
 * 选择器适配器
 */


public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
