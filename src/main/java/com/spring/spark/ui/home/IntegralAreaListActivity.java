/*
 * Shows a titled list of points items in an XListView with an image header. The title comes from
 * the "title" extra set by the caller. getData builds nine fixed entries, adds the header on its
 * first call, then creates a new adapter and sets it on the list. Pull-to-refresh and load-more
 * are turned off, but their listener resets or advances pageNumber and calls getData again.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.IntegralAreaListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntegralAreaListActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore adds 1.
     */
    private int pageNumber = 1;
    private IntegralAreaListAdapter adapter;
    private List<IntegralAreaListEntity> dataList;
    /**
     * True until the first getData call adds the header, so the header is added only once.
     */
    private boolean hasHead = true;
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;
    private ImageView imgAreaBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralarealist);
        initView();
        // getData uses listView, so it has to run after initView has looked it up.
        getData();

    }

    @Override
    public void initView() {

        title = getIntent().getStringExtra("title");
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.area_listview);

        imgbtnBack.setOnClickListener(this);
        txtTitle.setText(title);

        // Both pull gestures are turned off here, so the list opens without pull-to-refresh or
        // pull-to-load.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row shows the same toast, whichever position is tapped.
                displayToast("积分列表", Constant.WARNING_CODE);
            }
        });
    }

    public void getData() {

        // A fresh header view is inflated on every call, so each call works with a new instance.
        View headView = getLayoutInflater().inflate(R.layout.item_arealist_banner, null);
        imgAreaBackground = (ImageView) headView.findViewById(R.id.img_area_background);

        String[]  strValue  = {"100积分", "120积分", "130积分", "140积分", "150积分", "200积分", "180积分", "300积分", "400积分"};
        dataList = new ArrayList<>();
        for (int i = 0; i < strValue.length; i++) {

            IntegralAreaListEntity entity = new IntegralAreaListEntity();
            // Ids run from 1 to 9 in array order, and each name is the matching string, e.g. index
            // 0 gives id 1 with the name "100积分".
            entity.setId(i + 1);
            entity.setName(strValue[i].toString());
            dataList.add(entity);
        }


        // The first call adds the header and clears the flag, so later calls take the else branch.
        if (hasHead) {

            listView.addHeaderView(headView);
            hasHead = false;

        } else {

            listView.removeHeaderView(headView);
            hasHead = false;

        }

        // The header is added before setAdapter, which older Android ListView versions require. A
        // new adapter is created on each call, and setAdapter swaps it in.
        adapter = new IntegralAreaListAdapter(this);
        adapter.setData(dataList);
        listView.setAdapter(adapter);


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;

            default:
                break;

        }


    }
}
