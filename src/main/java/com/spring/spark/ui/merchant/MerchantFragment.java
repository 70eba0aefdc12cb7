/*
 * Shows the merchant tab as one RecyclerView whose VirtualLayoutManager stacks four sections from
 * a DelegateAdapter: a banner with a location control, a category menu, a sort bar and a paged
 * merchant list. onCreateView builds the views first, then asks a MerchantListPresenter for
 * banner, menu and advert data and requests the first merchant page. The presenter answers through
 * the MerchantListContract.View callbacks, which fill the lists held by the adapters. The fields
 * pageNumber and searchType carry the current page and sort between the sort bar, the scroll
 * listener and loadMerchant. Location comes from AMapLocationUtil once fine location is granted,
 * and it is written into static fields on BaseApplication that loadMerchant reads.
 */
package com.spring.spark.ui.merchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.merchant.MerchantListPresenter;
import com.spring.spark.ui.amap.AMapLocationUtil;
import com.spring.spark.ui.home.SearchActivity;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc : 商户
 */

public class MerchantFragment extends Fragment implements View.OnClickListener, MerchantListContract.View, EasyPermissions.PermissionCallbacks {

    private View view;
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private ImageButton imgbtnMore;
    private ImageButton imgbtnSearch;
    private RecyclerView recyclerView;
    private LinearLayout layoutStick;
    /**
     * Running sum of the vertical scroll deltas from onScrolled. It is compared with the title
     * bar's bottom edge to decide whether layoutStick shows.
     */
    private int mDistanceY;
    private MerchantListContract.Presenter presenter;
    /**
     * Banner items. The same list object is handed to bAdapter, so it is cleared and refilled in
     * place and never replaced.
     */
    private List<BannerListEntity.DataBean> dataList1;
    private MerchantBannerAdapter bAdapter;
    /**
     * Menu data for mAdapter. Each successful menu reply adds one entry, and that entry is the
     * reply's whole item list.
     */
    private List<List<MerchantMenuEntity.DataBean>> al;
    private MerchantMenuAdapter mAdapter;
    private MerchantTitleAdapter tAdapter;
    private MerchantListAdapter lAdapter;
    /**
     * Merchant rows shared with lAdapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    private List<MerchantListEntity.DataBean> merchant;
    /**
     * Next page to request, starting at 1. It is reset to 1 whenever the sort type changes.
     */
    private int pageNumber = 1;
    /**
     * Sort type sent as searchType. It stays "1" until the sort bar reports another value.
     */
    private String searchType = "1";
    private MerchantPanicAdapter pAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_merchant, container, false);
        // initView must run first, because it creates the lists and adapters that the presenter
        // callbacks and loadMerchant touch.
        initView(view);
        //获取数据
        getData();
        loadMerchant(searchType);
        return view;
    }

    private void initView(View view) {
        imgbtnBack = (ImageButton) view.findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) view.findViewById(R.id.txtTitle);
        imgbtnMore = (ImageButton) view.findViewById(R.id.imgbtn_more);
        imgbtnSearch = (ImageButton) view.findViewById(R.id.imgbtn_search);
        layoutStick = (LinearLayout) view.findViewById(R.id.layout_stick);

        txtTitle.setText("商户");
        imgbtnBack.setVisibility(View.GONE);
        imgbtnMore.setImageResource(R.drawable.img_more_point);
        imgbtnSearch.setImageResource(R.drawable.img_search_black);

        imgbtnMore.setVisibility(View.GONE);
        imgbtnSearch.setVisibility(View.VISIBLE);
        imgbtnSearch.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool keeps up to 100 recycled views of view type 0, so scrolling back
        // through long content can reuse views instead of inflating new ones.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 100);

        dataList1 = new ArrayList<>();
        al = new ArrayList<>();
        merchant = new ArrayList<>();

        // The banner section is a single row (item count 1) backed by dataList1.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setItemCount(1);
        bAdapter = new MerchantBannerAdapter(getActivity(), layoutHelper, 1, dataList1);
        // Tapping the banner's location control starts a fix at once when fine location is already
        // granted. Otherwise it asks for the permission with request code 1, and
        // onPermissionsGranted then runs the same fix.
        bAdapter.setOnClickListener(new MerchantBannerAdapter.LocationCallBack() {
            @Override
            public void setClickListener() {
                //初始化定位申请权限
                if (EasyPermissions.hasPermissions(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                    AMapLocationUtil aMapLocation = new AMapLocationUtil(getActivity());
                    aMapLocation.startLocation(new AMapLocationUtil.LocationCallBack() {
                        @Override
                        public void location(AMapLocation loc) {
                            if (loc != null) {
                                // The AOI name becomes the address when it is non-empty; otherwise
                                // the location's description is used.
                                if (!loc.getAoiName().equals("")) {
                                    BaseApplication.address = loc.getAoiName();
                                } else {
                                    BaseApplication.address = loc.getDescription();
                                }
                                BaseApplication.longitude = loc.getLongitude();
                                BaseApplication.latitude = loc.getLatitude();
                                //更新view
                                bAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    // 没有申请过权限，现在去申请
                    /**
                     *@param1 上下文
                     *@param2 申请码
                     *@param3 权限...(可变长参数，可以同时写多个，隔开便可)
                     */
                    EasyPermissions.requestPermissions(MerchantFragment.this, 1, "android.permission.ACCESS_FINE_LOCATION");
                }
            }
        });

        // Menu section. Tapping an item opens MerchantProductActivity with the item's id and name
        // as categoryId and title.
        LinearLayoutHelper layoutMenu = new LinearLayoutHelper();
        mAdapter = new MerchantMenuAdapter(getActivity(), layoutMenu, al);
        mAdapter.setOnClickListener(new MerchantMenuAdapter.MerchantCallback() {
            @Override
            public void setClickListener(String id, String name) {
                Intent intent = new Intent(getActivity(), MerchantProductActivity.class);
                intent.putExtra("categoryId", id);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });

        // Sort bar, one row. Its four callbacks all do the same thing: restart at page 1 under the
        // new type and reload. Because pageNumber is then 1, loadMerchant empties the list before
        // sending.
        LinearLayoutHelper layoutTitle = new LinearLayoutHelper();
        layoutTitle.setItemCount(1);
        tAdapter = new MerchantTitleAdapter(getActivity(), layoutTitle, 1);
        tAdapter.setOnClickListener(new MerchantTitleAdapter.IMerchantCallBack() {
            @Override
            public void setMultipleSearchListener(String type) {
                pageNumber = 1;
                searchType = type;
                loadMerchant(type);
            }

            @Override
            public void setBusinessSearchListener(String type) {
                pageNumber = 1;
                searchType = type;
                loadMerchant(type);
            }

            @Override
            public void setDistanceSearchListener(String type) {
                pageNumber = 1;
                searchType = type;
                loadMerchant(type);
            }

            @Override
            public void setSaleVoluSearchListener(String type) {
                pageNumber = 1;
                searchType = type;
                loadMerchant(type);
            }
        });

        LinearLayoutHelper layoutList = new LinearLayoutHelper();
        lAdapter = new MerchantListAdapter(getActivity(), layoutList, merchant);
        // Tapping a merchant row opens MerchantDetailActivity with the merchant id as mchId.
        lAdapter.setOnClickListener(new MerchantListAdapter.ItemCallBack() {
            @Override
            public void setClickListener(String merchantId) {
                Intent intent = new Intent(getActivity(), MerchantDetailActivity.class);
                intent.putExtra("mchId", merchantId);
                startActivity(intent);
            }
        });

        // The order of this list is the on-screen order of the sections: banner, menu, sort bar,
        // merchant list.
        LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(bAdapter);
        adapters.add(mAdapter);
        adapters.add(tAdapter);
        adapters.add(lAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // The back-to-top bar starts hidden. onScrolled shows it once the content has scrolled
        // past the title bar, and tapping it smooth-scrolls to position 0.
        layoutStick.setVisibility(View.GONE);
        layoutStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only once scrolling has settled at the end of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // pageNumber is raised before the call, so loadMerchant sends the new page
                    // under the current sort.
                    pageNumber++;
                    loadMerchant(searchType);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the offset from the top. Example: with the title bottom at 120 px,
                // scrolls of 80 and 60 give 140 > 120 and show the bar; scrolling back 30 gives
                // 110 and hides it.
                mDistanceY = mDistanceY + dy;
                int toolbarHeight = txtTitle.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    layoutStick.setVisibility(View.GONE);
                } else {
                    layoutStick.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Issues the three one-off requests. The presenter answers later through initBannerData,
     * initMenuData and initAdvertData, reading its parameters from setParameter.
     */
    private void getData() {
        presenter = new MerchantListPresenter(this);
        presenter.getBannerData();
        presenter.getMenuData();
        presenter.getAdvertData();
    }

    /**
     * Builds the list request from the current page, a fixed page size of 10, the given sort type
     * and the coordinates last stored on BaseApplication. It sends the request through a new
     * presenter, and the reply arrives in initMerchant.
     */
    private void loadMerchant(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(10));
        map.put("searchType", type);
        // Coordinates are turned into strings by concatenation, so whatever BaseApplication holds
        // at call time is sent, even before any location fix.
        map.put("latitude", "" + BaseApplication.latitude);
        map.put("longitude", "" + BaseApplication.longitude);
        // A first-page request empties the list at once, so its reply still lands in an empty list
        // when a later page has been asked for before it arrives.
        if (pageNumber == 1) {
            merchant.clear();
            lAdapter.notifyDataSetChanged();
        }
        presenter = new MerchantListPresenter(this);
        presenter.getMerchant(map);
    }

    @Override
    public void setPresenter(MerchantListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initBannerData(BannerListEntity list) {
        ((BaseActivity) getActivity()).showProgressDialog(null);
        if (list.getState() == Constant.VICTORY) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                dataList1.clear();
                dataList1.addAll(listInfo);
                bAdapter.notifyDataSetChanged();
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initMenuData(MerchantMenuEntity list) {
        ((BaseActivity) getActivity()).showProgressDialog(null);
        if (list.getState() == Constant.VICTORY) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<MerchantMenuEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                al.add(listInfo);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initAdvertData(BannerListEntity list) {

    }

    @Override
    public void initMerchant(MerchantListEntity list) {
        ((BaseActivity) getActivity()).showProgressDialog(null);
        if (list.getState() == Constant.VICTORY) {
            ((BaseActivity) getActivity()).dismisProgressDialog();
            List<MerchantListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Page 1 replaces the list and later pages append to it. An empty later page changes
                // nothing, so the last items loaded stay visible.
                if (pageNumber == 1) {
                    merchant.clear();
                }
                merchant.addAll(listInfo);
                lAdapter.notifyDataSetChanged();
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity entity = new CommonalityEntity();
        entity.setHome_banner_code("lmsjlbt");//轮播图标识
        entity.setCode("lmsjtj");//广告位标识
        entity.set_menuSize("32");//菜单数量
        entity.set_pageIndex("1");//页码
        entity.set_pageSize("5");//每页数量
        return entity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 1, the code the banner's location tap uses, starts a fix here.
        if (requestCode == 1) {//首先页面请求一遍权限（如果用户禁止了=》走onPermissionsDenied()方法，没有禁止就走这里）
            AMapLocationUtil aMapLocation = new AMapLocationUtil(getActivity());
            aMapLocation.startLocation(new AMapLocationUtil.LocationCallBack() {
                @Override
                public void location(AMapLocation loc) {
                    if (loc != null) {
                        if (!loc.getAoiName().equals("")) {
                            BaseApplication.address = loc.getAoiName();
                        } else {
                            BaseApplication.address = loc.getDescription();
                        }
                        BaseApplication.longitude = loc.getLongitude();
                        BaseApplication.latitude = loc.getLatitude();
                    }
                    // Unlike on the banner-tap path, the banner is redrawn here even when the fix
                    // comes back null.
                    bAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
