/*
 * Builds the footer row of one order: the goods count, the total price, and a set of action
 * buttons whose visibility depends on the order's state code. Each button click is routed by view
 * id to the matching OrderCallBack method, with the order id, the order code or the goods list as
 * its argument. Clicks do nothing until setOnItemClickListener supplies a callback, which is read
 * at click time rather than when the view is built.
 */
package com.spring.spark.ui.mine.handle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class OrderListBottom implements IOrderListContent, View.OnClickListener {

    public Context mContext;
    public OrderListEntity.DataBean entity;
    /**
     * Null until setOnItemClickListener is called; every branch of onClick checks it before use.
     */
    public OrderCallBack callBack;

    public OrderListBottom(Context context, OrderListEntity.DataBean order) {
        mContext = context;
        entity = order;
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_list_menu;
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
        MTextView tvHandleCount = (MTextView) commView.findViewById(R.id.tv_handle_count);
        MTextView tvHandlePrice = (MTextView) commView.findViewById(R.id.tv_handle_price);
        MTextView tvHandlePay = (MTextView) commView.findViewById(R.id.tv_handle_pay);
        MTextView tvHandleConcel = (MTextView) commView.findViewById(R.id.tv_handle_concel);
        MTextView tvHandleDelete = (MTextView) commView.findViewById(R.id.tv_handle_delete);
        MTextView tvHandleConfirm = (MTextView) commView.findViewById(R.id.tv_handle_confirm);
        MTextView tvHandleGoods = (MTextView) commView.findViewById(R.id.tv_handle_goods);
        MTextView tvHandlePress = (MTextView) commView.findViewById(R.id.tv_handle_press);
        LinearLayout layoutOrderHandle = (LinearLayout) commView.findViewById(R.id.layout_order_handle);

        tvHandleCount.setText("共" + entity.getOrderGoodsCount() + "件商品");
        tvHandlePrice.setText("¥" + entity.getOrderTotalPrice());

        // Only the state codes "1" to "6" change visibility; any other code leaves every button as
        // the layout defines it. getState() must not be null, because equals is called on it.
        if (entity.getState().equals("1")) {
            tvHandlePay.setVisibility(View.VISIBLE);    //去支付
            tvHandleConcel.setVisibility(View.VISIBLE); //取消订单
            tvHandleDelete.setVisibility(View.VISIBLE); //删除订单
        } else if (entity.getState().equals("2")) {
            // For state "2" the whole action layout is hidden instead of single buttons.
            layoutOrderHandle.setVisibility(View.GONE);
        } else if (entity.getState().equals("3")) {
            tvHandleConfirm.setVisibility(View.VISIBLE);    //确认收货
            tvHandleGoods.setVisibility(View.VISIBLE);
        } else if (entity.getState().equals("4")) {
            tvHandlePress.setVisibility(View.VISIBLE);
            tvHandleDelete.setVisibility(View.VISIBLE);     //删除订单
        } else if (entity.getState().equals("5")) {
            tvHandleDelete.setVisibility(View.VISIBLE);     //删除订单
        } else if (entity.getState().equals("6")) {
            tvHandleDelete.setVisibility(View.VISIBLE);     //删除订单
        }

        // Listeners are attached to all six buttons whatever their visibility; hidden buttons
        // simply cannot be tapped.
        tvHandlePay.setOnClickListener(this);
        tvHandleConcel.setOnClickListener(this);
        tvHandleDelete.setOnClickListener(this);
        tvHandleConfirm.setOnClickListener(this);
        tvHandleGoods.setOnClickListener(this);
        tvHandlePress.setOnClickListener(this);
        return commView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_handle_pay:
                if (callBack != null) {
                    // payMoney is stored in BaseApplication before the callback runs, so the pay
                    // handler can read the amount there; it is set only when a callback exists.
                    BaseApplication.payMoney = Utils.getPrice(entity.getOrderTotalPrice());
                    callBack.setOnPayListener(entity.getOrderCode());
                }
                break;
            case R.id.tv_handle_concel:
                if (callBack != null) {
                    callBack.setConcelListener(entity.getId());
                }
                break;
            case R.id.tv_handle_delete:
                if (callBack != null) {
                    callBack.setDeleteListener(entity.getId());
                }
                break;
            case R.id.tv_handle_confirm:
                if (callBack != null) {
                    callBack.setConfirmListener(entity.getId());
                }
                break;
            case R.id.tv_handle_goods:
                if (callBack != null) {
                    callBack.setGoodsListener(entity.getId());
                }
                break;
            case R.id.tv_handle_press:
                if (callBack != null) {
                    // Unlike the other actions, this one passes the order's whole goods list
                    // rather than an id.
                    callBack.setPressListener(entity.getOrederGoodsList());
                }
                break;
        }
    }

    /**
     * Receives the user's action on one order: the pay action gets the order code, the press
     * action gets the goods list, and the others get the order id.
     */
    public interface OrderCallBack {
        void setOnPayListener(String orderCode);
        void setConcelListener(String orderId);
        void setDeleteListener(String orderId);
        void setPressListener(List<OrderListEntity.DataBean.OrederGoodsListBean> goodsList);
        void setConfirmListener(String orderId);
        void setGoodsListener(String orderId);
    }

    /**
     * A later call replaces the callback; views already built use the new one, since onClick reads
     * the field when it fires.
     */
    public void setOnItemClickListener(OrderCallBack callBack) {
        this.callBack = callBack;
    }
}
