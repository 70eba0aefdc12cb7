/*
 * Builds an order's header row showing the shop name and the order's state name; tapping the row
 * opens MerchantDetailActivity for that order's shop.
 */
package com.spring.spark.ui.mine.handle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.ui.merchant.MerchantDetailActivity;

public class OrderListUpper implements IOrderListContent {

    public Context mContext;
    public OrderListEntity.DataBean order;

    public OrderListUpper(Context context, OrderListEntity.DataBean dataBean) {
        mContext = context;
        order = dataBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_list_group;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View getView(final Context context, View view, LayoutInflater inflater) {
        // The view is inflated from mContext, while the click handler below starts the activity
        // from the context parameter.
        View commView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        MTextView tvOrderGroupShop = (MTextView) commView.findViewById(R.id.tv_order_group_shop);
        MTextView tvOrderGroupState = (MTextView) commView.findViewById(R.id.tv_order_group_state);
        LinearLayout layoutOrderGroup = (LinearLayout) commView.findViewById(R.id.layout_order_group);
        tvOrderGroupShop.setText(order.getMchShopName());
        tvOrderGroupState.setText(order.getStateName());
        layoutOrderGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MerchantDetailActivity.class);
                // The shop id is passed under "mchId", the same key ShopsCollectionFragment uses
                // for MerchantDetailActivity.
                intent.putExtra("mchId", order.getMchShopId());
                context.startActivity(intent);
            }
        });
        return commView;
    }
}
