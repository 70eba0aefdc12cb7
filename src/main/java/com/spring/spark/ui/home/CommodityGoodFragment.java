/*
 * Shows a merchant's goods in a two-column grid, loaded page by page for the merchant id passed to
 * newInstance. When the tab becomes visible it resets to page 1 and calls loadData. Scrolling to
 * the bottom advances the page and calls it again. Each load builds a fresh presenter, which
 * answers through initListData or loadFailed. Those callbacks share pageNumber and dataList with
 * the scroll listener: page 1 replaces the list, later pages are appended, and a failure steps the
 * page back.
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
import com.spring.spark.contract.classify.ClassifyGoodsListContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.presenter.classify.ClassifyGoodsListPresenter;
import com.spring.spark.ui.classify.ClassifyListAdapter;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityGoodFragment extends Fragment implements ClassifyGoodsListContract.View {
    private RecyclerView recyclerView;
    private View view;
    private ClassifyGoodsListContract.Presenter presenter;
    private ClassifyListAdapter adapter;
    private List<ClassifyGoodsListEntity.DataBean> dataList;
    /**
     * One-based page index sent as "pageIndex"; the tab starts again at page 1 each time it
     * becomes visible.
     */
    private int pageNumber = 1;
    /**
     * Nothing in this class sets this to false, so reaching the bottom while idle is the only
     * condition that requests the next page.
     */
    private boolean isload = true;

    /**
     * Stores the merchant id under "mchId" in the arguments, and loadData reads it back from there
     * on every request.
     */
    public static CommodityGoodFragment newInstance(String flag) {
        CommodityGoodFragment fragment = new CommodityGoodFragment();
        Bundle b = new Bundle();
        b.putString("mchId", flag);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frament_merchantproduct, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_marchant);
        dataList = new ArrayList<ClassifyGoodsListEntity.DataBean>();
        adapter = new ClassifyListAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        //监听recyclerView的滑动以便加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only once scrolling has stopped means one fling to the bottom sends a
                // single request rather than one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Utils.isRecyclerViewToBottom(recyclerView) && isload) {
                        // The page is advanced before the request; a failed load steps it back.
                        pageNumber++;
                        loadData();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new ClassifyListAdapter.ClassifyCallBack() {
            @Override
            public void setOnClickListener(String sid, String id) {
                // The adapter's id is sent as "gid" and its sid as "id".
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("gid", id);
                intent.putExtra("id", sid);
                startActivity(intent);
            }
        });
    }

    /**
     * Each time the tab becomes visible the list is requested again from page 1; no super call
     * is made, so only this load happens on visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            pageNumber = 1;
            loadData();
        }
    }

    private void loadData() {
        Bundle b = getArguments();
        //显示加载对话框
        ((BaseActivity) getActivity()).showProgressDialog(null);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        map.put("mchId", b.getString("mchId"));
        // A new presenter is built for every load and given this view; results come back through
        // initListData or loadFailed.
        presenter = new ClassifyGoodsListPresenter(this);
        presenter.getListData(map);
    }

    @Override
    public void loadFailed(String failed) {
        // The response can arrive after the fragment is detached, when getActivity() is null and
        // the casts below would fail.
        if (getActivity() == null) {
            return;
        }
        // Undoes the scroll listener's increment so the same page is requested next time. For
        // example, a failed page 3 leaves pageNumber at 2, and the next scroll asks for 3 again;
        // page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ((BaseActivity) getActivity()).dismisProgressDialog();
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(ClassifyGoodsListEntity list) {
        if (getActivity() == null) {
            return;
        }
        // The grid changes only for a Constant.VICTORY state with a non-empty data list; any other
        // outcome just closes the dialog.
        if (list.getState() == Constant.VICTORY) {
            List<ClassifyGoodsListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                ((BaseActivity) getActivity()).dismisProgressDialog();
                // Page 1 replaces the shown items, so reopening the tab does not duplicate them;
                // later pages are appended.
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
        this.presenter = presenter;
    }
}
