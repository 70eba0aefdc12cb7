/*
 * Builds the confirm-order screen and submits the order. loadData creates the presenter, asks for
 * the default address and fills the goods: with Flag 1 it sends the cart's goods list to the
 * server, and otherwise it builds one group locally from the "OrderList" extra and computes the
 * total. The address callbacks set addrId, which submit requires. A successful save disables
 * submit and opens the cashier popup with the returned order id.
 */
package com.spring.spark.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.shop.ShoppingOrderContract;
import com.spring.spark.entity.DefaultAddressEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.SKUGoodsDetailEntity;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.entity.SubmitOrderEntitiy;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.shop.ShoppingOrderPresenter;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.popup.CashierPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单：收货地址（默认地址，点击去选择）、按店铺分组的商品、合计和提交。
 * "Flag" 0 立即购买（"OrderList" 为展示用商品），1 购物车结算（"GoodsList" 向服务器取商品，"Price" 合计）；
 * "OrderArray" 的 map 为 saveOrder 参数，提交时填入 submitAddrId，成功后以返回的订单号打开收银台。
 */
public class ConfirmOrderActivity extends BaseActivity implements ShoppingOrderContract.View, View.OnClickListener {

    /**
     * The request code for the address picker, checked in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private LinearLayout layoutAddress;
    private MTextView tvName;
    private MTextView tvPhone;
    private MTextView tvAddress;
    private ExpandableListView listView;
    private MTextView tvTotal;
    private MButton btnSubmit;

    private ShoppingOrderAdapter adapter;
    /**
     * Shared with the expandable-list adapter; showOrderList refills it in place.
     */
    private List<ShoppingOrderEntity.DataBean> dataList = new ArrayList<>();
    private ShoppingOrderContract.Presenter presenter;

