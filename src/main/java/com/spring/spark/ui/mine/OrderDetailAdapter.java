/*
 * Supplies an order's goods rows to a ListView. setData replaces the held list and notifies the
 * view, and getView fills a row from item_order_details with the goods image, name, spec, price
 * and count, reusing convertView when one is given. Each row gets a click that opens the goods
 * detail screen for that row's goods id.
 */
package com.spring.spark.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情数据适配器
 */
public class OrderDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<OrderDetailEntity.DataBean.OrederGoodsListBean> itemList;

    public OrderDetailAdapter(Context context) {
        mContext = context;
        // Starts empty, so getCount is 0 until setData runs.
        itemList = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public void setData(List<OrderDetailEntity.DataBean.OrederGoodsListBean> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // object do not reach it; passing null makes addAll throw.
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is just the position.
        return position;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final OrderDetailEntity.DataBean.OrederGoodsListBean entity = itemList.get(position);
        // A row is bound only when the entry at this position is non-null.
        if (entity != null) {
            view = convertView;
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_order_details, null);
            }
            ImageView itemOrderImage = ViewHolder.get(view, R.id.item_order_image);
            MTextView itemOrderTitle = ViewHolder.get(view, R.id.item_order_title);
            RTextView itemOrderFormat = ViewHolder.get(view, R.id.item_order_format);
            MTextView itemOrderPrice = ViewHolder.get(view, R.id.item_order_price);
            MTextView itemOrderCount = ViewHolder.get(view, R.id.item_order_count);

            // An empty path loads null so a reused row drops the previous goods image instead of
            // keeping it.
            if (!Utils.isStringEmpty(entity.getFilePath())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(itemOrderImage);
            } else {
                Glide.with(mContext).load((String) null).into(itemOrderImage);
            }
            itemOrderTitle.setText(entity.getGoodsName());
            itemOrderFormat.setText("规格：" + entity.getGoodsStandardName());
            itemOrderPrice.setText("¥" + entity.getGoodsPrice());
            itemOrderCount.setText("数量:" + entity.getGoodsNum() + "件");
            // The row's view id becomes its position.
            view.setId(position);
            // The listener captures this row's entity, so a reused view gets a new listener each
            // time it is bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, GoodsDetailsActivity.class);
                    // The goods detail screen receives the goods id under the key "gid".
                    intent.putExtra("gid",entity.getGoodsId());
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }
}
