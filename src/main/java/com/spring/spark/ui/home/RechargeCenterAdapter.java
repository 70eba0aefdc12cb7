/*
 * Adapts a list of recharge options for an adapter view, such as a grid, showing each option's
 * price and sell text in an inflated item layout. setData replaces the adapter's own list in one
 * step and triggers a redraw. getView then reads each entry by position, reusing a passed
 * convertView instead of inflating a new one.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.entity.RechargeCenterEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RechargeCenterAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<RechargeCenterEntity> itemList;

    /**
     * The inflater is fetched once from the context's system service and reused for every item
     * that needs a new view.
     */
    public RechargeCenterAdapter(Context context){
        this.mContext = context;
        itemList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 刷新所有的数据 清空之前的数据列表 填入新的数据
     *
     * @param list
     */
    public void setData(List<RechargeCenterEntity> list) {
        // The entries are copied into this adapter's own list rather than keeping the caller's
        // list, so later changes to that list only show after another setData call. Passing null
        // fails at addAll.
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        RechargeCenterEntity item = itemList.get(position);
        if (item == null) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // With no parent passed, the item root's own layout parameters are not applied; the
            // adapter view places the returned view itself.
            view = inflater.inflate(R.layout.item_recharge_gridview, null);
        }
        // The layout container is looked up but not changed here; only the two text views are
        // bound.
        final LinearLayout layoutRecharge = (LinearLayout) view.findViewById(R.id.layout_recharge);
        final BTextView tvRechargePrice = (BTextView)view.findViewById(R.id.tv_recharge_price);
        final RTextView tvRechargeSell = (RTextView)view.findViewById(R.id.tv_recharge_sell);

        view.setId(position);  // 设置id与position一致
        // An empty price or sell string leaves that text view as it was, so only non-empty values
        // are written.
        if(!Utils.isStringEmpty(item.getPrice())){
            tvRechargePrice.setText(item.getPrice());
        }
        if(!Utils.isStringEmpty(item.getSell())) {
            tvRechargeSell.setText(item.getSell());
        }
        return view;
    }
}
