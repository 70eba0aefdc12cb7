/*
 * Shows a paged, two-column grid of goods for the category id and keyword passed in the intent,
 * with pull-to-refresh, loading more at the bottom, and three sort tabs. Every request goes
 * through getData, which builds its parameters from the shared fields pageNumber, searchType,
 * categoryId and keyword. pageNumber is set to 1 by a refresh or a tab tap, raised by the scroll
 * listener, and lowered again on failure. initListData uses it to decide whether a result replaces
 * the grid or is appended to it. Tapping a cell opens the goods details screen.
 */
package com.spring.spark.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.classify.ClassifyGoodsListContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.classify.ClassifyGoodsListPresenter;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.LoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyListActivity extends BaseActivity implements View.OnClickListener, ClassifyGoodsListContract.View{

    private String TAG = ClassifyListActivity.class.getSimpleName();

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private LinearLayout mLayoutClassify1;
    private LinearLayout mLayoutClassify2;
    private LinearLayout mLayoutClassify3;

    private LinearLayout item_classify_search;
    private MTextView tvSearchName1;
    private MTextView tvSearchName2;
    private MTextView tvSearchName3;
    private ImageView img_search_3_up;
    private ImageView img_search_3_down;

    private ImageView imgEmptyPicture;
    private MTextView tvEmptyContent;

    private LinearLayout layoutEmptyOrder;
    private RelativeLayout item_title;
    private PtrClassicFrameLayout ptrframeClass;
    private RecyclerView recyclerView;
    private ClassifyListAdapter adapter;
    /**
     * One-based page index sent as "pageIndex". It also tells initListData and loadFailed whether
     * the current result is a first page or a later one.
     */
    private int pageNumber = 1;
    /**
     * Must be true for reaching the bottom to request the next page.
     */
    private boolean isload = true;
    /**
     * The adapter holds this same list object. Filling it here and calling notifyDataSetChanged is
     * how the grid updates, so it must be changed in place and never reassigned.
     */
    private List<ClassifyGoodsListEntity.DataBean> dataList;
    private ClassifyGoodsListContract.Presenter presenter;
    private String categoryId;
    private String keyword;

    /**
     * Sort code sent as "searchType". The first two tabs set "1" and "2", and the third tab
     * alternates between "3" and "4". It starts at "1", which matches the first tab.
     */
    private String searchType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classifylist);

        initView();

        getData();

    }

    @Override
    public void initView() {
        // Either extra may be missing and so null. The value is still put into the request map,
        // which HashMap allows.
        categoryId = getIntent().getStringExtra("id");
        keyword = getIntent().getStringExtra("keyword");

        layoutEmptyOrder = (LinearLayout) findViewById(R.id.layout_empty_order);
        item_title = (RelativeLayout)findViewById(R.id.relativeLayout_title);
        item_classify_search = (LinearLayout)findViewById(R.id.linerlayout_search);
        mLayoutClassify1 = (LinearLayout)findViewById(R.id.layout_classify_1);
        mLayoutClassify2 = (LinearLayout)findViewById(R.id.layout_classify_2);
        mLayoutClassify3 = (LinearLayout)findViewById(R.id.layout_classify_3);
        tvSearchName1 = (MTextView) findViewById(R.id.tv_search_name_1);
        tvSearchName2 = (MTextView) findViewById(R.id.tv_search_name_2);
        tvSearchName3 = (MTextView) findViewById(R.id.tv_search_name_3);
        ptrframeClass = (PtrClassicFrameLayout) findViewById(R.id.ptrframe_class);
        mImgbtnBack = (ImageButton)findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView)findViewById(R.id.txtTitle);
        imgEmptyPicture = (ImageView)findViewById(R.id.img_empty_picture);
        tvEmptyContent = (MTextView)findViewById(R.id.tv_empty_content);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_classlist);
        img_search_3_up = (ImageView)findViewById(R.id.img_search_name_3_up);
        img_search_3_down = (ImageView)findViewById(R.id.img_search_name_3_down);

        ptrframeClass.setFocusable(true);
        ptrframeClass.setFocusableInTouchMode(true);
        ptrframeClass.requestFocus();
        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("分类列表");
        // The empty-state picture and text are set once here. They only appear when initListData
        // makes layoutEmptyOrder visible.
        Glide.with(this).load(R.drawable.img_empty_data).into(imgEmptyPicture);
        tvEmptyContent.setText("暂无数据~");

        mLayoutClassify1.setOnClickListener(this);
        mLayoutClassify2.setOnClickListener(this);
        mLayoutClassify3.setOnClickListener(this);

        final LoadingHeader loadingHead = new LoadingHeader(this);
        // The header stays visible while loading and is only hidden by refreshComplete() in
        // initListData or loadFailed.
        ptrframeClass.setKeepHeaderWhenRefresh(true);
        ptrframeClass.setHeaderView(loadingHead);
        ptrframeClass.addPtrUIHandler(loadingHead);
        ptrframeClass.setLastUpdateTimeRelateObject(this);
        ptrframeClass.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes initListData clear the old items instead of appending
                // to them.
                pageNumber = 1;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs only when scrolling settles, so a fling triggers at most
                // one page request rather than one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Utils.isRecyclerViewToBottom(recyclerView) && isload) {
                        // For example, at page 2 reaching the bottom moves to page 3 and requests
                        // it. If that request fails, loadFailed moves back to 2, so the next
                        // scroll asks for page 3 again.
                        pageNumber++;
                        getData();
                    }
                }
            }
        });

        dataList = new ArrayList<>();
        adapter = new ClassifyListAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter passes the shop id first and the item id second. They are stored under "id"
        // and "gid" respectively.
        adapter.setOnItemClickListener(new ClassifyListAdapter.ClassifyCallBack() {
            @Override
            public void setOnClickListener(String sid, String id) {
                Intent intent = new Intent(ClassifyListActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("gid", id);
                intent.putExtra("id", sid);
                startActivity(intent);
            }
        });

    }

    /**
     * Each call sends one page of 10 through a newly made presenter, which replaces the field. For
     * example, tapping the third tab twice sends pageIndex "1", pageSize "10", searchType "4",
     * plus the current categoryId and keyword.
     */
    public void getData(){
        Log.i(TAG,"************："+categoryId);
        HashMap<String,String> map = new HashMap<>();
        map.put("categoryId",categoryId);
        map.put("pageIndex",String.valueOf(pageNumber));
        map.put("pageSize","10");
        map.put("searchType",searchType);
        map.put("keyword",keyword);
        presenter = new ClassifyGoodsListPresenter(this);
        presenter.getListData(map);
    }

    @Override
    public void onClick(View v) {
        // A new sort is shown from page 1.
        pageNumber = 1;
        switch (v.getId()){
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.layout_classify_1:
                searchType = "1";
                img_search_3_up.setBackgroundResource(R.drawable.img_classify_up_n);
                img_search_3_down.setBackgroundResource(R.drawable.img_classify_down_n);
                tvSearchName1.setTextColor(ContextCompat.getColor(this,R.color.word_62a5));
                tvSearchName2.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                tvSearchName3.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                getData();
                break;
            case R.id.layout_classify_2:
                searchType = "2";
                img_search_3_up.setBackgroundResource(R.drawable.img_classify_up_n);
                img_search_3_down.setBackgroundResource(R.drawable.img_classify_down_n);
                tvSearchName1.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                tvSearchName2.setTextColor(ContextCompat.getColor(this,R.color.word_62a5));
                tvSearchName3.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                getData();
                break;
            // The third tab toggles its direction. Coming from any other code it sets "3" and
            // highlights the down arrow. Tapping it again sets "4" and highlights the up arrow,
            // and the next tap returns to "3". The other two tabs reset both arrows to the plain
            // images.
            case R.id.layout_classify_3:
                tvSearchName1.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                tvSearchName2.setTextColor(ContextCompat.getColor(this,R.color.word_3333));
                tvSearchName3.setTextColor(ContextCompat.getColor(this,R.color.word_62a5));
                if(searchType.equals("3")){
                    searchType = "4";
                    img_search_3_up.setBackgroundResource(R.drawable.img_classify_up_p);
                    img_search_3_down.setBackgroundResource(R.drawable.img_classify_down_n);
                }else{
                    searchType = "3";
                    img_search_3_up.setBackgroundResource(R.drawable.img_classify_up_n);
                    img_search_3_down.setBackgroundResource(R.drawable.img_classify_down_p);
                }
                getData();
                break;
        }
    }

    @Override
    public void setPresenter(ClassifyGoodsListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
        if (pageNumber > 1) {
            pageNumber--;
        }
        ptrframeClass.refreshComplete();
    }

    @Override
    public void initListData(ClassifyGoodsListEntity list) {
        if(list != null){
            if(!Utils.isStringEmpty(list.getData())){
                dismisProgressDialog();
                layoutEmptyOrder.setVisibility(View.GONE);
                if (pageNumber == 1) {
                    dataList.clear();
                    // The header is closed only on page-1 results, since only those can come from
                    // a pull-to-refresh.
                    ptrframeClass.refreshComplete();
                }
                dataList.addAll(list.getData());
                adapter.notifyDataSetChanged();
            }else{
                if (pageNumber == 1) {
                    layoutEmptyOrder.setVisibility(View.VISIBLE);
                    ptrframeClass.refreshComplete();
                } else {
                    layoutEmptyOrder.setVisibility(View.GONE);
                }
                dismisProgressDialog();
            }
        }else{
            dismisProgressDialog();
            if (pageNumber > 1) {
                pageNumber--;
            }
            ptrframeClass.refreshComplete();
        }
    }
    

}
