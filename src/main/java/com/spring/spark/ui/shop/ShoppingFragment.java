/*
 * Shows the signed-in member's shopping cart as an expandable list grouped by shop, with a grid of
 * recommended goods under it and a bottom bar that either totals and checks out the selection or
 * deletes it. On creation, and each time the fragment is shown again, it asks a new
 * ShoppingListPresenter for the recommendation page and the cart list, and the presenter answers
 * through the ShoppingListContract.View callbacks below. initListData builds a ShopCartAdapter
 * whose callbacks copy the selected ids, count, total and order entries into fields, and the
 * settlement click reads those fields. The title-bar button switches between checkout mode and
 * delete mode by changing the bar's text, and onClick picks the action by comparing that text.
 */
package com.spring.spark.ui.shop;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.shop.ShoppingListContract;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.entity.SKUGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.newui.scrollview.SuspendScrollView;
import com.spring.spark.presenter.shop.ShoppingListPresenter;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.SuperExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingFragment extends Fragment implements View.OnClickListener, ShoppingListContract.View {

    private View view;
    private String TAG_DEBUG = ShoppingFragment.class.getSimpleName();

    private MyGridView gridView;

    private MTextView tvTitle;
    private SuperExpandableListView listView;
    private CheckBox chkShopAll;
    private MTextView tvShopToatl;
    private MTextView tvShopCount;
    private LinearLayout layoutAccount;
    private LinearLayout layoutSettlement;
    private LinearLayout layoutShopMoney;
    private ImageButton img_self_back;
    private RTextView tvSelfHandle;
    private MTextView tvShopBalance;
    /**
     * Selected cart ids as last reported by the adapter's price callback; deletion needs a length
     * over 2 and cuts off the final character before sending.
     */
    private String _strIds;
    private LinearLayout layoutShopcarEnpty;
    private ShoppingCarAdapter eAdapter;
    private SuspendScrollView scrollView;

    /**
     * Replaced by a fresh ShoppingListPresenter before every request, so it always refers to the
     * presenter of the latest call.
     */
    private ShoppingListContract.Presenter presenter;
    private ShopCartAdapter adapter = null;
    /**
     * Order entries for the current selection; replaced on every price callback and sent as
     * "orderList" by orderParam.
     */
    private ArrayList<HashMap<String, Object>> orderDataList = new ArrayList<>();
    /**
     * Goods passed to ConfirmOrderActivity; replaced only when the adapter reports a non-empty
     * list, so an empty report leaves the previous contents in place.
     */
    private ArrayList<HashMap<String, Object>> goodsDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before the two requests, because their callbacks write into the views
        // it looks up.
        view = inflater.inflate(R.layout.fragment_shopping, container, false);
        initView(view);

        getEnjoy();
        getData();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view resets the bottom bar to an empty checkout state before reloading,
        // because the reload builds a new adapter with nothing selected.
        if (!hidden) {
            chkShopAll.setChecked(false);
            tvShopToatl.setText("0.0");
            tvShopCount.setText("");
            tvShopBalance.setText("去结算");

            getEnjoy();
            getData();
        }
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_self_title);
        listView = view.findViewById(R.id.expand_listview);
        chkShopAll = view.findViewById(R.id.chk_shop_all);
        tvShopToatl = view.findViewById(R.id.tv_shop_toatl);
        tvShopCount = view.findViewById(R.id.tv_shop_count);
        layoutAccount = view.findViewById(R.id.layout_account);
        layoutSettlement = view.findViewById(R.id.layout_settlement);
        layoutShopMoney = view.findViewById(R.id.layout_shop_money);
        img_self_back = view.findViewById(R.id.img_self_back);
        tvSelfHandle = view.findViewById(R.id.tv_self_handle);
        tvShopBalance = view.findViewById(R.id.tv_shop_balance);
        gridView = view.findViewById(R.id.shopcar_gridview);
        scrollView = view.findViewById(R.id.shop_scrollview);
        layoutShopcarEnpty = view.findViewById(R.id.layout_shopcar_enpty);

        tvSelfHandle.setOnClickListener(this);
        img_self_back.setVisibility(View.GONE);
        tvTitle.setText("购物车");
        tvSelfHandle.setText("编辑");
        layoutSettlement.setOnClickListener(this);
        // Raises the bottom account bar above its siblings so the scrolling content does not draw
        // over it.
        layoutAccount.bringToFront();

        chkShopAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the new checked state to the adapter so that every shop's items follow
                // the select-all box.
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    adapter.setAllChecked(checkBox.isChecked());
                }
            }
        });

        tvShopToatl.setText("0.0");
        // A tap on a shop header opens that shop's detail page by its mchShopId; returning true
        // consumes the tap, so the groups stay expanded.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                GroupListEntity.DataBean entity = (GroupListEntity.DataBean) adapter.getGroup(groupPosition);
                Intent intent = new Intent(getActivity(), MerchantDetailActivity.class);
                intent.putExtra("mchId", entity.getMchShopId());
                startActivity(intent);

                return true;
            }
        });
    }

    /**
     * Shows the progress dialog; initListData dismisses it in both of its branches.
     */
    private void getData() {
        ((BaseActivity) getActivity()).showProgressDialog(null);

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());

        presenter = new ShoppingListPresenter(this);
        presenter.getListData(map);
    }

    /**
     * Requests the first page of four recommended goods for the grid under the cart.
     */
    private void getEnjoy() {
        HashMap<String, String> enjoy = new HashMap<>();
        enjoy.put("memberId", BaseApplication.getUserInfoEntity().getId());
        enjoy.put("pageIndex", "1");
        enjoy.put("pageSize", "4");
        LogUtils.info(TAG_DEBUG, BaseApplication.getUserInfoEntity().getId());

        presenter = new ShoppingListPresenter(this);
        presenter.getShopEnjoy(enjoy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_settlement:
                // The bar's text decides the action: "删除" means delete mode, and anything else
                // means checkout.
                if (tvShopBalance.getText().toString().trim().equals("删除")) {
                    // Deletion needs more than two characters of ids; shorter values show the
                    // "nothing selected" warning.
                    if (_strIds.length() > 2) {
                        final MessageDialogBuilder builder = MessageDialogBuilder.getInstance(getActivity());
                        builder.setTitles("删除购物车");
                        builder.setContents("确定删除该商品吗？");
                        builder.setCancel("取消");
                        builder.setSubmit("确定");
                        builder.setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                // Drops the last character of the id string, so "3,7," would be
                                // sent as "3,7"; after deletion succeeds, initDelete reloads the
                                // cart.
                                String strIds = _strIds.substring(0, _strIds.length() - 1);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("ids", strIds);
                                presenter = new ShoppingListPresenter(ShoppingFragment.this);
                                presenter.getDelete(map);
                                builder.dismiss();
                            }

                            @Override
                            public void setCancelListener() {
                                builder.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        ((BaseActivity) getActivity()).displayToast("您还没有选择商品哦", Constant.WARNING_CODE);
                    }
                } else {
                    // Checkout needs a non-zero total; the text comes from Utils.getPrice in the
                    // price callback, so both "0.0" and "0.00" count as nothing selected.
                    String price = tvShopToatl.getText().toString().trim();
                    if (Utils.isStringEmpty(price) || price.equals("0.0") || price.equals("0.00")) {
                        ((BaseActivity) getActivity()).displayToast("您还没有选择商品哦", Constant.WARNING_CODE);
                    } else {
                        if (!Utils.isStringEmpty(goodsDataList)) {
                            // The order parameters are wrapped in SKUGoodsDetailEntity so the
                            // whole map can travel as one intent extra next to the goods list, the
                            // flag and the price.
                            SKUGoodsDetailEntity bean = new SKUGoodsDetailEntity();
                            bean.setMap(orderParam());

                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("GoodsList", goodsDataList);
                            intent.putExtra("Flag", 1);
                            intent.putExtra("Price", price);
                            intent.putExtra("OrderArray", bean);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.tv_self_handle:
                // Entering edit mode clears every selection, hides the total and the
                // recommendation grid, and turns the bar into a delete button.
                if (tvSelfHandle.getText().toString().trim().equals("编辑")) {
                    adapter.setAllChecked(false);
                    chkShopAll.setChecked(false);
                    tvShopBalance.setText("删除");
                    tvSelfHandle.setText("完成");
                    layoutShopMoney.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                } else {
                    // Leaving edit mode restores checkout mode but keeps any selection made while
                    // editing.
                    gridView.setVisibility(View.VISIBLE);
                    tvShopBalance.setText("去结算");
                    tvSelfHandle.setText("编辑");
                    layoutShopMoney.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_submit_order:
                orderParam();
                break;
        }
    }

    /**
     * Builds the order request for the current member, with orderType "1", an empty address id and
     * the shared orderDataList.
     */
    private HashMap<String, Object> orderParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("orderType", "1");
        map.put("submitAddrId", "");
        map.put("orderList", orderDataList);
        LogUtils.info(TAG_DEBUG, map.toString());

        return map;
    }

    @Override
    public void setPresenter(ShoppingListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * A non-empty cart shows the expanded list with its controls; an empty cart shows the
     * empty-state layout and hides the edit button and the bottom bar.
     */
    @Override
    public void initListData(GroupListEntity list) {
        if (!Utils.isStringEmpty(list.getData())) {
            tvSelfHandle.setVisibility(View.VISIBLE);
            layoutAccount.setVisibility(View.VISIBLE);
            layoutShopcarEnpty.setVisibility(View.GONE);

            ((BaseActivity) getActivity()).dismisProgressDialog();
            adapter = new ShopCartAdapter(getActivity(), list.getData());
            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);
            // Every group is still collapsed at this point, so the visible row count equals the
            // number of shops, and the loop expands each of them.
            int groupCount = listView.getCount();
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }

            // The adapter reports selection changes here, and these handlers keep the checkbox,
            // the totals and the order fields in step with it.
            adapter.setOnCheckedListener(new ShopCartAdapter.IShoppingCallBack() {
                @Override
                public void setOnAllCheckedListener(boolean allParentIsChecked) {
                    chkShopAll.setChecked(allParentIsChecked);
                }

                @Override
                public void setPriceCountListener(String ids, int totalCount, double totalPrice, ArrayList<HashMap<String, Object>> orderList) {
                    _strIds = ids;
                    // For example, three selected items totalling 59.5 show "(3)" and the value
                    // Utils.getPrice returns for 59.5.
                    tvShopCount.setText("(" + totalCount + ")");
                    tvShopToatl.setText(String.valueOf(Utils.getPrice(totalPrice)));

                    orderDataList.clear();
                    orderDataList.addAll(orderList);
                }

                @Override
                public void setGoodsIdBuyNumListener(ArrayList<HashMap<String, Object>> goodsList) {
                    if (!Utils.isStringEmpty(goodsList)) {
                        goodsDataList.clear();
                        goodsDataList.addAll(goodsList);
                    }
                }

                // A quantity change sends the cart row id and its new count; initNumber reloads
                // the cart when the server accepts it.
                @Override
                public void setShopNumberListener(String number, String id) {
                    ((BaseActivity) getActivity()).showProgressDialog(null);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", id);
                    map.put("count", number);

                    presenter = new ShoppingListPresenter(ShoppingFragment.this);
                    presenter.getShopCount(map);
                }
            });

        } else {
            layoutShopcarEnpty.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, 0);
            ((BaseActivity) getActivity()).dismisProgressDialog();
            // An adapter is still built over the empty data so the list drops the rows of the
            // previous load.
            adapter = new ShopCartAdapter(getActivity(), list.getData());
            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);
            chkShopAll.setChecked(false);
            tvShopBalance.setText("删除");
            tvShopCount.setText("(0)");
            tvSelfHandle.setVisibility(View.GONE);
            layoutAccount.setVisibility(View.GONE);
        }
    }

    /**
     * A successful delete reloads the cart and zeroes the count; a failure shows the server's
     * message. Both paths close the progress dialog.
     */
    @Override
    public void initDelete(ServiceMessageEntity entity) {
        if (entity != null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                getData();
                tvShopCount.setText("(" + 0 + ")");
                ((BaseActivity) getActivity()).displayToast("删除成功", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    /**
     * A successful quantity update reloads the whole cart so the totals come from fresh server
     * data.
     */
    @Override
    public void initNumber(ServiceMessageEntity entity) {
        if (entity != null) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                getData();
            } else {
                ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    /**
     * Fills the recommendation grid and then sizes it by hand so it can sit inside the scroll
     * view.
     */
    @Override
    public void initEnjoy(ClassifyGoodsListEntity entity) {
        if (!Utils.isStringEmpty(entity.getData())) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                eAdapter = new ShoppingCarAdapter(getActivity());
                eAdapter.setData(entity.getData());
                gridView.setAdapter(eAdapter);

                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // Height is the summed item heights plus the grid's current height times one less
                // than the item count; for example, four 200px items and a grid now 300px high
                // give 800 + 300 × 3 = 1700.
                params.height = getHeight() + gridView.getHeight() * (eAdapter.getCount() - 1);

                // The cast assumes the grid's parent uses margin layout parameters; it sets a 30px
                // bottom margin.
                ViewGroup.MarginLayoutParams ms = (ViewGroup.MarginLayoutParams) params;
                ms.setMargins(0, 0, 0, 30);
                gridView.setLayoutParams(params);
            } else {
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    /**
     * Builds each grid item through the adapter, measures it unconstrained with measure(0, 0) and
     * sums the measured heights.
     */
    public int getHeight() {
        int totalHeight = 0;
        for (int i = 0; i < eAdapter.getCount(); i++) {
            View listItem = eAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }
}
