/*
 * Shows the signed-in member's shipping addresses as a paged list with pull-to-refresh and
 * load-more, and starts add, edit, delete and set-default actions. pageNumber is shared state:
 * every path sets it before calling presenter.getDataList, and initListData and setParameters both
 * read it. onResume builds a fresh presenter and reloads page 1, so changes made in
 * EditorAddressActivity show up on return. Page 1 replaces dataList and later pages append to it.
 * Delete and set-default replies reset to page 1 and reload.
 */
package com.spring.spark.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ManageAddressContract;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.ManageAddressPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ManagerAddressActivity extends BaseActivity implements View.OnClickListener, ManageAddressContract.View {
    private ManageAddressContract.Presenter presenter;

    private ImageButton  mImgbtnBack;//返回按钮
    private MTextView mTxtTitle;//页面头部
    private XListView listView;
    private LinearLayout layoutAddressEmpty, layoutAddressNull;
    private MButton btnAddressAppend;
    private ImageView imgEmptyPicture;//空页面图片
    private MTextView tvEmptyContent;//空页面文本
    private ManagerAddressAdapter adapter;
    private List<ManagerAddressEntity.DataBean> dataList;
    /**
     * 1-based. Set to 1 before each reload and incremented by load-more.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanager);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created here rather than in onCreate. The listeners set up in initView read the field
        // when they run, so they use the current presenter.
        presenter = new ManageAddressPresenter(this);
        showProgressDialog(null);
        // Reset so that the reply replaces the list instead of appending to it.
        pageNumber = 1;
        presenter.getDataList();
    }

    @Override
    public void initView() {
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.ship_listview);
        layoutAddressEmpty = (LinearLayout) findViewById(R.id.layout_address_empty);
        btnAddressAppend = (MButton) findViewById(R.id.btn_address_append);
        imgEmptyPicture = (ImageView) findViewById(R.id.img_empty_picture);
        tvEmptyContent = (MTextView) findViewById(R.id.tv_empty_content);
        layoutAddressNull = (LinearLayout) findViewById(R.id.layout_address_null);

        Glide.with(this).load(R.drawable.img_empty_data).into(imgEmptyPicture);

        mTxtTitle.setText("收货地址管理");
        tvEmptyContent.setText("暂无数据~");

        btnAddressAppend.setOnClickListener(this);
        mImgbtnBack.setOnClickListener(this);

        // Starts enabled; initListData turns it off when a page has fewer than 10 items.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                presenter.getDataList();
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 returns 10 items, load-more sets pageNumber to 2 and the
                // reply is appended.
                pageNumber += 1;
                presenter.getDataList();
            }
        });

        dataList = new ArrayList<>();
        // The adapter is given dataList, which initListData changes in place with clear and addAll
        // before notifyDataSetChanged.
        adapter = new ManagerAddressAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.setOnClickListener(new ManagerAddressAdapter.ManagerCallBack() {
            @Override
            public void setDeleteListener(String addId) {//删除
                // The delete request is sent only after the user confirms in this dialog.
                final MessageDialogBuilder dialog = MessageDialogBuilder.getInstance(ManagerAddressActivity.this);
                dialog.setContents("确定删除地址吗？").setCancel("取消").setSubmit("确定").setTitles("提示").setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        showProgressDialog("正在删除...");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        map.put("addrId", addId);
                        // The "delete" flag goes with the delete request.
                        map.put("flag", "delete");
                        presenter.getDelete(map);
                        dialog.dismiss();
                    }

                    @Override
                    public void setCancelListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void setDefaultListener(String addId, String isDefault) {//默认
                HashMap<String, String> map = new HashMap<>();
                map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                map.put("addrId", addId);
                // The adapter's isDefault value is sent unchanged as "flag".
                map.put("flag", isDefault);
                presenter.getDefault(map);
            }

            @Override
            public void setEditListener(String addId) {//编辑
                // The "id" extra opens EditorAddressActivity in edit mode. With no "flag" extra it
                // finishes without a result, and onResume reloads the list.
                Intent intent = new Intent(ManagerAddressActivity.this, EditorAddressActivity.class);
                intent.putExtra("id", addId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_address_append://添加收货地址
                // No extras, so EditorAddressActivity opens in add mode.
                Intent intent = new Intent(this, EditorAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPresenter(ManageAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stops both indicators, because the failed request could have come from a refresh or a
     * load-more.
     */
    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * Handles the reply to getDataList and decides between replace and append using pageNumber,
     * which the caller set before the request.
     */
    @Override
    public void initListData(ManagerAddressEntity entity) {
        // A state other than VICTORY only stops the progress dialog and the refresh or
        // load-more indicators.
        if (entity.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<ManagerAddressEntity.DataBean> listInfo = entity.getData();
            // A non-empty page shows layoutAddressNull and hides layoutAddressEmpty.
            if (!Utils.isStringEmpty(listInfo)) {
                layoutAddressNull.setVisibility(View.VISIBLE);
                layoutAddressEmpty.setVisibility(View.GONE);
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Runs before addAll, so it points at the last item of the earlier pages.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Fewer than 10 items, the page size from setParameters, marks the last page. For
                // example, 7 items disables load-more. Exactly 10 keeps it on, and if nothing
                // follows, the next page comes back empty and goes to the else branch.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // If a later page comes back empty, the list stays visible. Only an empty page 1
                // shows the empty layout. Only page 1 clears dataList.
                if (pageNumber > 1) {
                    layoutAddressNull.setVisibility(View.VISIBLE);
                    layoutAddressEmpty.setVisibility(View.GONE);
                } else {
                    layoutAddressNull.setVisibility(View.GONE);
                    layoutAddressEmpty.setVisibility(View.VISIBLE);
                }
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void initDelete(ServiceMessageEntity entity) {
        if (entity != null) {
            dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                displayToast("删除成功", Constant.SUCCESS_CODE);
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
            // After a delete the list is reloaded whether or not the delete worked. pageNumber is
            // reset, so the request starts again from page 1.
            pageNumber = 1;
            presenter.getDataList();
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * A non-null reply closes the progress dialog shown on the line above. Only a success resets
     * to page 1, reloads and shows a toast; a failure shows the server message. A null reply only
     * closes the dialog.
     */
    @Override
    public void initDefault(ServiceMessageEntity entity) {
        showProgressDialog("正在加载...");
        if (entity != null) {
            dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                pageNumber = 1;
                presenter.getDataList();
                displayToast("设置成功", Constant.SUCCESS_CODE);
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * Builds the paging request from the current user id and pageNumber. For example, pageNumber 3
     * gives pageIndex "3" and pageSize "10". The size "10" must match the < 10 check in
     * initListData.
     */
    @Override
    public CommonalityEntity setParameters() {
        UserInfoEntity.DataBean bean = BaseApplication.getUserInfoEntity();
        CommonalityEntity entity = new CommonalityEntity();
        entity.setMemberId(bean.getId());
        entity.setPageIndex(String.valueOf(pageNumber));
        entity.setPageSize("10");
        return entity;
    }
}
