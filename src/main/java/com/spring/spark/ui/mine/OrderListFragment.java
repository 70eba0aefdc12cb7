/*
 * Shows one tab of the member's orders as a paged list with pull-to-refresh and pull-to-load-more.
 * Each order is turned into one upper row, one middle row per goods entry and one bottom row with
 * action buttons, all held in dataList. Pages of 10 are requested through the presenter with the
 * order-state flag given to newInstance, and results come back through initListData and the three
 * init*Order callbacks. The shared pageNumber must be set before loadData runs, because the
 * request sends it and initListData later reads it to choose between replacing and appending rows.
 * Bottom-row buttons reach HandleListener, which opens the cashier popup, a confirmation dialog or
 * another activity.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.OrderListContract;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.OrderListPresenter;
import com.spring.spark.ui.mine.handle.IOrderListContent;
import com.spring.spark.ui.mine.handle.OrderListBottom;
import com.spring.spark.ui.mine.handle.OrderListMiddle;
import com.spring.spark.ui.mine.handle.OrderListUpper;
import com.spring.spark.utils.BaseFragment;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.popup.CashierPopupwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    /**
     * 调试用Tag
     */
    private String TAG_DEBUG = OrderListFragment.class.getSimpleName();

    //控件
    private XListView listView;
    /**
     * Used only as the anchor view when the cashier popup is shown.
     */
    private LinearLayout layoutOrderPay;
    /**
     * Shown in place of the list when the first page comes back empty.
     */
    private LinearLayout layoutOrderEmpty;

    // 根布局
    private View view;
    /**
     * Built over the same dataList instance, so rows added to dataList appear after
     * notifyDataSetChanged.
     */
    private OrderListAdapter adapter;
    // 表单数据
    private List<IOrderListContent> dataList;

    // 订单列表Presenter
    private OrderListContract.Presenter presenter;

    // 用于懒加载数据
    private boolean first = false;
    /**
     * Set to true once the views exist. Together with first and the inherited isVisible, it limits
     * lazyLoad to a single initial load.
     */
    private boolean isPrepared;
    // 当前页码
    private int pageNumber = 1;

    /**
     * 单个列表内的详情数据
     */
    private List<OrderListEntity.DataBean.OrederGoodsListBean> itemList = null;

    /**
     * 按钮监听
     */
    public class HandleListener implements OrderListBottom.OrderCallBack {

        /**
         * Opens the cashier popup for this order at the bottom centre, using the window of
         * layoutOrderPay.
         */
        @Override
        public void setOnPayListener(final String orderId) {
            CashierPopupwindow pay = new CashierPopupwindow(getActivity(), orderId, 0);
            pay.showAtLocation(layoutOrderPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Asks for confirmation first. Only the submit button sends the cancel request, and its
         * result arrives in initCancelOrder.
         */
        @Override
        public void setConcelListener(final String orderId) {
            final MessageDialogBuilder dialog = MessageDialogBuilder.getInstance(getActivity());
            dialog.setTitles("温馨提示")
                    .setContents("确认取消此订单？")
                    .setCancel("取消")
                    .setSubmit("确定")
                    .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                        @Override
                        public void setSubmitListener() {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", orderId);

                            // A new presenter replaces the shared field each time before the
                            // request is sent.
                            presenter = new OrderListPresenter(OrderListFragment.this);
                            presenter.getCancelOrder(map);
                            dialog.dismiss();
                        }

                        @Override
                        public void setCancelListener() {
                            dialog.dismiss();
                        }
                    });

            dialog.show();
        }

        /**
         * Same confirmation flow as cancelling, but it sends a delete request whose result arrives
         * in initDeleteOrder.
         */
        @Override
        public void setDeleteListener(final String orderId) {
            final MessageDialogBuilder dialog = MessageDialogBuilder.getInstance(getActivity());
            dialog.setTitles("温馨提示")
                    .setContents("确认删除此订单？")
                    .setCancel("取消")
                    .setSubmit("确定")
                    .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                        @Override
                        public void setSubmitListener() {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", orderId);

                            presenter = new OrderListPresenter(OrderListFragment.this);
                            presenter.getDeleteOrder(map);
                            dialog.dismiss();
                        }

                        @Override
                        public void setCancelListener() {
                            dialog.dismiss();
                        }
                    });

            dialog.show();
        }

        /**
         * Confirms receipt after the dialog is accepted, and the result arrives in
         * initReceiveOrder.
         */
        @Override
        public void setConfirmListener(final String orderId) {
            final MessageDialogBuilder dialog = MessageDialogBuilder.getInstance(getActivity());
            dialog.setTitles("温馨提示")
                    .setContents("确认已经收货？")
                    .setCancel("取消")
                    .setSubmit("确定")
                    .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                        @Override
                        public void setSubmitListener() {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", orderId);

                            presenter = new OrderListPresenter(OrderListFragment.this);
                            presenter.getReceiveOrder(map);
                            dialog.dismiss();
                        }

                        @Override
                        public void setCancelListener() {
                            dialog.dismiss();
                        }
                    });

            dialog.show();
        }

        /**
         * Opens the logistics screen with the order id under the "OrderID" extra.
         */
        @Override
        public void setGoodsListener(final String orderId) {
            Intent intent = new Intent(getActivity(), LookLogisticsActivity.class);
            intent.putExtra("OrderID", orderId);
            startActivity(intent);
        }

        /**
         * Passes the order's goods list to CommentListActivity under the "Comment" extra.
         */
        @Override
        public void setPressListener(List<OrderListEntity.DataBean.OrederGoodsListBean> itemList) {
            Intent intent = new Intent(getActivity(), CommentListActivity.class);
            intent.putExtra("Comment", (Serializable) itemList);
            startActivity(intent);
        }
    }

    /**
     * isPrepared has to be set after initView and before lazyLoad, otherwise the first load would
     * be skipped, or would run before listView and the adapter exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orderlistview, container, false);

        presenter = new OrderListPresenter(this);

        initView(view);
        isPrepared = true;
        lazyLoad();

        return view;
    }

    private void initView(View v) {

        layoutOrderPay = (LinearLayout) v.findViewById(R.id.layout_order_pay);
        layoutOrderEmpty = (LinearLayout) v.findViewById(R.id.layout_order_empty);
        listView = (XListView) v.findViewById(R.id.fragment_grouplistview);
        // Both pull directions start enabled. Load-more is switched off later, once a short or
        // empty page arrives.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Resetting to page 1 makes initListData clear the existing rows instead of
                // appending to them.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. For example, after page 1 the next
                // request sends pageIndex 2, and its rows are appended.
                pageNumber++;
                loadData();
            }
        });

        // The one list instance shared with the adapter. Rows are only ever added to it here,
        // never replaced.
        dataList = new ArrayList<>();
        adapter = new OrderListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {

        ((BaseActivity)getActivity()).displayToast(failed, Constant.FAIL_CODE);
        // Both indicators are stopped, because the failure may come from either a refresh or a
        // load-more.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Rebuilds or extends the flattened row list from one page of orders. pageNumber decides
     * whether to clear or append, and the page size decides whether load-more stays available.
     */
    @Override
    public void initListData(OrderListEntity entity) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        // On any non-success state the progress dialog is dismissed and the refresh or load-more
        // indicators are stopped. The list and the empty view are left as they were.
        if (entity.getState() == Constant.VICTORY) {
            List<OrderListEntity.DataBean> listInfo = entity.getData();
            ((BaseActivity)getActivity()).dismisProgressDialog();
            // Utils.isStringEmpty is applied to a list here. An empty first page shows the empty
            // layout; an empty load-more page keeps the loaded rows and turns pull-to-load off.
            if (!Utils.isStringEmpty(listInfo)) {
                layoutOrderEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // Page 1 clears the adapter before adding rows. Later pages keep the earlier rows
                // and add new ones after them.
                if (pageNumber == 1) {
                    adapter.clearListView();

                    listView.stopRefresh();
                } else {
                    // The selection is taken before the new rows are added, so it lands on the
                    // last row already loaded. With 30 rows, for example, index 29 is selected.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                for (int i = 0; i < listInfo.size(); i++) {
                    // The shared itemList field is overwritten for each order in the page.
                    itemList = listInfo.get(i).getOrederGoodsList();
                    // The upper row gets a copy holding only the shop name, state name, order id
                    // and shop id.
                    OrderListEntity.DataBean group = new OrderListEntity.DataBean();
                    group.setMchShopName(listInfo.get(i).getMchShopName());
                    group.setStateName(listInfo.get(i).getStateName());
                    group.setId(listInfo.get(i).getId());
                    group.setMchShopId(listInfo.get(i).getMchShopId());
                    LogUtils.info(TAG_DEBUG, group.getId());

                    OrderListUpper top = new OrderListUpper(getActivity(), group);
                    dataList.add(top);

                    if (!Utils.isStringEmpty(itemList)) {
                        List<OrderListEntity.DataBean.OrederGoodsListBean> childList = new ArrayList<>();
                        for (int j = 0; j < itemList.size(); j++) {
                            // Each goods entry is copied field by field into a new bean and gets
                            // its own middle row, in the server's order.
                            OrderListEntity.DataBean.OrederGoodsListBean child = new OrderListEntity.DataBean.OrederGoodsListBean();
                            child.setFilePath(itemList.get(j).getFilePath());
                            child.setGoodsName(itemList.get(j).getGoodsName());
                            child.setGoodsNum(itemList.get(j).getGoodsNum());
                            child.setGoodsStandardName(itemList.get(j).getGoodsStandardName());
                            child.setGoodsPrice(itemList.get(j).getGoodsPrice());
                            child.setGoodsId(itemList.get(j).getGoodsId());
                            child.setOrderId(itemList.get(j).getOrderId());

                            childList.add(child);
                            OrderListMiddle middle = new OrderListMiddle(getActivity(), child);
                            dataList.add(middle);
                        }
                    }

                    // The bottom row gets a bean with the state, total price, goods count, id and
                    // code. It also carries the original goods list rather than the copies made
                    // above.
                    OrderListEntity.DataBean bottom = new OrderListEntity.DataBean();
                    bottom.setState(listInfo.get(i).getState());
                    bottom.setOrderTotalPrice(listInfo.get(i).getOrderTotalPrice());
                    bottom.setOrderGoodsCount(listInfo.get(i).getOrderGoodsCount());
                    bottom.setId(listInfo.get(i).getId());
                    bottom.setOrderCode(listInfo.get(i).getOrderCode());
                    bottom.setOrederGoodsList(listInfo.get(i).getOrederGoodsList());

                    OrderListBottom bot = new OrderListBottom(getActivity(), bottom);
                    // Every bottom row gets its own HandleListener, which routes its buttons back
                    // to this fragment.
                    bot.setOnItemClickListener(new HandleListener());
                    dataList.add(bot);
                }
                adapter.notifyDataSetChanged();

                // A page with fewer orders than the pageSize of 10 sent by loadData is taken as
                // the last page. With 7 orders, load-more is turned off; with exactly 10 it stays
                // on, and an empty next page then reaches the else branch below.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else if (pageNumber == 1) {
                // Only an empty first page swaps the list for the empty layout.
                layoutOrderEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                // An empty later page ends paging but keeps the rows already shown.
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        } else {
            ((BaseActivity)getActivity()).dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void initDeleteOrder(OrderServiceEntity entity) {
        // A null result is ignored without any message. On success the list reloads from page 1.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                pageNumber = 1;
                loadData();
                ((BaseActivity)getActivity()).displayToast("删除成功", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * Follows the same pattern as initDeleteOrder. A null result is ignored, success reloads from
     * page 1 and shows a toast, and failure shows the server message.
     */
    @Override
    public void initReceiveOrder(OrderServiceEntity entity) {
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                pageNumber = 1;
                loadData();
                ((BaseActivity)getActivity()).displayToast("确认收货", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * Same pattern as the other action results: on success the list is refetched from page 1 so
     * the changed order's state is shown.
     */
    @Override
    public void initCancelOrder(OrderServiceEntity entity) {
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                pageNumber = 1;
                loadData();
                ((BaseActivity)getActivity()).displayToast("取消订单", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the list is refetched from page 1.
        if (!hidden) {
            pageNumber = 1;
            loadData();
        }
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Relies on the arguments set in newInstance. The "flag" string is sent as orderState.
        Bundle b = getArguments();

        HashMap<String, String> map = new HashMap<>();
        // pageIndex is read from pageNumber at call time, so callers must set pageNumber first.
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // memberId comes from the user info held by BaseApplication.
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("orderState", b.getString("flag"));
        LogUtils.info(TAG_DEBUG, map);
        presenter = new OrderListPresenter(OrderListFragment.this);
        presenter.getDataList(map);
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class. Once first is true this never loads again, and
        // later reshows are handled by onHiddenChanged instead.
        if (!isPrepared || !isVisible || first) {
            return;
        }
        first = true;

        loadData();
    }
    /**
     * 创建实例
     * @param flag 用于区别订单类型
     * @return 带有订单类型参数的Fragment
     */
    public static OrderListFragment newInstance(String flag) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putString("flag", flag);
        fragment.setArguments(b);
        return fragment;
    }
}
