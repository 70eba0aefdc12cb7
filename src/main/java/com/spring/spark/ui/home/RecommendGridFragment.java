/*
 * Shows one category's goods as a two-column grid, loaded ten items per page through a
 * RecommendGridPresenter. The category id comes from the arguments written by newInstance.
 * onCreateView requests page one and builds the adapter over dataList. The presenter answers
 * through initDataList, which replaces the list on page one and appends on later pages. It then
 * installs a scroll listener that asks for the next page when scrolling stops at the bottom.
 * Failures and results are shown through the host, which must be a BaseActivity.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.RecommendGridContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.presenter.home.RecommendGridPresenter;
import com.spring.spark.utils.GridDivider;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendGridFragment extends Fragment implements RecommendGridContract.View{

    private View view;
    private RecyclerView recyclerGrid;
    private RecommendGridAdapter adapter;
    private RecommendGridContract.Presenter presenter;

    private List<ClassifyGoodsListEntity.DataBean> dataList;

    private int pageNumber = 1;
    /**
     * Gates whether reaching the bottom may request another page.
     */
    private boolean isload = true;

    /**
     * Fragments must be created here, because loadData reads the category id from these arguments.
     */
    public static RecommendGridFragment newInstance(String flag) {
        RecommendGridFragment fragment = new RecommendGridFragment();
        Bundle args = new Bundle();
        args.putString("categoryId",flag);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommendgrid, container, false);
        recyclerGrid = view.findViewById(R.id.recycler_grid);
        // Each new view starts again at page one, so the first response clears whatever dataList
        // held.
        pageNumber = 1;
        loadData();     // 分类列表
        dataList = new ArrayList<>();
        adapter = new RecommendGridAdapter(getActivity(),dataList);
        recyclerGrid.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGrid.setLayoutManager(layoutManager);
        recyclerGrid.addItemDecoration(new GridDivider(1));

        adapter.setCallBack(new RecommendGridAdapter.CallBack() {
            @Override
            public void onClickCallBack(int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The tapped item's id is sent as "gid" to the goods detail screen, the same key
                // the banner uses for goods.
                intent.putExtra("gid",dataList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 加载当前页的商品列表数据
     */
    private void loadData(){
        Bundle bundle = getArguments();

        // Each request sends the category, a fixed merchant id, the current page as text and a
        // page size of ten; after two bottom-of-list loads pageIndex is "3".
        HashMap<String,String> params = new HashMap<>();
        params.put("categoryId",bundle.getString("categoryId"));
        params.put("mchId","ff80808162d848160162dbec368e06d1");
        params.put("pageIndex",String.valueOf(pageNumber));
        params.put("pageSize","10");

        // A new presenter is created for every page request, and it reports back to this fragment.
        presenter = new RecommendGridPresenter(this);
        presenter.getCommendList(params);
    }

    @Override
    public void setPresenter(RecommendGridContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // A response can arrive after the fragment has left its activity. getActivity is null
        // then, so the result is dropped.
        if(getActivity() == null){
            return;
        }
        ((BaseActivity)getActivity()).displayToast(failed,Constant.FAIL_CODE);
    }

    @Override
    public void initDataList(ClassifyGoodsListEntity entity) {
        if(getActivity() == null){
            return;
        }
        if(entity != null){
            // An empty or missing data list only dismisses the progress dialog and keeps the items
            // already shown.
            if(!Utils.isStringEmpty(entity.getData())){
                ((BaseActivity)getActivity()).dismisProgressDialog();
                // Page one replaces the list; later pages append, so a second page of ten makes
                // twenty items.
                if(pageNumber == 1){
                    dataList.clear();
                }
                dataList.addAll(entity.getData());
                adapter.notifyDataSetChanged();

                // 滑动监听，只保留一个以免重复加载
                recyclerGrid.clearOnScrollListeners();
                recyclerGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Paging is checked only when scrolling comes to rest, not during each
                        // drag or fling step.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (Utils.isRecyclerViewToBottom(recyclerView)) {
                                if (isload) {
                                    // The page number moves forward before the request, so it is
                                    // the next page that is sent, for example from 2 to 3.
                                    pageNumber = pageNumber + 1;
                                    loadData();
                                }
                            }
                        }
                    }
                });
            }else{
                ((BaseActivity)getActivity()).dismisProgressDialog();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }
}
