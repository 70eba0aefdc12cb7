/*
 * Shows each string of the given list as one row of the platform's simple_list_item_1 layout.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索结果列表适配器（SearchActivity 中只声明，尚未使用）：每行一段文字。
 */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
