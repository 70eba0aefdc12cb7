/*
 * Builds one goods row inside an order, showing its image, name, spec, unit price and quantity.
 * Tapping the row opens OrderDetailActivity for the order that the goods belong to.
 */
package com.spring.spark.ui.mine.handle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.mine.OrderDetailActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

public class OrderListMiddle implements IOrderListContent {

    public Context mContext;
    public OrderListEntity.DataBean.OrederGoodsListBean entity;

    public OrderListMiddle(Context context, OrderListEntity.DataBean.OrederGoodsListBean orderEntity) {
        mContext = context;
        entity = orderEntity;
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_list_child;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View getView(Context context, View view, LayoutInflater inflater) {
        // A fresh view is inflated from mContext on each call; the view and inflater arguments are
        // not used.
        View commView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        LinearLayout layoutOrderItem = (LinearLayout) commView.findViewById(R.id.layout_order_item);
        ImageView imgOrderChildProduct = (ImageView) commView.findViewById(R.id.img_order_child_product);
        MTextView tvOrderChildTitle = (MTextView) commView.findViewById(R.id.tv_order_child_title);
        RTextView tvOrderChildFormat = (RTextView) commView.findViewById(R.id.tv_order_child_format);
        MTextView tvOrderChildPrice = (MTextView) commView.findViewById(R.id.tv_order_child_price);
        MTextView tvOrderChildCount = (MTextView) commView.findViewById(R.id.tv_order_child_count);

        // With an empty file path no image request is made, so the image view keeps whatever the
        // layout gives it.
        if (!Utils.isStringEmpty(entity.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgOrderChildProduct);
        }
        tvOrderChildTitle.setText(entity.getGoodsName());
        tvOrderChildFormat.setText("规格：" + entity.getGoodsStandardName());
        tvOrderChildPrice.setText("¥" + entity.getGoodsPrice());
        tvOrderChildCount.setText("x" + entity.getGoodsNum());

        // The whole row is the tap target, not just the image or the title.
        layoutOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The detail screen receives the owning order's id under "id", not the goods
                // entry's own id.
                intent.putExtra("id", entity.getOrderId());
                LogUtils.info("OrderListMiddle", entity.getOrderId());
                mContext.startActivity(intent);
            }
        });
        return commView;
    }
}
