/*
 * Shows the current user's collected shops in a paged, pull-to-refresh list and lets the user
 * remove one with a long press. Each load builds a request from pageNumber and a fixed page size
 * of 10. It hands the request to a new ShopCollectionPresenter, which answers through
 * initListData, initSetCollectors or loadFailed. pageNumber and loadingMore are shared between the
 * list listeners and those callbacks: refresh resets the page to 1, load-more raises it, and a
 * failed load-more lowers it again. A tap opens the shop's merchant detail screen, and a confirmed
 * remove reloads the list from page 1.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ShopCollectionContract;
import com.spring.spark.dialog.HandleDialogBuilder;
import com.spring.spark.dialog.basedialog.Effectstype;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.ShopCollectionPresenter;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShopsCollectionFragment extends Fragment implements ShopCollectionContract.View {

    private String TAG_DEBUG = ShopsCollectionFragment.class.getSimpleName();

    private View view;
    /**
     * The same list instance is passed to the adapter when it is built; initListData clears it and
     * appends to it, then calls notifyDataSetChanged, instead of replacing it.
     */
    private List<ShopCollectionEntity.DataBean> dataList;
    private ShopsCollectionAdapter adapter;
    private ShopCollectionContract.Presenter presenter;
    private XListView listView;

    /**
     * A 1-based page index sent as pageIndex; refresh and a successful remove set it back to 1,
     * onLoadMore raises it, and a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Set only by onLoadMore and cleared by initListData or loadFailed, so loadFailed can tell a
     * failed next page apart from other failures.
     */
    private boolean loadingMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_listview, container, false);
        // initView has to run before loadData, because the response callbacks use the listView,
        // dataList and adapter that initView creates.
        initView(view);
        loadData();
        return view;
    }

    private void initView(View v) {
        listView = (XListView) v.findViewById(R.id.fragment_listview);
        listView.setPullLoadEnable(true);  //加载更多使能，true表示显示“上拉加载更多”
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Going back to page 1 makes initListData clear dataList before adding, so the
                // response replaces the rows rather than extending them.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; for example, with pages 1 and 2 already
                // shown, this request asks for page 3.
                pageNumber++;
                loadingMore = true;
                loadData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new ShopsCollectionAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter index is the list position minus one, so list position 1 maps to
                // dataList entry 0.
                ShopCollectionEntity.DataBean entity = (ShopCollectionEntity.DataBean) adapter.getItem(position-1);
                Intent intent = new Intent(getActivity(), MerchantDetailActivity.class);
                intent.putExtra("mchId", entity.getShopId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final ShopCollectionEntity.DataBean entity = (ShopCollectionEntity.DataBean) adapter.getItem(position - 1);
                final HandleDialogBuilder handle = HandleDialogBuilder.getInstance(getActivity());
                handle.setDuration(700);
                handle.setEffect(Effectstype.Fadein);
                handle.setTitles("操作");
                handle.setSubmit("取消收藏");
                handle.setOnClickListener(new HandleDialogBuilder.IHandleCallBack() {
                    @Override
                    public void setSubmitListener() {
                        // submit only sends the remove request; the list is rebuilt later in
                        // initSetCollectors when the response reports success.
                        submit(entity.getShopId());
                        handle.dismiss();
                    }
                });
                handle.show();
                // Returning true consumes the long press, so onItemClick is not also fired for it.
                return true;
            }
        });
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        // A failed remove request reports here too, so only a failed next page steps back.
        if (loadingMore) {
            loadingMore = false;
            // Example: onLoadMore moved pageNumber from 2 to 3; after this failure it is 2 again,
            // so the next pull asks for page 3 once more.
            pageNumber--;
        }
    }

    @Override
    public void initListData(ShopCollectionEntity entity) {
        // Cleared on every response before its state is checked, so the flag cannot carry over
        // into a later failure.
        loadingMore = false;
        ((BaseActivity) getActivity()).showProgressDialog(null);
        // Any state other than Constant.VICTORY only dismisses the dialog and stops the refresh
        // and load-more indicators.
        if (entity.getState() == Constant.VICTORY) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<ShopCollectionEntity.DataBean> listInfo = entity.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 comes from the first load, a refresh or a reload after a removal, so old
                // rows are dropped; any later page is appended.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selecting the last row already shown, before appending, keeps the view where
                    // the new page begins.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                //如果数据不够，隐藏加载更多
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // Empty result path: clears the list on the first page and stops both indicators
                // so an emptied collection shows no stale rows.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    //删除
    @Override
    public void initSetCollectors(CollectionEntity entity) {
        // A null response is ignored, with no toast and no reload.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                // Reloads from the first page so the list is rebuilt without the removed shop.
                pageNumber = 1;
                loadData();
                ((BaseActivity) getActivity()).displayToast("取消成功", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    public void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // The user id is read from BaseApplication.getUserInfoEntity(), so that entity has to be
        // available before this fragment loads.
        map.put("id", BaseApplication.getUserInfoEntity().getId());
        map.put("pageIndex", String.valueOf(pageNumber));
        // Keep this in step with the threshold of 10 in initListData, which decides whether more
        // pages exist.
        map.put("pageSize", "10");
        LogUtils.info(TAG_DEBUG, map);
        presenter = new ShopCollectionPresenter(this);
        presenter.getDataList(map);
    }

    /**
     * Builds the remove request for one shop for the current user; its result reaches
     * initSetCollectors, which reloads from page 1 on success.
     */
    public void submit(String shopId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("scId", shopId);
        map.put("isPtOrShp", "1");
        map.put("isDelOrCollect", "2");
        LogUtils.info(TAG_DEBUG, map);
        presenter = new ShopCollectionPresenter(this);
        presenter.getCollector(map);
    }

    @Override
    public void setPresenter(ShopCollectionContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
