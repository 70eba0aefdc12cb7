/*
 * One page of the points screen, listing the entries requested with flag 1. lazyLoad sends the
 * first request only once the view exists and the inherited isVisible flag is set. After that,
 * pull-refresh reloads page 1 and load-more requests the next page. Results arrive through
 * initListData or loadFailed. pageNumber decides whether rows are replaced or appended, and
 * stopPull lowers it after a failure.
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

public class IntegralObtainFragment extends BaseFragment implements IntegralListContract.View {

    private XListView listView;
    private View view;
    /**
     * lazyLoad returns early until onCreateView sets this, because loading needs listView,
     * dataList and adapter.
     */
    private boolean isPrepared;
    /**
     * Set by the first lazy load, so lazyLoad starts at most one request. Later loads come only
     * from the pull listeners.
     */
    private boolean first = false;
    private IntegralObtainAdapter adapter;
    private int pageNumber = 1;
    private List<IntegralListEntity.DataBean> dataList;
    private IntegralListContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view);
        isPrepared = true;
        // If the fragment is already visible when its view is built, this call sends the first
        // request. Otherwise lazyLoad does nothing here.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading goes ahead only when the view is prepared, the fragment is visible and no load
        // has happened yet.
        if (!isPrepared || !isVisible || !(first == false)){
            return;
        }
        first = true;
        loadData();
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
        adapter = new IntegralObtainAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    private void loadData(){
        HashMap<String ,String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        // IntegralUseFragment sends flag 2; the other parameters are the same.
        map.put("flag","1");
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
        // stopPull also undoes a page increment, so a failed load-more can be retried for the same
        // page.
        stopPull();
        ( (BaseActivity)getActivity()).displayToast(failed,Constant.FAIL_CODE);
    }

    private void stopPull(){
        listView.stopRefresh();
        listView.stopLoadMore();
        // Keeps pageNumber at 1 or above. For example, a failed request for page 3 returns it to
        // 2, so the next load-more asks for page 3 again.
        if (pageNumber > 1){
            pageNumber--;
        }
    }

    @Override
    public void initListData(IntegralListEntity entity) {
        if(entity.getState()==Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<IntegralListEntity.DataBean> listInfo = entity.getData();
            // An empty page ends the pull, clears the old rows on a refresh and turns load-more off.
            if(!Utils.isStringEmpty(listInfo)){
                if (pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // The view scrolls to the last existing row before the new page is appended
                    // below it.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // Fewer than 10 rows marks the last page and turns load-more off; a full page of
                // 10 keeps it on.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            }else{
                // An empty first page clears the old rows, so the list shows nothing instead of
                // stale entries.
                if (pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    listView.stopLoadMore();
                }
                adapter.notifyDataSetChanged();
                listView.setPullLoadEnable(false);
            }
        }else{
            // A non-VICTORY state ends the pull and rolls back the page like loadFailed, then
            // shows the server's message.
            stopPull();
            ((BaseActivity)getActivity()).dismisProgressDialog();
            ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
        }

    }
}
