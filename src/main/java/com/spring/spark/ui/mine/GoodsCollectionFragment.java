/*
 * Shows the signed-in member's collected goods as a paged pull-to-refresh list of ten rows per
 * page, and lets the user remove one by long-pressing it. Pull-refresh resets pageNumber to 1 and
 * load-more raises it by one; loadData turns pageNumber into a request for a new
 * GoodCollectionPresenter, whose answer comes back through initGoodsData or loadFailed.
 * initGoodsData reads pageNumber to choose between replacing and appending rows, and lowers it
 * again when a later page is empty or fails. A successful removal reported to initSetCollector
 * reloads from page 1.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.GoodsCollectionContract;
import com.spring.spark.dialog.HandleDialogBuilder;
import com.spring.spark.dialog.basedialog.Effectstype;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.GoodCollectionPresenter;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GoodsCollectionFragment extends Fragment implements GoodsCollectionContract.View {


    private String TAB_DEBUG = GoodsCollectionFragment.class.getSimpleName();
    private View view;
    /**
     * 1-based page index sent as pageIndex. The pull listeners change it before each request, and
     * initGoodsData reads it after the answer arrives.
     */
    private int pageNumber = 1;
    private XListView listView;
    private GoodsCollectionAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so rows added or cleared here appear after
     * notifyDataSetChanged.
     */
    private List<GoodsCollectionEntity.DataBean> dataList;
    private GoodsCollectionContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_listview, container, false);
        // initView has to run before loadData, because the result callbacks use listView, dataList
        // and adapter.
        initView(view);
        loadData();

        return view;
    }

    private void initView(View v) {
        listView = (XListView)v.findViewById(R.id.fragment_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Going back to page 1 makes initGoodsData replace the rows instead of appending
                // to them.
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. initGoodsData lowers it again if that
                // page comes back empty or with a non-VICTORY state.
                pageNumber++;
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent in = new Intent(getActivity(), GoodsDetailsActivity.class);
                // Each list position is shifted down by one to index dataList, so list position 1
                // reads dataList index 0.
                in.putExtra("gid",dataList.get(position-1).getProductId());
                startActivity(in);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter lookup uses the same one-row offset. The item and the dialog are
                // final so the submit callback below can capture them.
                final GoodsCollectionEntity.DataBean bean = (GoodsCollectionEntity.DataBean) adapter.getItem(position - 1);
                final HandleDialogBuilder handle = HandleDialogBuilder.getInstance(getActivity());
                handle.setDuration(700);
                handle.setEffect(Effectstype.Fadein);
                handle.setTitles("操作");
                handle.setSubmit("取消收藏");
                handle.setOnClickListener(new HandleDialogBuilder.IHandleCallBack() {
                    @Override
                    public void setSubmitListener() {
                        submit(bean.getProductId());
                        handle.dismiss();
                    }
                });
                handle.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });

        dataList = new ArrayList<>();
        adapter = new GoodsCollectionAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

    }

    /**
     * Sends the removal request for one product id, with the member id and two fixed flag values.
     * The result arrives in initSetCollector.
     */
    public void submit(String goodsId){
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",BaseApplication.getUserInfoEntity().getId());
        map.put("scId",goodsId);
        map.put("isPtOrShp","2");
        map.put("isDelOrCollect","2");
        // Each request creates a new presenter bound to this view.
        presenter = new GoodCollectionPresenter(this);
        presenter.getCollector(map);
    }

    /**
     * Requests page pageNumber with a page size of 10. That size matches the under-10 check in
     * initGoodsData that turns load-more off.
     */
    public void loadData(){
        HashMap<String,String> map = new HashMap<>();
        map.put("id", BaseApplication.getUserInfoEntity().getId());
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize","10");

        LogUtils.info(TAB_DEBUG,map);
        presenter = new GoodCollectionPresenter(this);
        presenter.getGoodsList(map);
    }

    @Override
    public void setPresenter(GoodsCollectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity)getActivity()).displayToast(failed, Constant.FAIL_CODE);
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void initGoodsData(GoodsCollectionEntity entity) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        // Any state other than VICTORY closes the progress dialog and stops the pull indicators;
        // the list stays as it was.
        if(entity.getState() == Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<GoodsCollectionEntity.DataBean> listInfo = entity.getData();
            // An empty later page adds nothing; an empty first page clears the list (e.g. after
            // the last item was removed).
            if(pageNumber==1 || !Utils.isStringEmpty(listInfo)){
                if (pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else{
                    // With 10 rows already shown, the selection moves to index 9, the last old
                    // row, before the new page is appended below it.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A short page marks the end. For example, 7 rows turns load-more off, while
                // exactly 10 keeps it on, so the next, empty page reaches the else branch below.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            }else{
                // Undoes the increment from onLoadMore. For example, an empty page 3 sets
                // pageNumber back to 2, so the next load-more asks for page 3 again.
                pageNumber--;
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        }else{
            ((BaseActivity) getActivity()).dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1){
                pageNumber--;
            }
        }
    }

    @Override
    public void initSetCollector(CollectionEntity entity) {
        // A null entity is ignored and shows no toast.
        if(entity!=null){
            if(entity.getState()==Constant.VICTORY){
                // After a successful removal the list reloads from page 1.
                pageNumber = 1;
                loadData();
                ((BaseActivity) getActivity()).displayToast("取消成功",Constant.SUCCESS_CODE);
            }else{
                ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }
}
