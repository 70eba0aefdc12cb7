/*
 * Builds a goods row for refund screens in one of two modes, chosen by flag. With flag 1 it shows
 * the refund status text and only the button tied to setRefundDetailListener. Any other flag shows
 * the button tied to setOrderDetailsListener, plus either the apply button or the refund-detail
 * button, depending on isReturn. Each button passes the goods entry id or the order id to an
 * IRefundApplyCallBack set through setOnClickListener; until then, taps do nothing.
 */
package com.spring.spark.ui.mine.handle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

public class RefundApplyMiddle implements IOrderListContent {

    /**
     * Mode switch read in getView: the value 1 selects the refund-status layout, and any other
     * value selects the order layout.
     */
    public int flag;
    public Context mContext;
    public OrderListEntity.DataBean.OrederGoodsListBean entity;
    public IRefundApplyCallBack callBack;

    public RefundApplyMiddle(Context context, OrderListEntity.DataBean.OrederGoodsListBean orderEntity, int flag) {
        mContext = context;
        this.flag = flag;
        entity = orderEntity;
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_list_parent;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View getView(Context context, View view, LayoutInflater inflater) {
        // A new view is inflated from mContext on every call; the view and inflater arguments are
        // not used.
        View commView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        ImageView imgOrderChildProduct = (ImageView) commView.findViewById(R.id.img_order_parent_product);
        MTextView tvOrderChildTitle = (MTextView) commView.findViewById(R.id.tv_order_parent_title);
        RTextView tvOrderChildFormat = (RTextView) commView.findViewById(R.id.tv_order_parent_format);
        MTextView tvOrderChildPrice = (MTextView) commView.findViewById(R.id.tv_order_parent_price);
        MTextView tvOrderChildCount = (MTextView) commView.findViewById(R.id.tv_order_parent_count);
        RTextView tvRefundState = (RTextView) commView.findViewById(R.id.tv_refund_state);
        MTextView tvRefundDdxq = (MTextView) commView.findViewById(R.id.tv_refund_ddxq);
        MTextView tvRefundTkxq = (MTextView) commView.findViewById(R.id.tv_refund_tkxq);
        MTextView tvRefundSqtk = (MTextView) commView.findViewById(R.id.tv_refund_sqtk);

        if (!Utils.isStringEmpty(entity.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgOrderChildProduct);
        }
        tvOrderChildTitle.setText(entity.getGoodsName());
        tvOrderChildFormat.setText("规格：" + entity.getGoodsStandardName());
        tvOrderChildPrice.setText("¥" + entity.getGoodsPrice());
        tvOrderChildCount.setText("x" + entity.getGoodsNum());
        tvRefundState.setText(entity.getStateName());

        if (flag == 1) {
            tvRefundState.setVisibility(View.VISIBLE);
            tvRefundTkxq.setVisibility(View.VISIBLE);
            tvRefundDdxq.setVisibility(View.GONE);
            tvRefundSqtk.setVisibility(View.GONE);
            // In flag 1 mode the status view shows the return name instead of the state name set
            // just above.
            tvRefundState.setText(entity.getReturnName());
        } else {
            // getIsReturn() must not be null. For example, "0" shows the apply button
            // (tvRefundSqtk), while "1" or any other value shows tvRefundTkxq instead.
            if (entity.getIsReturn().equals("0")) {
                tvRefundSqtk.setVisibility(View.VISIBLE);
                tvRefundTkxq.setVisibility(View.GONE);
            } else {
                tvRefundTkxq.setVisibility(View.VISIBLE);
                tvRefundSqtk.setVisibility(View.GONE);
            }
            tvRefundState.setVisibility(View.GONE);
            tvRefundDdxq.setVisibility(View.VISIBLE);
        }

        // The refund-detail and apply actions pass the goods entry's own id, while the
        // order-detail action passes its order id.
        tvRefundTkxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.setRefundDetailListener(entity.getId());
                }
            }
        });
        tvRefundDdxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.setOrderDetailsListener(entity.getOrderId());
                }
            }
        });
        tvRefundSqtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.setApplayRefundListener(entity.getId());
                }
            }
        });
        return commView;
    }

    public interface IRefundApplyCallBack {
        void setRefundDetailListener(String id);

        void setOrderDetailsListener(String orderId);

        void setApplayRefundListener(String id);
    }

    /**
     * A later call replaces the callback; the click listeners read the field when they fire, so
     * rows already built pick it up.
     */
    public void setOnClickListener(IRefundApplyCallBack callBack) {
        this.callBack = callBack;
    }
}
