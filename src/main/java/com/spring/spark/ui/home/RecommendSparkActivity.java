/*
 * Shows a screen titled "星火推荐" that lists a fixed set of local entries in a vertical RecyclerView
 * through RecommendSparkAdapter. The back button closes the screen through the shared onClick
 * handler. The banner-list contract methods let a presenter be attached and supply request
 * parameters. initListData leaves the screen unchanged when results arrive.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.BannerListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.RecommendSparkEntity;
import com.spring.spark.fonts.MTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendSparkActivity extends BaseActivity implements View.OnClickListener, BannerListContract.View {

    private BannerListContract.Presenter presenter;

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private RecyclerView recyclerView;
    private RecommendSparkAdapter adapter;
    private int pageNumber = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendspark);
        initView();
        // getData needs the RecyclerView that initView looked up, so the two calls must run in
        // this order.
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);

        recyclerView = findViewById(R.id.recycler_spark);

        imgbtnBack.setOnClickListener(this);
        txtTitle.setText("星火推荐");
    }

    public void getData(){
        // Titles are built in code, not fetched. Each gets its index plus one as id, so the second
        // title gets id 2.
        String[] strValue = new String[]{"美食头条","口碑生活","星火超市","星火超市2","星火超市3","星火超市4"};

        List<RecommendSparkEntity> dataList = new ArrayList<>();
        for (int i = 0;i<strValue.length;i++){
            RecommendSparkEntity entity = new RecommendSparkEntity();
            entity.setId(i+1);
            entity.setTitle(strValue[i].toString());
            dataList.add(entity);
        }

        Log.i("TAG",String.valueOf(dataList.size()));

        // The adapter receives this local list by reference.
        adapter = new RecommendSparkAdapter(RecommendSparkActivity.this, dataList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        recyclerView.setLayoutManager(layoutManager);/*设置LayoutManager*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);/*设置垂直方向*/
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this handler, and it closes the activity.
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(BannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(BannerListEntity list) {

    }

    @Override
    public CommonalityEntity setParameter() {
        // A new parameter object is built on every call, with the code set to "SparkR".
        CommonalityEntity parameter = new CommonalityEntity();
        parameter.setCode("SparkR");
        parameter.setPageIndex("");
        parameter.setPageSize("");

        return parameter;
    }
}
