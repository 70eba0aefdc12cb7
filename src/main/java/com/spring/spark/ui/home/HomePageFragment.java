/*
 * Builds a home screen out of twelve stacked sections inside one RecyclerView, using a
 * VirtualLayoutManager and a DelegateAdapter that joins one sub-adapter per section, each fed by
 * its own list field. getData creates a HomePagePresenter and starts seven requests, and the
 * presenter answers through the View callbacks below, each of which refills one list and notifies
 * its adapter. Pull-to-refresh and re-showing the tab set pageNumber back to 1 and fetch
 * everything again. Reaching the bottom of the list raises pageNumber and requests only the
 * merchant list, which the presenter reads back through setParameter. The scroll offset controls
 * how the top bar fades, and the fragment also handles QR scan results and daily sign-in.
 */
package com.spring.spark.ui.home;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.HomePageContract;
import com.spring.spark.dialog.DialogSign;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.MenuTypeEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.home.HomePagePresenter;
import com.spring.spark.ui.MyCaptureActivity;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.register.RegisterPhoneActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.LoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageFragment extends Fragment implements View.OnClickListener ,HomePageContract.View{
    private View view;
    private PtrClassicFrameLayout ptrFrame;
    //设置状态栏
    private LinearLayout layoutHome;
    /**
     * Top-bar icons and labels whose images and colours onScrolled switches between a light set
     * over the content and a dark set on a white bar.
     */
    private ImageView imgScan,imgMessage;
    private LinearLayout mLayoutMessage, mLayoutSearch, mlayoutscan;
    private RTextView mTvSearchTitle,tvMessage,tvScan;

    //滚动变换
    private RecyclerView recyclerMain;
    /**
     * Shown only after the list has scrolled past the top bar's height; tapping it smooth-scrolls
     * back to the first item.
     */
    private LinearLayout layoutMainStick;
    /**
     * Running sum of every dy passed to onScrolled, used as the content offset; for example,
     * scrolling down 300 and then up 120 leaves 180.
     */
    private int mDistanceY;


    /**
     * The order of this list is the top-to-bottom order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Each dataList is passed to its section's adapter at construction; the callbacks refill it
     * with clear and addAll and then notify that adapter, rather than assigning a new list.
     */
    private List<BannerListEntity.DataBean> dataList1;
    /**
     * Styled flipper titles; dataList8 holds the item ids at the same positions, so an index into
     * one is valid for the other.
     */
    private List<CharSequence> dataList2;
    private List<BannerListEntity.DataBean> dataList3;
    private List<BannerListEntity.DataBean> dataList4;
    private List<BannerListEntity.DataBean> dataList5;
    private List<BannerListEntity.DataBean> dataList6;
    /**
     * Merchant rows that build up across pages; page 1 replaces them and later pages append.
     */
    private List<MerchantListEntity.DataBean> dataList7;
    private List<String> dataList8;

    private HomePageBannerAdapter bAdapter;//banner
    private MenuTypeAdapter mAdapter;//首页菜单
    private HomePageFlipperAdapter fAdapter;//翻页填充
    private SparkTitleAdapter stAdapter;//星火动向标题
    private SparkRecommendAdapter xgAdapter;//星火推荐
    private PlatfTitleAdapter ptAdapter;//星迹平台资讯标题
    private PlatformConsultAdapter pAdapter;//星迹平台资讯
    private BusinTitleAdapter btAdapter;//入驻企业标题
    private CompanyBannerAdapter cbAdapter;//入驻企业选中推荐
    private CompanyGridViewAdapter cgAdapter;//入驻企业gridview
    private UnionTitleAdapter utAdapter;//特别联盟商家
    private BusinessListAdapter blAdapter;//特殊联盟商家列表

    /**
     * Replaced by a new HomePagePresenter on every getData call, so setPresenter only holds until
     * the next refresh.
     */
    private HomePageContract.Presenter presenter;
    /**
     * Checked before each next-page request from the scroll listener.
     */
    private boolean isload=true;
    /**
     * Page of the merchant list that setParameter reports; reset to 1 by refresh and by re-showing
     * the tab, and raised by one at each bottom reach.
     */
    private int pageNumber=1;//商家列表页码

    /**
     * initView must run before getData, because the presenter callbacks write into the lists,
     * adapters and ptrFrame that initView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_homepage,container,false);
        initView(view);
        getData();
        return view;
    }

    /**
     * Wires the top bar, builds the section adapters and their layout helpers, joins them into the
     * RecyclerView, and installs the refresh and scroll handlers.
     */
    private void initView(View view) {
        imgMessage = (ImageView) view.findViewById(R.id.img_message);
        imgScan = (ImageView) view.findViewById(R.id.img_scan);
        tvMessage = (RTextView) view.findViewById(R.id.tv_message);
        tvScan = (RTextView) view.findViewById(R.id.tv_scan);
        mLayoutSearch = (LinearLayout) view.findViewById(R.id.layout_search);
        mTvSearchTitle = (RTextView) view.findViewById(R.id.tv_search_title);
        mlayoutscan=view.findViewById(R.id.layout_scan);
        mLayoutMessage=view.findViewById(R.id.layout_message);
        layoutHome=view.findViewById(R.id.include_home);
        ptrFrame= (PtrClassicFrameLayout) view.findViewById(R.id.ptrframe);
        mLayoutSearch.setOnClickListener(this);
        mlayoutscan.setOnClickListener(this);
        mLayoutMessage.setOnClickListener(this);
        // Moves the overlaid top bar last in its parent's drawing order, so it draws above the
        // list beneath it.
        layoutHome.bringToFront();
        ptrFrame.setFocusable(true);
        ptrFrame.setFocusableInTouchMode(true);
        ptrFrame.requestFocus();

        recyclerMain=view.findViewById(R.id.recycler_main);
        layoutMainStick=view.findViewById(R.id.layout_main_stick);
        VirtualLayoutManager  layoutManager2= new VirtualLayoutManager(getActivity());
        recyclerMain.setLayoutManager(layoutManager2);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerMain.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        layoutMainStick.setOnClickListener(this);


        //初始化list集合
        dataList1=new ArrayList<>();
        dataList2=new ArrayList<>();
        dataList3=new ArrayList<>();
        dataList4=new ArrayList<>();
        dataList5=new ArrayList<>();
        dataList6=new ArrayList<>();
        dataList7=new ArrayList<>();
        dataList8=new ArrayList<>();
        //1banner
        LinearLayoutHelper linearLayoutHelper =new LinearLayoutHelper();
        // The single-row sections each use a LinearLayoutHelper limited to one item that holds the
        // whole section.
        linearLayoutHelper.setItemCount(1);
        bAdapter=new HomePageBannerAdapter(getActivity(),linearLayoutHelper,dataList1);

        //2首页菜单
        LinearLayoutHelper linearLayoutHelper4 =new LinearLayoutHelper();
        linearLayoutHelper4.setItemCount(1);
        // Menu entries come from the title and icon resource arrays; see getMenuData.
        mAdapter=new MenuTypeAdapter(getActivity(),linearLayoutHelper4,1,getMenuData());
        mAdapter.setOnClickListener(new MenuTypeAdapter.MenuCallBack() {
            @Override
            public void setClickListener(String name) {
                    if (name.equals("星火商超")){
                        Intent selt=new Intent(getActivity(),SelfSuperTypeActivity.class);
                        startActivity(selt);
                    }else if (name.equals("创业服务")){
                        Intent create=new Intent(getActivity(),CreateServiceActivity.class);
                        startActivity(create);
                    }else if (name.equals("入孵板块")){
                        Intent hatch=new Intent(getActivity(),HatchListActivity.class);
                        startActivity(hatch);
                    }else if (name.equals("互助专区")){
                        Intent help=new Intent(getActivity(),ConcurAreaActivity.class);
                        startActivity(help);
                    }else if (name.equals("爱心公益")){
                        Intent love=new Intent(getActivity(), LoveWelfareListActivity.class);
                        startActivity(love);
                    }else if (name.equals("便民服务")){
                        Intent service=new Intent(getActivity(),CivilianServiceActivity.class);
                        startActivity(service);
                    }else if (name.equals("共享专区")){
                        Intent share=new Intent(getActivity(),ShareAreaActivity.class);
                        startActivity(share);
                    }else if (name.equals("休闲娱乐")){
                        // This entry opens a web page activity and passes flag "0", a title and
                        // the page address under "msg".
                        Intent game=new Intent(getActivity(),WebViewNetActivity.class);
                        game.putExtra("flag","0");
                        game.putExtra("title","休闲娱乐");
                        game.putExtra("msg","http://games.example/game/appindex.html");
                        startActivity(game);
                    }
            }
        });

        //3首页简要信息翻页
        LinearLayoutHelper linearLayoutHelper2 =new LinearLayoutHelper();
        linearLayoutHelper2.setItemCount(1);
        fAdapter=new HomePageFlipperAdapter(getActivity(),linearLayoutHelper2,1,dataList2);
        fAdapter.setOnItemClickListener(new HomePageFlipperAdapter.CallBack() {
            @Override
            public void setOnItemClick(int position) {
                Intent intent=new Intent(getActivity(),WebViewActivity.class);
                intent.putExtra("id",dataList8.get(position));
                startActivity(intent);
            }
        });

        //4星火动向标题
        LinearLayoutHelper linearLayoutHelper1 =new LinearLayoutHelper();
        linearLayoutHelper1.setItemCount(1);
        stAdapter=new SparkTitleAdapter(getActivity(),linearLayoutHelper1,1);

        //5星火动向
        OnePlusNLayoutHelper onePlusNLayoutHelper =new OnePlusNLayoutHelper(3);
        onePlusNLayoutHelper.setBgColor(Color.WHITE);
        onePlusNLayoutHelper.setAspectRatio(2.0f);
        onePlusNLayoutHelper.setColWeights(new float[] {40f, 60f, 60f });
        xgAdapter=new SparkRecommendAdapter(getActivity(),onePlusNLayoutHelper,dataList3);

        //6星迹平台资讯标题
        LinearLayoutHelper linearLayoutHelper8 =new LinearLayoutHelper();
        linearLayoutHelper8.setItemCount(1);
        ptAdapter=new PlatfTitleAdapter(getActivity(),linearLayoutHelper8,1);
        ptAdapter.setOnItemClickListener(new PlatfTitleAdapter.PlatformCallBack() {
            @Override
            public void setOnClickListener() {
                Intent info=new Intent(getActivity(), PlatformInforListActivity.class);
                startActivity(info);
            }
        });

        //7星迹平台资讯
        LinearLayoutHelper linearLayoutHelper7 =new LinearLayoutHelper();
        linearLayoutHelper7.setItemCount(1);
        pAdapter=new PlatformConsultAdapter(getActivity(),linearLayoutHelper7,1,dataList4);

        //8入驻企业
        LinearLayoutHelper linearLayoutHelper3 =new LinearLayoutHelper();
        linearLayoutHelper3.setItemCount(1);
        btAdapter=new BusinTitleAdapter(getActivity(),linearLayoutHelper3,1);
        btAdapter.setOnItemClickListener(new BusinTitleAdapter.BusinesCallBack() {
            @Override
            public void setOnClickListener() {
                Intent incub=new Intent(getActivity(),IncubatingEnterpriseActivity.class);
                startActivity(incub);
            }
        });

        //9企业banner
        LinearLayoutHelper linearLayoutHelper5 =new LinearLayoutHelper();
        linearLayoutHelper5.setItemCount(1);
        cbAdapter=new CompanyBannerAdapter(getActivity(),linearLayoutHelper5,1,dataList5,false);

        //10企业gridview
        GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(2);
        gridLayoutHelper.setMargin(5,5,5,5);
        gridLayoutHelper.setHGap(10);
        gridLayoutHelper.setVGap(10);
        gridLayoutHelper.setAspectRatio(4.0f);
        cgAdapter=new CompanyGridViewAdapter(getActivity(),gridLayoutHelper,dataList6);

        //11推荐商家
        LinearLayoutHelper linearLayoutHelper6=new LinearLayoutHelper();
        linearLayoutHelper6.setItemCount(1);
        utAdapter=new UnionTitleAdapter(getActivity(),linearLayoutHelper6,1);

        //12推荐商家列表
        LinearLayoutHelper linearLayoutHelper9=new LinearLayoutHelper();
        // The only section with no item limit, so it grows as merchant pages are appended to
        // dataList7.
        blAdapter=new BusinessListAdapter(getActivity(),linearLayoutHelper9,dataList7);


        adapters=new ArrayList<DelegateAdapter.Adapter>();
        adapters.add(bAdapter);
        adapters.add(mAdapter);
        adapters.add(fAdapter);
        adapters.add(stAdapter);
        adapters.add(xgAdapter);
        adapters.add(ptAdapter);
        adapters.add(pAdapter);
        adapters.add(btAdapter);
        adapters.add(cbAdapter);
        adapters.add(cgAdapter);
        adapters.add(utAdapter);
        adapters.add(blAdapter);

        // The DelegateAdapter must share the layout manager set on recyclerMain, so that each
        // sub-adapter's layout helper places its own range of items.
        delegateAdapter=new DelegateAdapter(layoutManager2);
        delegateAdapter.setAdapters(adapters);
        recyclerMain.setAdapter(delegateAdapter);

        // The loading header is given the top bar view and registered as a UI handler, so it
        // follows the pull progress; setKeepHeaderWhenRefresh keeps it visible until
        // refreshComplete is called.
        final LoadingHeader header = new LoadingHeader(getActivity());
        header.setView(layoutHome);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes initBusinessData clear the merchant list before
                // adding, instead of appending to it.
                pageNumber=1;
                getData();
            }
        });

        //监听滚动
        recyclerMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling settles with the list at its bottom; each such settle
                // requests one more page.
                if (newState==RecyclerView.SCROLL_STATE_IDLE&& Utils.isRecyclerViewToBottom(recyclerView)){
                    if (isload){
                        pageNumber++;
                        // Only the merchant list pages; the presenter reads the new pageNumber
                        // through setParameter.
                        presenter.getBusinessData();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // toolbarHeight is the bottom edge of the top bar; at or under it the bar's white
                // background fades in with the offset, and past it the bar turns solid.
                mDistanceY = mDistanceY + dy;
                int toolbarHeight = layoutHome.getBottom();
                layoutHome.setVisibility(View.VISIBLE);// 可见的
                if (mDistanceY <= toolbarHeight) {
                    // Example: with toolbarHeight 150 and mDistanceY 75, scale is 0.5 and alpha is
                    // 127.5, which casts to 127, a half-transparent white. If both are 0, 0f/0 is
                    // NaN and the cast gives 0, fully transparent.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    layoutHome.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mLayoutSearch.setBackgroundResource(R.drawable.bg_layout_normal);// 白色透明背景
                    mTvSearchTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.word_6666));
                    layoutMainStick.setVisibility(View.GONE);
                    imgScan.setImageResource(R.drawable.img_scan_white);
                    imgMessage.setImageResource(R.drawable.qd_icon);
                    tvScan.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                } else {
                    layoutHome.setBackgroundResource(R.color.white);// 白色背景
                    mLayoutSearch.setBackgroundResource(R.drawable.bg_layout_selector);
                    mTvSearchTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.word_9999));
                    layoutMainStick.setVisibility(View.VISIBLE);
                    imgScan.setImageResource(R.drawable.img_scan_black);
                    imgMessage.setImageResource(R.drawable.qd_icon_black);
                    tvScan.setTextColor(ContextCompat.getColor(getActivity(), R.color.word_2828));
                    tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.word_2828));
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back to this tab refetches every section.
            pageNumber=1;
            getData();
        }
    }

    /**
     * Each call builds a new presenter bound to this view and starts seven requests; each response
     * arrives through its own callback, such as initBannerData or initBusinessData.
     */
    private void getData(){
        presenter=new HomePagePresenter(this);
        presenter.getBannerData();
        presenter.getBusinessData();
        presenter.getEnterprise();
        presenter.getPlatformData();
        presenter.getCompanyBanner();
        presenter.getPlatNewsData();
        presenter.getSparkData();
    }

    /**
     * Pairs each title with the icon resource id at the same index; an icon entry that is not a
     * resource yields 0, and the icon array needs at least as many entries as there are titles.
     */
    private List<MenuTypeEntity> getMenuData(){
        List<MenuTypeEntity> dataList=new ArrayList<>();
        CharSequence[] titles=getActivity().getResources().getStringArray(R.array.home_title);
        TypedArray array=getActivity().getResources().obtainTypedArray(R.array.home_menu);
        for (int i = 0; i < titles.length; i++) {
            dataList.add(new MenuTypeEntity(titles[i].toString(),array.getResourceId(i,0)));
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_scan:
                // The scan is started on the host activity, so this fragment's onActivityResult
                // gets the result only if that activity passes it on.
                new IntentIntegrator(getActivity()).setBeepEnabled(true).setCaptureActivity(MyCaptureActivity.class).setPrompt("请将二维码放到框内").initiateScan();
                break;
            case R.id.layout_search:
                Intent intent=new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_message:
                // Signing in needs a logged-in member id; without one the user is sent to login,
                // and with one a sign request is sent whose answer comes back through signReturn.
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())){
                    BaseApplication.gotoLogin(getActivity());
                }else {
                    HashMap<String,String> map=new HashMap<>();
                    map.put("memberId",BaseApplication.getUserInfoEntity().getId());
                    presenter.signReturn(map);
                }
                break;
            case R.id.layout_main_stick:
                // During the smooth scroll, onScrolled keeps updating mDistanceY, so the top bar
                // fades back as the list nears the top.
                recyclerMain.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void setPresenter(HomePageContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity)getActivity()).displayToast(failed, Constant.FAIL_CODE);
        ptrFrame.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {// 二维码
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents means the scan gave no text, for example when it was cancelled,
                // and nothing is done.
                if (result.getContents() == null) {
                } else {
                    String resultstr = result.getContents();
                    // Merchant codes are split on "shopId=" and the rest becomes mchId; for
                    // example, "pay?shopId=42&x=1" gives "42&x=1". Text holding "shopId" with no
                    // "=" after it gives one part and opens nothing.
                    if (resultstr.contains("shopId")) {
                        String[] resultarr = resultstr.split("shopId=");
                        if (resultarr.length > 1) {
                            Intent intent = new Intent(getActivity(), PaymentShopActivity.class);
                            intent.putExtra("mchId", resultarr[1]);
                            startActivity(intent);
                        }
                    } else {
                        // Any other scanned text is sent as a referral code, and the answer
                        // arrives in getMemberIdByErcode.
                        HashMap<String,String> map=new HashMap<>();
                        map.put("ercode",resultstr);
                        presenter.getMemberIdByErcode(map);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void initBannerData(BannerListEntity list) {
        ptrFrame.refreshComplete();
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                dataList1.clear();
                dataList1.addAll(listInfo);
                bAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initPlatform(BannerListEntity list) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list==null){
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }else if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                List<CharSequence> charList=new ArrayList<>();
                dataList8.clear();
                for (int i = 0; i <listInfo.size() ; i++) {
                    // Each title gets one fixed text colour over its full length; its id goes to
                    // dataList8 at the same index, so flipper clicks can map a position to an id.
                    SpannableString value = new SpannableString(listInfo.get(i).getTitle());
                    value.setSpan(new ForegroundColorSpan(Color.parseColor("#484847")), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    charList.add(value);
                    dataList8.add(listInfo.get(i).getId());
                }
                // Like the other sections, a new result replaces the flipper lists.
                dataList2.clear();
                dataList2.addAll(charList);
                fAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initSparkData(BannerListEntity list) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                dataList3.clear();
                dataList3.addAll(listInfo);
                xgAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }

    }

    @Override
    public void initPlatNews(BannerListEntity list) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                dataList4.clear();
                dataList4.addAll(listInfo);
                pAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initCompanyBanner(BannerListEntity list) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                dataList5.clear();
                dataList5.addAll(listInfo);
                cbAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initEnterpriseData(BannerListEntity list) {
        ((BaseActivity)getActivity()).showProgressDialog(null);
        if (list.getState()== Constant.VICTORY){
            ((BaseActivity)getActivity()).dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo=list.getData();
            if (!Utils.isStringEmpty(listInfo)){
                dataList6.clear();
                dataList6.addAll(listInfo);
                cgAdapter.notifyDataSetChanged();
            }
        }else{
            ((BaseActivity)getActivity()).dismisProgressDialog();
        }
    }

    @Override
    public void initBusinessData(MerchantListEntity list) {
        if (list!=null){
            if (list.getState()== Constant.VICTORY){
                ((BaseActivity)getActivity()).dismisProgressDialog();
                List<MerchantListEntity.DataBean> listInfo=list.getData();
                if (!Utils.isStringEmpty(listInfo)){
                    if (pageNumber==1){
                        dataList7.clear();
                    }
                    dataList7.addAll(listInfo);
                    blAdapter.notifyDataSetChanged();
                }
            }else{
                ((BaseActivity)getActivity()).dismisProgressDialog();
            }
        }

    }

    @Override
    public void signReturn(AlipayEntity entity) {
        if (entity!=null){
            if (entity.getState()==0){
                ((BaseActivity)getActivity()).displayToast(entity.getMessage(), Constant.WARNING_CODE);
            }else{
                DialogSign signDialog=new DialogSign(getActivity(),entity.getData());
                signDialog.show();
            }
        }
    }

    @Override
    public void getMemberIdByErcode(ErCodeEntity entity) {
        if (entity.getState()==Constant.VICTORY){
            if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())){
                Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                intent.putExtra("upperId",entity.getData());
                startActivity(intent);
            }else{
                ((BaseActivity) getActivity()).displayToast("请先退出登录", Constant.WARNING_CODE);
            }
        }else{
            ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity entity=new CommonalityEntity();
        entity.setPageSize("5");
        entity.setPageIndex(String.valueOf(pageNumber));
        return entity;
    }
}
