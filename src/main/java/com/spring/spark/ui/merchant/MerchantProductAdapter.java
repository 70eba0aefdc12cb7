package com.spring.spark.ui.merchant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家商品列表适配器（ProductListActivity 中只声明，尚未使用）：每行一段文字。
 */
public class MerchantProductAdapter extends BaseAdapter {

    private List<String> itemList = new ArrayList<String>();

    public void setData(List<String> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        textView.setText(itemList.get(position));
        return textView;
    }
}