    private int flag;
    /**
     * Holds the saveOrder parameter map; submit adds submitAddrId to it.
     */
    private SKUGoodsDetailEntity orderArray;
    // 当前收货地址 id，为空表示还没有地址
    private String addrId = "";
    // 订单合计，提交后作为支付金额交给支付成功页
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        initView();
        loadData();
    }

    @Override
    public void initView() {
        // A missing "Flag" extra defaults to 0, the buy-now path.
        flag = getIntent().getIntExtra("Flag", 0);
        orderArray = (SKUGoodsDetailEntity) getIntent().getSerializableExtra("OrderArray");

        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        layoutAddress = (LinearLayout) findViewById(R.id.layout_confirm_address);
        tvName = (MTextView) findViewById(R.id.tv_confirm_name);
        tvPhone = (MTextView) findViewById(R.id.tv_confirm_phone);
        tvAddress = (MTextView) findViewById(R.id.tv_confirm_address);
        listView = (ExpandableListView) findViewById(R.id.confirm_listview);
        tvTotal = (MTextView) findViewById(R.id.tv_confirm_total);
        btnSubmit = (MButton) findViewById(R.id.btn_confirm_submit);

        txtTitle.setText("确认订单");
        imgbtnBack.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        adapter = new ShoppingOrderAdapter(this, dataList);
        // Hides the default group arrows; groups are expanded in code instead.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        // The presenter must exist before loadAddress, which sends its request through it.
        presenter = new ShoppingOrderPresenter(this);
        loadAddress();
        if (flag == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("memberId", BaseApplication.getUserInfoEntity().getId());
            map.put("goodsList", getIntent().getSerializableExtra("GoodsList"));
            presenter.getOrderList(map);
            // On the cart path the total is the "Price" extra as given, not recomputed here.
            payMoney = getIntent().getStringExtra("Price");
            tvTotal.setText("合计：¥" + payMoney);
        } else {
            // 立即购买：由商品详情传来的展示数据拼成一组
            SKUGoodsDetailEntity goods = (SKUGoodsDetailEntity) getIntent().getSerializableExtra("OrderList");
            ShoppingOrderEntity.DataBean.GoodsListBean bean = new ShoppingOrderEntity.DataBean.GoodsListBean();
            bean.setFilePath(goods.getGoodImage());
            bean.setGoodsName(goods.getGoodName());
            bean.setSkuAttrCodeNames(goods.getGoodSKUName());
            bean.setGoodsPrice(goods.getGoodPrice());
            bean.setFreightPrice(goods.getGoodfreight());
            bean.setFreightPriceAdd(goods.getGoodfreightAdd());
            bean.setBuyNum(String.valueOf(goods.getGoodCounts()));
            List<ShoppingOrderEntity.DataBean.GoodsListBean> goodsList = new ArrayList<>();
            goodsList.add(bean);
            ShoppingOrderEntity.DataBean group = new ShoppingOrderEntity.DataBean();
            group.setMchShopName(goods.getShopName());
            group.setGoodsList(goodsList);
            List<ShoppingOrderEntity.DataBean> groups = new ArrayList<>();
            groups.add(group);
            showOrderList(groups);

            // 与购物车相同的算法：单价 × 数量 + 运费 + (数量 − 1) × 续件运费
            int count = goods.getGoodCounts();
            // For example, price 12.5, count 3, freight 5 and extra freight 2 give 12.5 × 3 + 5 +
            // 2 × 2 = 46.5; with count 1 only the base freight is added.
            double total = goods.getGoodPrice() * count + goods.getGoodfreight() + (count - 1) * goods.getGoodfreightAdd();
            payMoney = Utils.getPrice(total);
            tvTotal.setText("合计：¥" + payMoney);
        }
    }

    private void loadAddress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        presenter.getAddressList(map);
    }

    private void showOrderList(List<ShoppingOrderEntity.DataBean> groups) {
        dataList.clear();
        dataList.addAll(groups);
        // Groups are expanded after the adapter is notified, so each index already exists as a
        // group.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < dataList.size(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.layout_confirm_address:
                Intent intent = new Intent(this, ShippingAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.btn_confirm_submit:
                // An empty addrId, as when no default address was found, blocks the submit and
                // shows a warning.
                if (Utils.isStringEmpty(addrId)) {
                    displayToast("请选择收货地址", Constant.WARNING_CODE);
                } else {
                    HashMap<String, Object> map = orderArray.getMap();
                    map.put("submitAddrId", addrId);
                    // The progress dialog is dismissed in initSaveOrder or in loadFailed.
                    showProgressDialog(null);
                    presenter.getSaveOrder(map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地址页回传选中的地址（"Address"）；没有选就返回时重新取默认地址
        ManagerAddressEntity.DataBean bean = data == null ? null : (ManagerAddressEntity.DataBean) data.getSerializableExtra("Address");
        if (requestCode == REQUEST_ADDRESS && bean != null) {
            showAddress(bean);
        } else if (requestCode == REQUEST_ADDRESS) {
            loadAddress();
        }
    }

    @Override
    public void setPresenter(ShoppingOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initOrderList(ShoppingOrderEntity entity) {
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            showOrderList(entity.getData());
        }
    }

    @Override
    public void initAddressList(DefaultAddressEntity entity) {
        // A failed load or a missing address clears addrId, so submit stays blocked until an
        // address is chosen.
        if (entity != null && entity.getState() == Constant.VICTORY && entity.getData() != null) {
            showAddress(entity.getData());
        } else {
            addrId = "";
            tvName.setText("请选择收货地址");
            tvPhone.setText("");
            tvAddress.setText("");
        }
    }

    private void showAddress(ManagerAddressEntity.DataBean bean) {
        // A picked address replaces addrId, which is the id later sent as submitAddrId.
        addrId = bean.getId();
        tvName.setText("收货人：" + bean.getReName());
        tvPhone.setText(bean.getLinkPhone());
        // The address parts are joined with no separator, from province down to street.
        tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getStreet());
    }

    @Override
    public void initSaveOrder(SubmitOrderEntitiy entity) {
        dismisProgressDialog();
        if (entity != null && entity.getState() == Constant.VICTORY) {
            // 订单已生成，不能再次提交；data 为订单号
            btnSubmit.setEnabled(false);
            // The total is stored on the application, so screens opened after payment can read it.
            BaseApplication.payMoney = payMoney;
            CashierPopupwindow pay = new CashierPopupwindow(this, entity.getData(), 0);
            pay.showAtLocation(btnSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // A null response shows a fixed failure text; otherwise the server's message is shown.
            displayToast(entity == null ? "提交失败" : entity.getMessage(), Constant.FAIL_CODE);
        }
    }

    @Override
    public void loadFailed(String failmsg) {
        // Every failure dismisses the progress dialog, including failures of requests that never
        // showed it.
        dismisProgressDialog();
        displayToast(failmsg, Constant.FAIL_CODE);
    }
}
