/*
 * Builds the points-zone screen: a title bar with back and search buttons above one RecyclerView
 * driven by a VirtualLayoutManager and a DelegateAdapter. initView creates eight section adapters,
 * each with its own LayoutHelper, and the order they are added to the adapter list is the order
 * they appear on screen. The banner images, marquee lines, menu entries and grid entries are all
 * built locally from arrays or resources. Tapping a menu entry opens IntegralAreaListActivity and
 * passes the entry name as the "title" extra.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.MenuTypeEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.MTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class IntegralAreaActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton              imgSelfBack;
    private MTextView                tvSelfTitle;
    private ImageButton              imgSelfSearch;
    private RecyclerView             recyclerView;
    private IntegralAreaGuideAdapter gAdapter;
    private IntegralTitleAdapter     tAdapter;
    private IntegralTitleAdapter     stAdapter;
    private IntegralBannerAdapter    bAdapter;
    private IntegralAdvertAdapter    aAdapter;
    private IntegralMenuAdapter      mAdapter;
    private IntegralListAdapter      tlAdapter;
    private IntegralListAdapter      sAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralarea);
        // initView looks views up by id, so it must run after setContentView has inflated the
        // layout.
        initView();

    }


    @Override
    public void initView() {

        imgSelfBack = (ImageButton) findViewById(R.id.img_self_back);
        tvSelfTitle = (MTextView) findViewById(R.id.tv_self_title);
        imgSelfSearch = (ImageButton) findViewById(R.id.img_self_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_integral);

        tvSelfTitle.setText("积分专区");
        imgSelfBack.setOnClickListener(this);
        imgSelfSearch.setOnClickListener(this);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool lets this RecyclerView keep up to 20 spare holders of view type 0;
        // other view types keep the RecyclerView default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        //第一模块
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // The helper's item count of 1 matches the count of 1 given to the adapter, so this
        // section is a single full-width row.
        layoutHelper.setItemCount(1);
        gAdapter = new IntegralAreaGuideAdapter(this, layoutHelper, 1);

        //第二模块
        LinearLayoutHelper layoutBanner = new LinearLayoutHelper();
        layoutBanner.setItemCount(1);
        bAdapter = new IntegralBannerAdapter(this, layoutBanner, 1,getBannerData());

        //第三模块
        LinearLayoutHelper layoutMenu = new LinearLayoutHelper();
        layoutMenu.setItemCount(1);
        mAdapter = new IntegralMenuAdapter(this, layoutMenu, 1, getMenuData());
        // The menu adapter reports the tapped entry's name; it is forwarded as the "title" extra,
        // which IntegralAreaListActivity reads for its heading.
        mAdapter.setOnClickListener(new IntegralMenuAdapter.SelfMenuCallBack() {

            @Override
            public void setClickListener(String name) {

                Intent intent = new Intent(IntegralAreaActivity.this, IntegralAreaListActivity.class);
                intent.putExtra("title",name);
                startActivity(intent);

            }
        });

        //第四模块
        LinearLayoutHelper layoutAdvert = new LinearLayoutHelper();
        layoutAdvert.setItemCount(1);
        aAdapter = new IntegralAdvertAdapter(this, layoutAdvert, 1, getList());

        //第五模块
        LinearLayoutHelper layoutTitle = new LinearLayoutHelper();
        layoutTitle.setItemCount(1);
        tAdapter = new IntegralTitleAdapter(this, layoutTitle, 1);

        //第六模块
        GridLayoutHelper layoutStartGrid = new GridLayoutHelper(3);
        // Three columns with a margin of 10 on every side, horizontal gap 5, vertical gap 10 and
        // aspect ratio 2.2; a count of 3 fills exactly one row.
        layoutStartGrid.setMargin(10, 10, 10, 10);
        layoutStartGrid.setHGap(5);
        layoutStartGrid.setVGap(10);
        layoutStartGrid.setAspectRatio(2.2f);
        tlAdapter = new IntegralListAdapter(this, layoutStartGrid, 3, getDataListInfo());


        //第七模块
        LinearLayoutHelper layoutArea = new LinearLayoutHelper();
        layoutArea.setItemCount(1);
        stAdapter = new IntegralTitleAdapter(this, layoutArea, 1);

        //第八模块
        GridLayoutHelper layoutAreaGrid = new GridLayoutHelper(3);
        layoutAreaGrid.setMargin(10, 10, 10, 10);
        layoutAreaGrid.setHGap(5);
        layoutAreaGrid.setVGap(10);
        layoutAreaGrid.setAspectRatio(2.2f);
        // getDataListInfo is called again, so this grid gets its own list rather than sharing the
        // first grid's list.
        sAdapter = new IntegralListAdapter(this, layoutAreaGrid, 3, getDataListInfo());


        // Insertion order fixes the screen order: guide, banner, menu, marquee, title, grid,
        // title, grid.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(gAdapter);
        adapters.add(bAdapter);
        adapters.add(mAdapter);
        adapters.add(aAdapter);
        adapters.add(tAdapter);
        adapters.add(tlAdapter);
        adapters.add(stAdapter);
        adapters.add(sAdapter);
        // The DelegateAdapter is built on the same layout manager that the RecyclerView uses,
        // which lets it hand each section's LayoutHelper to that manager.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);


    }

    /**
     * Wraps each of the five strings in a SpannableString coloured with one fixed foreground
     * colour, producing the lines for the marquee section.
     */
    public List<CharSequence> getList() {

        String[] strValue = {"恭喜小微企业入孵测试测试测试云帆", "恭喜骆驼巷餐厅入孵测试测试测试云帆",
                "恭喜云帆公司入孵测试测试测试云帆", "恭喜海尔空调公司入孵测试测试测试云帆", "恭喜美特斯邦威入孵"};

        List<CharSequence> list = new ArrayList<>();
        for (int i = 0; i < strValue.length; i++) {

            SpannableString value = new SpannableString(strValue[i].toString());
            // The span covers the whole text, 0 to length; EXCLUSIVE_EXCLUSIVE means text inserted
            // at either end would not take the colour.
            value.setSpan(new ForegroundColorSpan(Color.parseColor("#484847")), 0, value.length(),
                          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            list.add(value);

        }
        return list;

    }

    /**
     * Produces four MerchantListEntity objects, each created with two empty strings and then given
     * one dish name as its message.
     */
    private List<MerchantListEntity> getDataListInfo() {

        String[] strArray = { "酸辣土豆丝", "铁锅炖肉", "湖南河粉", "杭州小笼包"};
        List<MerchantListEntity> dataList = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {

            MerchantListEntity entity = new MerchantListEntity("", "");
            entity.setMessage(strArray[i].toString());
            dataList.add(entity);

        }

        return dataList;
    }

    /**
     * Pairs name i from integral_menu with the drawable id at index i of integral_menu_image;
     * getResourceId returns the default 0 when that index has no resource.
     */
    private List<MenuTypeEntity> getMenuData() {

        List<MenuTypeEntity> dataList = new ArrayList<>();
        CharSequence[]  strArray   = getResources().getStringArray(R.array.integral_menu);
        TypedArray intArray = getResources().obtainTypedArray(R.array.integral_menu_image);
        for (int i = 0; i < strArray.length; i++) {

            dataList.add(new MenuTypeEntity(strArray[i].toString(), intArray.getResourceId(i, 0)));

        }
        return dataList;

    }

    /**
     * Returns five image URL strings for the banner; Arrays.asList gives a fixed-size list backed
     * by the array, so add or remove would throw.
     */
    private List<?> getBannerData() {

        String[] strArray = {"https://img14.360buyimg.com/da/jfs/t15328/322/1460338482/147927/34214726/5a4f350aN37677d35.jpg",
                "https://img10.360buyimg.com/babel/jfs/t15328/248/1389490942/114449/8ba52b46/5a4de7d7Ndd33e610.jpg",
                "https://img11.360buyimg.com/babel/jfs/t14251/95/1439657551/187139/16498745/5a4f2dd3Nf2d8bddd.jpg",
                "https://img14.360buyimg.com/babel/jfs/t13129/186/2706529016/122290/930ecf2a/5a4c9c16N1bdf20b6.jpg",
                "https://img12.360buyimg.com/da/jfs/t12040/365/2282518742/197444/b45a2120/5a38e356Nfb55a3b3.jpg"

        };

        List<?> arrayList = Arrays.asList(strArray);
        return arrayList;

    }


    @Override
    public void onClick(View v) {

        // Back closes the screen; search only shows a placeholder toast.
        switch (v.getId()) {

            case R.id.img_self_back:
                finish();
                break;

            case R.id.img_self_search:
                displayToast("敬请期待", Constant.SUCCESS_CODE);
                break;

            default:
                break;

        }

    }
}
