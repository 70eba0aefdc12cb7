/*
 * Builds one RecyclerView out of stacked VLayout sections, each a MyAdpater paired with a
 * different LayoutHelper, and wires pull-to-refresh and load-more around it. initView has to run
 * before getData, because it creates the shared datalist that several sections read and the
 * adapters that getData notifies. getData fills that list with five items. Stopping at the bottom
 * appends one more item, and pulling down ends the refresh at once.
 */
package com.spring.spark.ui.demo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.view.LoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用VLayout进行界面的显示
 * 使用ptr进行页面的下拉刷新，滚动到底部时加载更多
 */

public class DemoVLayoutActivity extends BaseActivity {
    private RecyclerView myRecyclerView;
    /**
     * adapter is the linear section, the one that load-more notifies; adapter10 holds the sticky
     * section.
     */
    private MyAdpater adapter, adapter10;//线性布局、吸顶布局
    private MyAdpater adapter2;//固定列数布局
    private MyAdpater adapter3;//栅格布局
    private MyAdpater adapter4;//瀑布流布局
    private MyAdpater adapter5;//固定布局
    private MyAdpater adapter6;//屏幕滚动
    private MyAdpater adapter7;//浮动布局
    private MyAdpater adapter8;//单排布局
    private MyAdpater adapter9;//一拖n布局
    private PtrClassicFrameLayout ptrFrame;
    private DelegateAdapter delegateAdapter;

