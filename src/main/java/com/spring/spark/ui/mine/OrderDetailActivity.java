/*
 * Shows one order, picked by the "id" intent extra, and lets the user act on it. onCreate binds
 * the views and then loadData asks an OrderDetailsPresenter for the order. A successful reply
 * reaches initListData, which fills the text fields, shows the action buttons that fit the order's
 * state code, and keeps the shop id and formatted total that later clicks read. Cancel, delete and
 * confirm-receipt first ask in a dialog, then send the request through a new presenter; their
 * reply handlers close the screen on success. The goods ListView is sized to the summed height of
 * its measured rows.
 */
package com.spring.spark.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.OrderDetailsContract;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.mine.OrderDetailsPresenter;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.popup.CashierPopupwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailsContract.View, View.OnClickListener {

    /**
     * Tag passed to LogUtils when the request map is logged in loadData.
     */
    private String TAG_DEBUG = OrderDetailActivity.class.getSimpleName();
    private ImageButton imgbtnBack;// 返回
    private MTextView txtTitle;// 标题文字
    private RelativeLayout relativeDetails;// 订单状态
    private RTextView tvOrderDetailPrice;//金额
    private MTextView tvOrderDetailName;// 收货人
    private MTextView tvOrderDetailPhone;// 手机
    private RTextView tvOrderDetailAddr;// 收货人地址
    private MTextView tvOrderlistTitle;// 商品所属商家
    private MTextView tvOrderlistState;// 交易成功！
    private LinearLayout ly_business;//所属商家标题
    private LinearLayout layoutPaymentHandle;// 付款状态的支付操作
    private LinearLayout layoutOrderDetailWay;// 支付方式
    private LinearLayout layoutOrderState; //状态
    private MTextView tvOrderDetailCode;// 编号
    private MTextView tvOrderDetailTime;// 下单时间
    private MTextView tvOrderDetailIspay;// 付款状态
    private MTextView tvOrderDetailTitle; //待付款
    private MTextView tvOrderDetailPays;// 支付方式
    private MTextView tvOrderDetailState;// 交易状态
    private MTextView tvOrderDetailFare;// 运费
    private MTextView tvOrderDetailMoney;// 底部钱数
    private MTextView tvHandlePay;// 立即付款
    private MTextView tvHandleConcel;//取消
    private MTextView tvHandleDelete; //删除
    private MTextView tvHandleConfirm; // 确认收货
    private MTextView tvHandleGoods;//物流信息
    private MTextView tvHandlePress;//评论

    private ListView listView;
    /**
     * Created anew by each setData call; getHeight reads it, so it must be set before getHeight
     * runs.
     */
    private OrderDetailAdapter adapter;//数组适配器

    /**
     * Same list that setData received; getDataList copies it for the comment screen, and it stays
     * null until a non-empty goods list has arrived.
     */
    private List<OrderDetailEntity.DataBean.OrederGoodsListBean> itemList;//数据列表

    /**
     * Replaced by a fresh OrderDetailsPresenter before every request in loadData and the dialog
     * callbacks; setPresenter can also assign it.
     */
    private OrderDetailsContract.Presenter presenter;// 订单详情
    /**
     * Read from the "id" extra in initView; sent as "id" in every request map, and handed to the
     * cashier popup and the logistics screen.
     */
    private String orderId;
    /**
     * Starts empty and is set by initListData, so a tap on the merchant row before the details
     * arrive sends "" as "mchId".
     */
    private String mchShopId="";
    /**
     * Order total after Utils.getPrice, copied into BaseApplication.payMoney just before the
     * cashier popup opens; empty until initListData runs.
     */
    private String payMoney="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Views must be bound before the request starts, because the reply handlers write straight
        // into these fields.
        initView();
        loadData();
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is missing, and that null then goes into every
        // request map.
        orderId = getIntent().getStringExtra("id");
        imgbtnBack = findViewById(R.id.imgbtn_back);
        txtTitle = findViewById(R.id.txtTitle);
        relativeDetails = findViewById(R.id.relative_details);
        tvOrderDetailPrice = findViewById(R.id.tv_order_detail_price);
        tvOrderDetailName = findViewById(R.id.tv_order_detail_name);
        tvOrderDetailPhone = findViewById(R.id.tv_order_detail_phone);
        tvOrderDetailAddr = findViewById(R.id.tv_order_detail_addr);

        tvOrderlistTitle = findViewById(R.id.tv_orderlist_title);
        tvOrderlistState = findViewById(R.id.tv_orderlist_state);
        ly_business=findViewById(R.id.ly_business);


        listView = findViewById(R.id.order_listview);

        layoutPaymentHandle = findViewById(R.id.layout_payment_handle);
        layoutOrderDetailWay = findViewById(R.id.layout_order_detail_way);
        layoutOrderState = findViewById(R.id.layout_order_state);

        tvOrderDetailCode = findViewById(R.id.tv_order_detail_code);
        tvOrderDetailTime = findViewById(R.id.tv_order_detail_time);
        tvOrderDetailIspay = findViewById(R.id.tv_order_detail_ispay);
        tvOrderDetailTitle = findViewById(R.id.tv_order_detail_title);
        tvOrderDetailPays = findViewById(R.id.tv_order_detail_pays);
        tvOrderDetailState = findViewById(R.id.tv_order_detail_state);
        tvOrderDetailFare = findViewById(R.id.tv_order_detail_fare);
        tvOrderDetailMoney = findViewById(R.id.tv_order_detail_money);
        tvHandlePay = findViewById(R.id.tv_handle_pay);
        tvHandleConcel = findViewById(R.id.tv_handle_concel);
        tvHandleDelete = findViewById(R.id.tv_handle_delete);
        tvHandleConfirm = findViewById(R.id.tv_handle_confirm);
        tvHandleGoods = findViewById(R.id.tv_handle_goods);
        tvHandlePress = findViewById(R.id.tv_handle_press);

        // Every action button, the merchant row and the back button share onClick, which tells
        // them apart by view id.
        tvHandlePay.setOnClickListener(this);
        tvHandleConcel.setOnClickListener(this);
        tvHandleDelete.setOnClickListener(this);
        tvHandleConfirm.setOnClickListener(this);
        tvHandleGoods.setOnClickListener(this);
        tvHandlePress.setOnClickListener(this);
        ly_business.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        txtTitle.setText("订单详情");

    }

    /**
     * Sends a one-entry map {"id": orderId} and logs it first; in this activity details replies
     * are taken by initListData and errors by loadFailed.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        LogUtils.info(TAG_DEBUG, map);
        presenter = new OrderDetailsPresenter(this);
        presenter.getOrderDetails(map);
    }

    @Override
    public void setPresenter(OrderDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Shows the presenter's failure text as a toast with the failure code.
        displayToast(failed, Constant.FAIL_CODE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListData(OrderDetailEntity entity) {
        // Only a non-null reply whose state equals Constant.VICTORY changes the screen; any other
        // reply leaves every view as the layout defines it.
        if (entity != null && entity.getState() == Constant.VICTORY) {
            // The goods list goes to setData only when Utils.isStringEmpty reports it non-empty,
            // so the ListView keeps no adapter otherwise.
            if (!Utils.isStringEmpty(entity.getData().getOrederGoodsList())) {
                setData(entity.getData().getOrederGoodsList());
            }
            mchShopId=entity.getData().getMchShopId();
            // Formatted through Utils.getPrice for payment, while the labels below show the raw
            // total text with a "¥" prefix.
            payMoney=Utils.getPrice(entity.getData().getOrderTotalPrice());
            tvOrderDetailName.setText(entity.getData().getOrderReName());
            tvOrderDetailPhone.setText(entity.getData().getOrderRePhone());
            tvOrderDetailAddr.setText(entity.getData().getOrderReAddress());
            tvOrderlistTitle.setText(entity.getData().getMchShopName());
            tvOrderDetailCode.setText(entity.getData().getOrderCode());
            tvOrderDetailTime.setText(entity.getData().getOrderTime());
            // isPay "1" counts as unpaid and shows the order-state row; any other value counts as
            // paid and shows the payment-method row instead.
            if (entity.getData().getIsPay().equals("1")) {
                tvOrderDetailIspay.setText("未支付");
                tvOrderDetailTitle.setText("需付款：");
                layoutOrderState.setVisibility(View.VISIBLE);
                layoutOrderDetailWay.setVisibility(View.GONE);
            } else {
                tvOrderDetailIspay.setText("已支付");
                tvOrderDetailTitle.setText("已付款：");
                layoutOrderState.setVisibility(View.GONE);
                layoutOrderDetailWay.setVisibility(View.VISIBLE);
            }
            tvOrderDetailPays.setText(entity.getData().getPayType());
            tvOrderDetailState.setText(entity.getData().getStateName());
            // Fare and totals are shown as received, for example a total of "12.5" shows as
            // "¥12.5".
            tvOrderDetailFare.setText("¥" + entity.getData().getOrderFreight());
            tvOrderDetailMoney.setText("¥" + entity.getData().getOrderTotalPrice());
            tvOrderDetailPrice.setText("待付款：¥" + entity.getData().getOrderTotalPrice());


           // State codes "1" to "6" only turn buttons visible, except "2", which hides the whole
           // action bar. A button not named for a state keeps its layout visibility, and an
           // unknown code changes nothing.
           if (entity.getData().getState().equals("1")) {
               //待付款
               tvHandlePay.setVisibility(View.VISIBLE);
               tvHandleConcel.setVisibility(View.VISIBLE);
               tvHandleDelete.setVisibility(View.VISIBLE);
           }else if (entity.getData().getState().equals("2")){
               //待发货
               layoutPaymentHandle.setVisibility(View.GONE);
           }else if (entity.getData().getState().equals("3")){
               //待收货
               tvHandleConfirm.setVisibility(View.VISIBLE);
               tvHandleGoods.setVisibility(View.VISIBLE);
           }else if (entity.getData().getState().equals("4")){
               // State "4" offers both commenting and deleting.
               tvHandlePress.setVisibility(View.VISIBLE);
               tvHandleDelete.setVisibility(View.VISIBLE);
           }else if (entity.getData().getState().equals("5")){
               //已完成
               tvHandleDelete.setVisibility(View.VISIBLE);
           }else if (entity.getData().getState().equals("6")){
               //已取消
               tvHandleDelete.setVisibility(View.VISIBLE);
           }

        }
    }


    @Override
    public void initDeleteOrder(OrderServiceEntity entity) {
        // A null reply does nothing. On success a toast is shown and finish returns to the
        // previous screen; otherwise the server message is shown and the screen stays open.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("删除成功", Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }

    }

    @Override
    public void initReceiveOrder(OrderServiceEntity entity) {
        // Same handling as initDeleteOrder, with the confirm-receipt toast text.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("确认收货", Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void initCancelOrder(OrderServiceEntity entity) {
        if (entity != null) {
            // Same handling as initDeleteOrder, with the cancel toast text.
            if (entity.getState() == Constant.VICTORY) {
                displayToast("取消订单", Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * Keeps the list for getDataList, binds a new adapter, and sets the ListView height by hand so
     * the list is as tall as all its rows together.
     */
    private void setData(List<OrderDetailEntity.DataBean.OrederGoodsListBean> dataList) {
        if (!Utils.isStringEmpty(dataList)) {
            itemList = dataList;
            adapter = new OrderDetailAdapter(OrderDetailActivity.this);
            adapter.setData(dataList);
            listView.setAdapter(adapter);
            //动态布局页面
            ViewGroup.LayoutParams params;
            params = listView.getLayoutParams();
            // Rows plus the dividers between them. For example, three rows of 200 px with a 2 px
            // divider give 600 + 2 × (3 − 1) = 604.
            params.height = getHeight() + listView.getDividerHeight() * (adapter.getCount() - 1);
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 30);
            listView.setLayoutParams(params);
        }
    }



    @Override
    public void onClick(View v) {
        // Each case handles one of the views given this listener in initView.
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.ly_business:
                Intent business=new Intent(OrderDetailActivity.this,MerchantDetailActivity.class);
                // The merchant screen gets the shop id under the key "mchId".
                business.putExtra("mchId",mchShopId);
                startActivity(business);
                break;
            //立即付款
            case R.id.tv_handle_pay:
                // The amount is passed through a static field of BaseApplication rather than an
                // extra, so it has to be written before the popup is built.
                BaseApplication.payMoney = payMoney;
                CashierPopupwindow pay = new CashierPopupwindow(OrderDetailActivity.this, orderId, 0);
                // The popup is anchored to relativeDetails only to reach its window, and shown at
                // the bottom, centred horizontally.
                pay.showAtLocation(relativeDetails, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //取消订单
            case R.id.tv_handle_concel:
                // The callback captures this local builder so both buttons can dismiss it.
                MessageDialogBuilder dialog = MessageDialogBuilder.getInstance(this);
                dialog.setTitles("温馨提示")
                        .setContents("确认取消此订单？")
                        .setCancel("取消")
                        .setSubmit("确定")
                        .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                // Confirming builds {"id": orderId} and sends it through a new
                                // presenter; the reply is handled by initCancelOrder.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", orderId);
                                presenter = new OrderDetailsPresenter(OrderDetailActivity.this);
                                presenter.getCancelOrder(map);
                                dialog.dismiss();
                            }

                            @Override
                            public void setCancelListener() {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
            //删除订单
            case R.id.tv_handle_delete:
                MessageDialogBuilder delete = MessageDialogBuilder.getInstance(this);
                delete.setTitles("温馨提示")
                        .setContents("确认删除此订单？")
                        .setCancel("取消")
                        .setSubmit("确定")
                        .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                // Same request shape as cancel, sent to getDeleteOrder; the reply
                                // goes to initDeleteOrder.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", orderId);
                                presenter = new OrderDetailsPresenter(OrderDetailActivity.this);
                                presenter.getDeleteOrder(map);
                                delete.dismiss();
                            }

                            @Override
                            public void setCancelListener() {
                                delete.dismiss();
                            }
                        });
                delete.show();

                break;
            //确认收货
            case R.id.tv_handle_confirm:
                MessageDialogBuilder confirm = MessageDialogBuilder.getInstance(this);
                confirm.setTitles("温馨提示")
                        .setContents("确认已经收货？")
                        .setCancel("取消")
                        .setSubmit("确定")
                        .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                // Same request shape again, sent to getReceiveOrder; the reply
                                // goes to initReceiveOrder.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", orderId);
                                presenter = new OrderDetailsPresenter(OrderDetailActivity.this);
                                presenter.getReceiveOrder(map);
                                confirm.dismiss();
                            }

                            @Override
                            public void setCancelListener() {
                                confirm.dismiss();
                            }
                        });
                confirm.show();

                break;
            //物流信息
            case R.id.tv_handle_goods:
                Intent intent=new Intent(OrderDetailActivity.this,LookLogisticsActivity.class);
                // The logistics screen takes the order id under "OrderID", not the "id" key used
                // for requests.
                intent.putExtra("OrderID",orderId);
                startActivity(intent);
                break;
            //评论
            case R.id.tv_handle_press:
                Intent press=new Intent(OrderDetailActivity.this,CommentListActivity.class);
                // getDataList returns an ArrayList, which implements Serializable, so the cast
                // succeeds.
                press.putExtra("Comment",(Serializable)getDataList());
                startActivity(press);
                break;
        }
    }

