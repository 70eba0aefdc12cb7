/*
 * The first page of the points screen, listing the entries requested with flag 2. The first
 * request waits in lazyLoad until the view is built and the inherited isVisible flag is set.
 * Pull-refresh then reloads page 1 and load-more requests the next page. initListData replaces
 * rows for page 1, appends them for later pages, and lowers pageNumber after a failed state.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.IntegralListContract;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.IntegralListPresenter;
import com.spring.spark.utils.BaseFragment;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IntegralUseFragment extends BaseFragment implements IntegralListContract.View {

    private XListView listView;
    private View view;
    /**
     * lazyLoad returns early until onCreateView has built the list and adapter and set this.
     */
    private boolean isPrepared;
    /**
     * Becomes true after the first lazy load, so showing the fragment again does not reload it.
     */
    private boolean first = false;
    private IntegralUseAdapter adapter;
    private int pageNumber = 1;
    private List<IntegralListEntity.DataBean> dataList;
    private IntegralListContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        isPrepared = true;
        // This loads right away only if the fragment is already visible when its view is created.
        lazyLoad();
        return view;
    }

    private void initView(View view){
        listView = (XListView)view.findViewById(R.id.fragment_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                loadData();
            }
        });
        dataList = new ArrayList<IntegralListEntity.DataBean>();
        adapter = new IntegralUseAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    private void loadData(){
        HashMap<String ,String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // The only parameter that differs from IntegralObtainFragment's request is this flag.
        map.put("flag","2");
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        presenter = new IntegralListPresenter(this);
        presenter.getDataList(map);
    }

    @Override
    public void setPresenter(IntegralListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ( (BaseActivity)getActivity()).displayToast(failed,Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the increment from onLoadMore. For example, a failure on page 2 returns
        // pageNumber to 1, while page 1 stays at 1.
        if (pageNumber > 1){
            pageNumber--;
        }
    }

    @Override
    public void initListData(IntegralListEntity entity) {
        if(entity.getState()==Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<IntegralListEntity.DataBean> listInfo = entity.getData();
            // An empty page stops the pull indicator and turns load-more off.
            if(!Utils.isStringEmpty(listInfo)){
                if (pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // With 10 rows shown, the selection moves to index 9 before the next page is
                    // appended.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A page of fewer than 10 rows is treated as the last one.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            }else{
                // Rows from earlier pages stay in place, even when the empty answer is for a
                // refresh of page 1.
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
            ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            listView.stopRefresh();
            listView.stopLoadMore();
            // The page is rolled back as in loadFailed, so a retried load-more asks for the same
            // page.
            if (pageNumber > 1){
                pageNumber--;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when the view is prepared, the fragment is visible and no lazy load has
        // run yet.
        if (!isPrepared || !isVisible || !(first == false)){
            return;
        }
        first = true;
        loadData();
    }
}
