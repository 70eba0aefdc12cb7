/*
 * One page of the in-store order list, filtered by the flag string that newInstance stores in its
 * arguments. The fragment owns dataList, which the ShopPaymentAdapter shows, and pageNumber, which
 * setParameters reports to ShopPaymentPresenter together with the member id, the flag and a page
 * size of 10. A load starts when the page becomes visible, on pull-to-refresh (page 1) or on
 * load-more (the next page). initListData then replaces or appends rows, while loadFailed and
 * non-success states roll the page back through stopLoading. Tapping a row's amount opens
 * ShopPaymentDetailActivity with the order id.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ShopPaymentContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.ShopPaymentPresenter;
import com.spring.spark.ui.shop.ShoppingFragment;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 到店消费 Fragment
 */

public class ShopPaymentFragment extends Fragment implements ShopPaymentContract.View {

    private View view;
    private XListView listView;
    private LinearLayout layoutShopEmpty;
    private ShopPaymentContract.Presenter presenter;
    private ShopPaymentAdapter adapter;
    private String TAG_DEBUG = ShoppingFragment.class.getSimpleName();
    private List<ShopPaymentEntity.DataBean> dataList;
    /**
     * A 1-based page index sent as pageIndex. A value of 1 means the response replaces the list,
     * and a higher value means it is appended.
     */
    private int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        return view;
    }

    //创建ShopPaymentFragment
    public static ShopPaymentFragment newInstance(final String flag) {
        ShopPaymentFragment fragment = new ShopPaymentFragment();
        Bundle b = new Bundle();
        b.putString("flag", flag);  //传值，区分数据
        fragment.setArguments(b);
        return fragment;
    }

    private void initView(View v) {
        listView = (XListView) v.findViewById(R.id.fragment_listview);
        layoutShopEmpty = (LinearLayout) v.findViewById(R.id.layout_shop_empty);

        // Both pulls start enabled. initListData turns load-more off when a page comes back short
        // or empty.
        listView.setPullLoadEnable(true);               //加载更多
        listView.setPullRefreshEnable(true);            //刷新

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));    //获取头部刷新时间
                // Resetting to page 1 makes initListData clear the old rows before adding the new
                // ones.
                pageNumber = 1;
                presenter.getDataList();    //请求最新数据
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed load steps it back, so the next
                // try asks for the same page.
                pageNumber += 1;
                presenter.getDataList();
            }
        });

        // The adapter holds this same list, so rows change by clearing or adding here and then
        // calling notifyDataSetChanged.
        dataList = new ArrayList<ShopPaymentEntity.DataBean>();
        adapter = new ShopPaymentAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        //列表单击事件，进入相应界面，跳转时传值id
        adapter.setOnClickListener(new ShopPaymentAdapter.IShopPaymentCallBack() {
            @Override
            public void setOnItemClickListener(String shopId) {
                Intent intent = new Intent(getActivity(), ShopPaymentDetailActivity.class);
                intent.putExtra("orderId", shopId); //传值
                startActivity(intent);  //开始跳转
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, a new presenter is made and page 1 is reloaded, so
        // switching back to a tab refreshes its list.
        if (isVisibleToUser) {
            //加载数据请求
            presenter = new ShopPaymentPresenter(this);
            pageNumber = 1;
            presenter.getDataList();
        }
    }

    /**
     * Undoes a load-more's page advance and stops the footer: for example, a failed request for
     * page 3 sets pageNumber back to 2. At page 1 it only stops the refresh header. Both paths
     * tolerate a listView that is still null.
     */
    private void stopLoading() {
        if (pageNumber > 1) {
            pageNumber -= 1;
            if (listView != null) {
                listView.stopLoadMore();
            }
        } else if (listView != null) {
            listView.stopRefresh();
        }
    }

    @Override
    public void setPresenter(ShopPaymentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        stopLoading();
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(ShopPaymentEntity list) {
        // Any state other than VICTORY closes the dialog and stops the refresh or load-more
        // indicator; the list stays as it was.
        if (list.getState() == Constant.VICTORY) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            // 获取数据
            List<ShopPaymentEntity.DataBean> listInfo = list.getData();
            ((BaseActivity) getActivity()).dismisProgressDialog();
            if (!Utils.isStringEmpty(listInfo)) {
                layoutShopEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // Page 1 replaces the rows and closes the refresh header. Later pages keep the old
                // rows, move to the last one, and close the load-more footer.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }

                dataList.addAll(listInfo);
                // A page of fewer than 10 rows, for example 7, is taken as the last one and
                // load-more is turned off below. A full page of 10 keeps load-more on, so the next
                // request may come back empty.
                adapter.notifyDataSetChanged();

                //判断是否可加载更多
                if (listInfo.size() < 10) {
                    //数据小于10条时，则不再支持加载
                    listView.setPullLoadEnable(false);
                } else {
                    //数据不少于10条时，可再次进入加载
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty later page keeps the rows already shown, and only an empty first page
                // swaps in the empty layout. In both cases load-more is then turned off.
                if (pageNumber > 1) {
                    layoutShopEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.stopLoadMore();
                } else {
                    layoutShopEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    listView.stopRefresh();
                }
                listView.setPullLoadEnable(false);
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            stopLoading();
        }
    }

    @Override
    public CommonalityEntity setParameters() {
        // Expects the bundle that newInstance set, and reads its flag on every request.
        Bundle b = getArguments();
        CommonalityEntity entity = new CommonalityEntity();

        // The id of the logged-in member, taken from the user info the application stores.
        entity.setMemberId(BaseApplication.getUserInfoEntity().getId());
        entity.setFlag(b.getString("flag"));
        entity.setPageIndex(String.valueOf(pageNumber));
        // Must match the 10 that initListData uses to decide that a page is the last one.
        entity.setPageSize("10");

        // Writes the flag to standard output on every request.
        System.out.println("-------------Shop：" + b.getString("flag"));

        return entity;
    }
}
