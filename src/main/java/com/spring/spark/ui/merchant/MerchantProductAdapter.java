/*
 * Lists plain strings, one per row, using the platform's simple_list_item_1 row layout.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 商家商品列表适配器（ProductListActivity 中只声明，尚未使用）：每行一段文字。
 */
public class MerchantProductAdapter extends ArrayAdapter<String> {

    public MerchantProductAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