    /**
     * Shared by the column, grid, staggered, one-plus-N and linear sections, so an item added here
     * grows all five once each is notified.
     */
    private List<ClassifyTypeEntity.DataBean> datalist;
    /**
     * Insertion order here is the top-to-bottom order of the sections in the list.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demovlayout);
        initView();
        // getData must follow initView: it fills datalist and notifies adapters that initView
        // creates, and in the reverse order those fields would still be null.
        getData();
    }

    @Override
    public void initView() {
        // Created before any adapter, because each MyAdpater keeps a reference to this same list.
        datalist = new ArrayList<ClassifyTypeEntity.DataBean>();
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        ptrFrame.setFocusable(true);
        ptrFrame.setFocusableInTouchMode(true);
        ptrFrame.requestFocus();
        myRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        myRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the pool attached above.
        viewPool.setMaxRecycledViews(0, 10);

        //固定列数布局ColumnLayoutHelper
        ColumnLayoutHelper helper6 = new ColumnLayoutHelper();
        // Five weights of 20 give five equal columns that sum to 100.
        helper6.setWeights(new float[]{20, 20, 20, 20, 20});//设置布局里各列的权重, 总和为100
        adapter2 = new MyAdpater(DemoVLayoutActivity.this, helper6, datalist);
        adapters.add(adapter2);
        //栅格布局
        GridLayoutHelper helper3 = new GridLayoutHelper(3);//说明 Grid布局非以首行的布局高度为基准自动填充，而是以 item 高度自动填充布局高度
        // After getData, the five shared items fill one row of three and a second row of two.
        helper3.setAutoExpand(false);//是否自动填充空白区域
        adapter3 = new MyAdpater(DemoVLayoutActivity.this, helper3, datalist);
        adapters.add(adapter3);
        //瀑布流布局
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2, 20);//设置瀑布流的列数和瀑布流布局项目之间的间距
        // Two columns with a gap of 20 between items, both filled from the shared list.
        adapter4 = new MyAdpater(DemoVLayoutActivity.this, staggeredGridLayoutHelper, datalist);
        adapters.add(adapter4);
        //固定布局，以初始放置的坐标为基准，固定在屏幕的某个位置，不跟随滚动。
        List<ClassifyTypeEntity.DataBean> datalist5 = new ArrayList<ClassifyTypeEntity.DataBean>();
        ClassifyTypeEntity.DataBean dataBean1 = new ClassifyTypeEntity.DataBean();
        dataBean1.setName("FixLayoutHelper");//可以设定一个view来显示想要它显示的内容
        datalist5.add(dataBean1);
        // Uses a one-item list of its own, so getData's additions do not change this section; 200,
        // 200 are its x and y offsets.
        FixLayoutHelper fixLayoutHelper = new FixLayoutHelper(2, 200, 200);
        adapter5 = new MyAdpater(DemoVLayoutActivity.this, fixLayoutHelper, datalist5);
        adapters.add(adapter5);
        //屏幕滚动
        List<ClassifyTypeEntity.DataBean> datalist6 = new ArrayList<ClassifyTypeEntity.DataBean>();
        ClassifyTypeEntity.DataBean dataBean6 = new ClassifyTypeEntity.DataBean();
        dataBean6.setName("scrollFixLayoutHelper");//可以设定一个view来显示想要它显示的内容
        datalist6.add(dataBean6);
        // Offsets of 100, 100; SHOW_ON_ENTER shows the view only after its position has scrolled
        // into view.
        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(100, 100);
        scrollFixLayoutHelper.setShowType(ScrollFixLayoutHelper.SHOW_ON_ENTER);//设置悬浮千出现效果，跟缩放有点类似
        adapter6 = new MyAdpater(DemoVLayoutActivity.this, scrollFixLayoutHelper, datalist6);
        adapters.add(adapter6);
        //浮动布局，以初始放置的坐标为基准
        List<ClassifyTypeEntity.DataBean> datalist7 = new ArrayList<ClassifyTypeEntity.DataBean>();
        ClassifyTypeEntity.DataBean dataBean2 = new ClassifyTypeEntity.DataBean();
        dataBean2.setName("floatLayoutHelper");//可以设定一个view来显示想要它显示的内容
        datalist7.add(dataBean2);
        FloatLayoutHelper floatLayoutHelper = new FloatLayoutHelper();
        // The floating view starts at 200, 200.
        floatLayoutHelper.setDefaultLocation(200, 200);
        adapter7 = new MyAdpater(DemoVLayoutActivity.this, floatLayoutHelper, datalist7);
        adapters.add(adapter7);
        //单排布局，一排显示一个
        List<ClassifyTypeEntity.DataBean> datalist8 = new ArrayList<ClassifyTypeEntity.DataBean>();
        ClassifyTypeEntity.DataBean dataBean3 = new ClassifyTypeEntity.DataBean();
        dataBean3.setName("singleLayoutHelper");
        datalist8.add(dataBean3);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapter8 = new MyAdpater(DemoVLayoutActivity.this, singleLayoutHelper, datalist8);
        adapters.add(adapter8);
        //一拖n
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        // This section also reads the shared datalist.
        adapter9 = new MyAdpater(DemoVLayoutActivity.this, onePlusNLayoutHelper, datalist);
        adapters.add(adapter9);
        //一个会滚动一个会悬浮的模块布局
        List<ClassifyTypeEntity.DataBean> datalist10 = new ArrayList<ClassifyTypeEntity.DataBean>();
        ClassifyTypeEntity.DataBean dataBean4 = new ClassifyTypeEntity.DataBean();
        dataBean4.setName("stickyLayoutHelper");
        datalist10.add(dataBean4);
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        adapter10 = new MyAdpater(DemoVLayoutActivity.this, stickyLayoutHelper, datalist10);

        //线性布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The last section in adapters; it shares datalist and is the one notified on load-more,
        // so appended rows appear here.
        adapter = new MyAdpater(DemoVLayoutActivity.this, linearLayoutHelper, datalist);
        adapters.add(adapter);


        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        myRecyclerView.setLayoutManager(layoutManager);
        // DelegateAdapter joins the sub-adapters, asks each one for its LayoutHelper and places
        // the sections in list order.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        myRecyclerView.setAdapter(delegateAdapter);

        final LoadingHeader header = new LoadingHeader(this);
        // Keeps the header visible while refreshing, and addPtrUIHandler lets the header follow
        // the pull states.
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Ties the saved last-refresh time to this activity.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh ends immediately and no data is reloaded.
                ptrFrame.refreshComplete();
            }
        });

        //添加加载更多
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only once scrolling stops, so a single fling adds at most one
                // item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动时
                    //获取最后一个可见的itemPosition
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Positions count across all sections together. For example, with
                    // totalItemCount 30 the block runs only when position 29 is the last visible
                    // one and at least one child is attached.
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int state = recyclerView.getScrollState();
                    // 判断是否滚动到底部
                    if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
                            && state == recyclerView.SCROLL_STATE_IDLE) {
                        //加载更多功能的代码
                        System.out.println("加载");
                        // Each trigger appends one item to the shared list, and only the linear
                        // adapter is notified; MyAdpater shows the item as "aaaaa" plus its
                        // position.
                        ClassifyTypeEntity.DataBean entity1 = new ClassifyTypeEntity.DataBean();
                        entity1.setName("aaaaa");
                        datalist.add(entity1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Appends five items to the shared list, then notifies every section; sections with their own
     * fixed lists redraw unchanged.
     */
    public void getData() {
        List<ClassifyTypeEntity.DataBean> datalist1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ClassifyTypeEntity.DataBean entity = new ClassifyTypeEntity.DataBean();
            entity.setName("aaaaa");
            datalist1.add(entity);
        }
        // Appends rather than replaces, so a second call adds five more items.
        datalist.addAll(datalist1);
        adapter.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();
        adapter6.notifyDataSetChanged();
        adapter7.notifyDataSetChanged();
        adapter8.notifyDataSetChanged();
        adapter9.notifyDataSetChanged();
        adapter10.notifyDataSetChanged();
    }
}
