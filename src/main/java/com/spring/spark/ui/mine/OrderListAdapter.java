/*
 * Adapts a list of IOrderListContent rows for a ListView. Each row builds its own view and decides
 * whether it is clickable, while the adapter only counts rows and passes calls on to them.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.ui.mine.handle.IOrderListContent;

import java.util.List;

/**
 * 订单列表适配器：每行是一个 IOrderListContent（店铺头、商品、操作栏），由它自己生成视图。
 * 使用调用方的列表本身，调用方直接往该列表追加行。
 */
public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's own list, not a copy, so clearListView also empties it for the caller.
     */
    private List<IOrderListContent> dataList;
    private LayoutInflater inflater;

    public OrderListAdapter(Context context, List<IOrderListContent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list and redraws.
     */
    public void clearListView() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows that report not clickable are disabled, so the list ignores item clicks on them.
        return dataList.get(position).isClickable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row gets convertView and must decide whether it can reuse it, because rows of
        // different kinds share one list.
        return dataList.get(position).getView(mContext, convertView, inflater);
    }
}
