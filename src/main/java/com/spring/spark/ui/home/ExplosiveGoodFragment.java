/*
 * Lists goods for the merchant id stored in the fragment's arguments, in pages of 10 with isHot
 * sent as "2", through ClassifyGoodsListPresenter. onCreateView inflates the layout, builds the
 * RecyclerView with an adapter over the shared dataList, and loads page 1. After that, each time
 * scrolling stops at the bottom the next page is requested. initListData replaces or appends the
 * results, loadFailed rolls pageNumber back, and tapping an item opens GoodsDetailsActivity. The
 * host activity must be a BaseActivity, because getActivity() is cast to it for the progress
 * dialog and toasts.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.classify.ClassifyGoodsListContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.presenter.classify.ClassifyGoodsListPresenter;
import com.spring.spark.ui.merchant.ExplosiveGoodsAdapter;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 爆款商品fragment
 */

public class ExplosiveGoodFragment extends Fragment implements ClassifyGoodsListContract.View {
    /**
     * 1-based page index: page 1 replaces dataList and higher pages are appended.
     */
    private int pageNumber = 1;
    private View view;
    private RecyclerView recyclerView;
    private ExplosiveGoodsAdapter adapter;
    private List<ClassifyGoodsListEntity.DataBean> dataList;
    private ClassifyGoodsListContract.Presenter presenter;

    //创建fragment保存数据
    public static ExplosiveGoodFragment newInstance(String flag) {
        // loadData reads "mchId" from the arguments, so the fragment must be created through this
        // factory; without arguments, getArguments() returns null and loadData fails.
        ExplosiveGoodFragment fragment = new ExplosiveGoodFragment();
        Bundle b = new Bundle();
        b.putString("mchId", flag);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frament_merchantproduct, container, false);
        initView(view);
        // Runs each time the view is created, and initView has just built a fresh dataList, so a
        // re-created view always starts again from page 1.
        pageNumber = 1;
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_marchant);
        dataList = new ArrayList<>();
        // The adapter is given the same list instance that initListData clears and fills.
        adapter = new ExplosiveGoodsAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only once scrolling has settled at the bottom. Each such
                // stop raises pageNumber, even after an empty page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && Utils.isRecyclerViewToBottom(recyclerView)) {
                    pageNumber++;
                    loadData();
                }
            }
        });
        adapter.setOnItemClickListener(new ExplosiveGoodsAdapter.ExplosiveCallBack() {
            @Override
            public void setOnClickListener(String id, String sid) {
                //跳转到详情页面
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The callback's second argument goes to "gid" and its first to "id".
                intent.putExtra("gid", sid);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        Bundle b = getArguments();
        ((BaseActivity) getActivity()).showProgressDialog(null);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("mchId", b.getString("mchId"));
        map.put("isHot", "2");
        // A new presenter is built for every request and replaces the one in the field.
        presenter = new ClassifyGoodsListPresenter(this);
        presenter.getListData(map);
    }

    @Override
    public void loadFailed(String failed) {
        // The response can arrive after the fragment has detached; getActivity() is then null, and
        // the casts below would fail.
        if (getActivity() == null) {
            return;
        }
        // Undoes the scroll increment so the same page is requested again next time.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ((BaseActivity) getActivity()).dismisProgressDialog();
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(ClassifyGoodsListEntity list) {
        // Same detach guard as loadFailed; without it the dialog calls below would act on a null
        // activity.
        if (getActivity() == null) {
            return;
        }
        if (list.getState() == Constant.VICTORY) {
            List<ClassifyGoodsListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                // Only page 1 clears the list; a later page is appended after the items already
                // shown.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
            } else {
                ((BaseActivity) getActivity()).dismisProgressDialog();

            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }

    }

    @Override
    public void setPresenter(ClassifyGoodsListContract.Presenter presenter) {
        // Stores the given presenter, though loadData replaces it with a new one on every request.
        this.presenter = presenter;
    }

}
