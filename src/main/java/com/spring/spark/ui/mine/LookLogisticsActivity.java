/*
 * Shows the logistics of one order: the order id comes from the launching intent, a presenter is
 * asked for its data, and the answer fills a RecyclerView made of two stacked sections. The
 * presenter answers through initListData or loadFailed, and both close the progress dialog that
 * loadData opens. On success, a JSON string inside the response data is parsed with Gson into a
 * result entity, which yields one header row and a list of traces sorted newest first. Each
 * adapter holds a reference to one of this activity's lists, so the screen refreshes by changing
 * those lists in place and calling notifyDataSetChanged.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.LookLogisticsContract;
import com.spring.spark.entity.LogisticsListEntity;
import com.spring.spark.entity.LogisticsResultEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.mine.LookLogisticsPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LookLogisticsActivity extends BaseActivity implements LookLogisticsContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private RecyclerView recyclerMain;
    /**
     * Reads from dataBeen, which is the same list instance the activity adds the header row to.
     */
    private LookLogisticsHeadAdapter hAdapter;
    private DelegateAdapter delegateAdapter;
    private LookLogisticsListAdapter lAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private List<LogisticsListEntity.DataBean> dataBeen;
    private String orderId;
    private LookLogisticsContract.Presenter presenter;
    private GsonBuilder builder;
    private Gson gson;
    /**
     * Shared by reference with lAdapter, so it is changed in place with clear and addAll rather
     * than reassigned; a new list here would leave the adapter showing the old one.
     */
    private List<LogisticsResultEntity.TracesBean> tracesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // initView has to run before loadData, because the presenter's callbacks use gson, the
        // lists and the adapters that initView creates.
        initView();
        loadData();
    }

    @Override
    public void initView() {
        // If the intent has no "OrderID" extra this is null, and null is then sent as the orderId
        // value in the request map.
        orderId = getIntent().getStringExtra("OrderID");
        builder = new GsonBuilder();
        gson = builder.create();
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        recyclerMain = (RecyclerView) findViewById(R.id.recycler_look);
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtTitle.setText("查看物流");
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerMain.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerMain.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        dataBeen = new ArrayList<>();
        tracesList = new ArrayList<>();
        LinearLayoutHelper layoutPlatform = new LinearLayoutHelper();
        layoutPlatform.setItemCount(1);
        lAdapter = new LookLogisticsListAdapter(this, layoutPlatform, tracesList);
        LinearLayoutHelper layoutHead = new LinearLayoutHelper();
        layoutPlatform.setItemCount(1);
        hAdapter = new LookLogisticsHeadAdapter(this, layoutHead, dataBeen);
        adapters = new ArrayList<>();
        // The order in which adapters are added sets the order on screen: the header section comes
        // first, then the trace list.
        adapters.add(hAdapter);
        adapters.add(lAdapter);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerMain.setAdapter(delegateAdapter);
    }

    private void loadData() {
        // The dialog is dismissed in initListData and in loadFailed.
        showProgressDialog(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        presenter = new LookLogisticsPresenter(this);
        presenter.getDataList(map);
    }

    @Override
    public void setPresenter(LookLogisticsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        displayToast(failed,Constant.FAIL_CODE);
    }

    @Override
    public void initListData(LogisticsListEntity entity) {
        if (entity != null) {
            dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY){
                // The response's data carries the tracking result as a JSON string, which Gson
                // turns into LogisticsResultEntity here.
                LogisticsResultEntity bean = gson.fromJson(entity.getData().getResult(), LogisticsResultEntity.class);
                // The header row combines the state from the parsed result with the name, number,
                // phone, address and image path from the response data.
                LogisticsListEntity.DataBean entityBean = new LogisticsListEntity.DataBean();
                entityBean.setState(bean.getState());
                entityBean.setFilePath(entity.getData().getFilePath());
                entityBean.setName(entity.getData().getName());
                entityBean.setNumber(entity.getData().getNumber());
                entityBean.setOrderReAddress(entity.getData().getOrderReAddress());
                entityBean.setPhone(entity.getData().getPhone());
                // Each successful response adds one row, and the head adapter shows one row for
                // each element of dataBeen.
                dataBeen.add(entityBean);
                hAdapter.notifyDataSetChanged();
                if (!Utils.isStringEmpty(bean.getTraces())){
                    // clear then addAll keeps the list instance that lAdapter holds, so the notify
                    // call below shows the new traces.
                    tracesList.clear();
                    tracesList.addAll(bean.getTraces());
                    // Newest trace first
                    Comparator<LogisticsResultEntity.TracesBean> comparator = new Comparator<LogisticsResultEntity.TracesBean>() {
                        @Override
                        public int compare(LogisticsResultEntity.TracesBean o1, LogisticsResultEntity.TracesBean o2) {
                            int i= 0;
                            try {
                                Date o1Date = DateUtil.getDate(o1.getAcceptTime());
                                Date o2Date = DateUtil.getDate(o2.getAcceptTime());
                                // Returns a positive value when o1 is older, putting later times
                                // earlier. Equal times compare as 0.
                                i = o2Date.compareTo(o1Date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return i;
                        }
                    };
                    // Example: times 10:00 and 12:00 on the same day come out with 12:00 first,
                    // because compare(10:00, 12:00) is positive.
                    Collections.sort(tracesList, comparator);
                    lAdapter.notifyDataSetChanged();
                }
            }else {
                // Any state other than the success constant shows the server message as a failure
                // toast and leaves both lists unchanged.
                displayToast(entity.getMessage(),Constant.FAIL_CODE);
            }
        }else {
            // A null entity only closes the dialog and shows no message.
            dismisProgressDialog();
        }
    }
}