/**
 * Turns each detail bean into a new OrderListEntity bean, copying twelve fields one by one; fields
 * not copied keep their defaults. If Utils.isStringEmpty reports itemList empty, the result is an
 * empty list, not null.
 */
private List<OrderListEntity.DataBean.OrederGoodsListBean> getDataList(){
        List<OrderListEntity.DataBean.OrederGoodsListBean> dataList=new ArrayList<>();
        if (!Utils.isStringEmpty(itemList)){
            for (int i = 0; i < itemList.size(); i++) {
                OrderListEntity.DataBean.OrederGoodsListBean entity=new OrderListEntity.DataBean.OrederGoodsListBean();
                entity.setGoodsName(itemList.get(i).getGoodsName());
                entity.setIsReturn(itemList.get(i).getIsReturn());
                entity.setFilePath(itemList.get(i).getFilePath());
                entity.setFreightPrice(itemList.get(i).getFreightPrice());
                entity.setGoodsId(itemList.get(i).getGoodsId());
                entity.setGoodsNum(itemList.get(i).getGoodsNum());
                entity.setGoodsPrice(itemList.get(i).getGoodsPrice());
                entity.setGoodsStandard(itemList.get(i).getGoodsStandard());
                entity.setGoodsStandardName(itemList.get(i).getGoodsStandardName());
                entity.setId(itemList.get(i).getId());
                entity.setIsEvaluate(itemList.get(i).getIsEvaluate());
                entity.setOrderId(itemList.get(i).getOrderId());
                dataList.add(entity);
            }
        }
        return dataList;
}

    /**
     * Builds every row through adapter.getView with no recycled view, measures it with spec 0
     * (MeasureSpec.UNSPECIFIED) to get its natural height, and returns the sum. It uses the
     * adapter, which setData creates before calling this.
     */
    public int getHeight() {
        //item的高度
        int totalHeight = 0;
        View listItem;
        for (int i = 0; i < adapter.getCount(); i++) {
            // 获取ListView的每一个Item
            listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 获取Item的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;

    }
}
