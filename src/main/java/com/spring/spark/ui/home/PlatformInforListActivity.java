/*
 * Shows a banner carousel as a list header above a paged list of entries, both fetched through a
 * PlatformInforPresenter. getData asks for the banner and the list together, and setParameter
 * answers both in one CommonalityEntity: the underscore fields carry code PlatNewsLB, index 1 and
 * size 3, and the plain fields carry code PlatNews, the current pageNumber and size 10. pageNumber
 * and loadingMore are shared between the gesture callbacks and the result callbacks; loadingMore
 * tells loadFailed which spinner to stop and whether to step the page back. The banner header is
 * added to the list only once, on the first page that has entries.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.PlatformInforContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.banner.OnBannerListener;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.home.PlatformInforPresenter;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PlatformInforListActivity extends BaseActivity implements View.OnClickListener, PlatformInforContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;

    /**
     * The banner header layout, inflated once in initView and added to the list by initListData;
     * banner is found inside it.
     */
    private View view;
    private int pageNumber = 1;
    /**
     * Set by load-more and cleared by initListData and loadFailed, so loadFailed can tell a failed
     * load-more from a failed refresh.
     */
    private boolean loadingMore;
    private Banner banner = null;

    private PlatformInforListAdapter adapter;
    private PlatformInforContract.Presenter presenter;
    private List<BannerListEntity.DataBean> dataList;

    /**
     * Guards addHeaderView so repeated refreshes do not add the banner header more than once.
     */
    private boolean hasHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platforminforlist);

        // Created before initView, so the presenter exists by the time any gesture calls getData.
        presenter = new PlatformInforPresenter(this);

        initView();
        getData();
    }

    private void getData(){
        presenter.getBannerData();
        presenter.getListData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.info_listview);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        imgbtnBack.setOnClickListener(this);

        txtTitle.setText("星火资讯");

        view = getLayoutInflater().inflate(R.layout.item_homepage_banner,null);
        banner = (Banner)view.findViewById(R.id.homepage_banner);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                // Refresh refetches the banner as well as page 1, since getData requests both.
                getData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                loadingMore = true;
                // Load-more also refetches the banner, because getData always sends both requests.
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The click index runs two ahead of the adapter index, one of them for the banner
                // header added with the first entries, so the first entry arrives as position 2
                // and position - 2 picks adapter item 0.
                BannerListEntity.DataBean mBean = (BannerListEntity.DataBean) adapter.getItem(position - 2);
                Intent intent = new Intent(PlatformInforListActivity.this, WebViewActivity.class);
                intent.putExtra("id", mBean.getId());
                startActivity(intent);
            }
        });

        dataList = new ArrayList<>();
        adapter = new PlatformInforListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(PlatformInforContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
        if (loadingMore) {
            loadingMore = false;
            // Only load-more raised pageNumber, so it is stepped back here and the next load-more
            // asks for the same page; a failed refresh leaves it at 1.
            pageNumber--;
            listView.stopLoadMore();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public void initBannerData(final BannerListEntity list) {
        // An empty banner list leaves the banner untouched and sets no click listener.
        if (!Utils.isStringEmpty(list.getData())) {
            // Entries without a file path leave a null slot, so image indexes stay aligned with
            // list.getData() for OnBannerClick; for example three entries where the second lacks a
            // path give [url0, null, url2].
            String[] strArray = new String[list.getData().size()];
            for (int i = 0; i < list.getData().size(); i++) {
                if (!Utils.isStringEmpty(list.getData().get(i).getFilePath())){
                    strArray[i] = Utils.getImagePath(list.getData().get(i).getFilePath());
                }
            }
            List<String> listImage = Arrays.asList(strArray);
            banner.setImages(listImage).setImageLoader(new GlideImgLoader()).start();

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position indexes the same entry list that built the images, which
                    // is why the slots above are kept aligned.
                    BannerListEntity.DataBean mBean = list.getData().get(position);
                    // An empty type, "0" and any code other than "1" to "4" do nothing; "2" opens
                    // WebViewActivity with the link value as "id", and "4" opens
                    // MerchantDetailActivity with it as "mchId".
                    if (Utils.isStringEmpty(mBean.getType())){
                        return;
                    } else {
                        if (mBean.getType().equals("0")){
                            return;
                        }
                        if (mBean.getType().equals("1")){
                            Intent intent = new Intent(PlatformInforListActivity.this, WebViewNetActivity.class);
                            intent.putExtra("flag", 0);
                            intent.putExtra("msg", mBean.getLinkUrl());
                            startActivity(intent);
                        } else if (mBean.getType().equals("2")){
                            Intent intent = new Intent(PlatformInforListActivity.this, WebViewActivity.class);
                            intent.putExtra("id", mBean.getLinkUrl());
                            startActivity(intent);
                        } else if (mBean.getType().equals("3")){
                            Intent intent = new Intent(PlatformInforListActivity.this, GoodsDetailsActivity.class);
                            intent.putExtra("gid", mBean.getLinkUrl());
                            startActivity(intent);
                        } else if (mBean.getType().equals("4")){
                            Intent intent = new Intent(PlatformInforListActivity.this, MerchantDetailActivity.class);
                            intent.putExtra("mchId", mBean.getLinkUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initListData(BannerListEntity list) {
        // Cleared first, so a later loadFailed is treated as a refresh failure unless another
        // load-more starts.
        loadingMore = false;
        showProgressDialog(null);
        if (list.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {

                // The header is added only when a page has entries, so an empty first result shows
                // no banner.
                if (!hasHead){
                    listView.addHeaderView(view);
                    hasHead = true;
                }

                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Before appending, the selection moves to the last existing row, so with 10
                    // rows loaded the list sits on row 9 as the new page appears.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }

                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // Relies on the page size of 10 sent in setParameter: a page of 6 rows turns
                // load-more off, while a full page of 10 keeps it on.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                if (pageNumber == 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                } else {
                    // An empty later page is not kept as the current page, so the next load-more
                    // asks for the same index again.
                    pageNumber--;
                    listView.stopLoadMore();
                }
                listView.setPullLoadEnable(false);
            }
        } else {
            dismisProgressDialog();
            // A non-success state stops the spinner that matches pageNumber and steps a load-more
            // back, without showing a toast.
            if (pageNumber == 1) {
                listView.stopRefresh();
            } else {
                pageNumber--;
                listView.stopLoadMore();
            }
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity common = new CommonalityEntity();
        // Two paging sets travel in one entity: the underscore fields stay fixed at index 1 and
        // size 3, and only the plain index follows pageNumber.
        common.set_code("PlatNewsLB");
        common.setCode("PlatNews");
        common.set_pageIndex("1");
        common.set_pageSize("3");
        common.setPageIndex(String.valueOf(pageNumber));
        common.setPageSize("10");
        return common;
    }
}
