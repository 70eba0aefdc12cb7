package com.spring.spark.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表适配器（SearchActivity 中只声明，尚未使用）：每行一段文字。
 */
public class SearchAdapter extends BaseAdapter {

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
