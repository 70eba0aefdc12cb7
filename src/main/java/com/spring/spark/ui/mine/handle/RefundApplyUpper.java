/*
 * Builds the shop header row for a refund list, showing the shop name and the order's state name;
 * tapping it opens MerchantDetailActivity for that shop.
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

public class RefundApplyUpper implements IOrderListContent {

    public Context mContext;
    public OrderListEntity.DataBean order;

    public RefundApplyUpper(Context context, OrderListEntity.DataBean dataBean) {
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
    public View getView(Context context, View view, LayoutInflater inflater) {
        // Both inflation and the click handler use mContext; the context argument is ignored.
        View commView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        MTextView tvOrderGroupShop = (MTextView) commView.findViewById(R.id.tv_order_group_shop);
        MTextView tvOrderGroupState = (MTextView) commView.findViewById(R.id.tv_order_group_state);
        LinearLayout layoutOrderGroup = (LinearLayout) commView.findViewById(R.id.layout_order_group);
        tvOrderGroupShop.setText(order.getMchShopName());
        tvOrderGroupState.setText(order.getStateName());
        layoutOrderGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                // The shop id is passed under "mchId", the key MerchantDetailActivity is given
                // elsewhere in the app.
                intent.putExtra("mchId", order.getMchShopId());
                mContext.startActivity(intent);
            }
        });
        return commView;
    }
}
