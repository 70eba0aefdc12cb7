/*
 * Supplies one vlayout section whose rows each hold an image carousel built from a list of banner
 * records. Binding turns each record's file path into an image path and starts the carousel with a
 * Glide-based loader. A tap on slide N is routed to itemList entry N according to that entry's
 * type. The row count comes from the constructor's count rather than the list size, and isView
 * decides whether the carousel's arc overlay shows.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.banner.OnBannerListener;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.Arrays;
import java.util.List;

public class CompanyBannerAdapter extends DelegateAdapter.Adapter<CompanyBannerAdapter.CompanyBannerViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Returned as-is by getItemCount, independent of itemList's size; with 1 the section shows a
     * single carousel holding every banner.
     */
    private int mCount;
    /**
     * Applied to the carousel on each bind to show or hide its arc overlay.
     */
    private boolean isView;
    private List<BannerListEntity.DataBean> itemList;

    /**
     * Supplies full-width, wrap-content layout params.
     */
    public CompanyBannerAdapter(Context context, LayoutHelper layoutHelper, int count, List<BannerListEntity.DataBean> itemlist, boolean isView) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist, isView);
    }

    public CompanyBannerAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams, List<BannerListEntity.DataBean> itemlist, boolean isView) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.isView = isView;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public CompanyBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyBannerViewHolder holder, int position) {
        // When the list is reported empty, no images or click listener are set and only the arc
        // visibility below is applied.
        if (!Utils.isStringEmpty(itemList)) {
            // The array matches the list index for index. A record with an empty file path leaves
            // a null slot rather than being skipped, so a slide's position still points at its own
            // record on click.
            String[] strArray = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) {
                if (!Utils.isStringEmpty(itemList.get(i).getFilePath())) {
                    strArray[i] = Utils.getImagePath(itemList.get(i).getFilePath());
                }
            }
            List list = Arrays.asList(strArray);
            holder.merchantBanner.setImages(list)
                    .setImageLoader(new GlideImgLoader())
                    .start();
            holder.merchantBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position here is the carousel's slide index, not the adapter position.
                    final BannerListEntity.DataBean bean = itemList.get(position);
                    // An empty type or "0" opens nothing. "1" opens WebViewNetActivity with flag 0
                    // and the link as "msg", "2" WebViewActivity with it as "id", "3"
                    // GoodsDetailsActivity as "gid" and "4" MerchantDetailActivity as "mchId";
                    // other values do nothing.
                    if (!Utils.isStringEmpty(itemList.get(position).getType()) && !bean.getType().equals("0")) {
                        if (bean.getType().equals("1")) {
                            Intent intent = new Intent(mContext, WebViewNetActivity.class);
                            intent.putExtra("flag", 0);
                            intent.putExtra("msg", bean.getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (bean.getType().equals("2")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("id", bean.getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (bean.getType().equals("3")) {
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            intent.putExtra("gid", bean.getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (bean.getType().equals("4")) {
                            Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                            intent.putExtra("mchId", bean.getLinkUrl());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
        if (isView == true) {
            holder.merchantBanner.setCustomerArcViewVisible(true);
        } else {
            holder.merchantBanner.setCustomerArcViewVisible(false);
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    public class CompanyBannerViewHolder extends RecyclerView.ViewHolder {
        public Banner merchantBanner;

        public CompanyBannerViewHolder(View itemView) {
            super(itemView);
            merchantBanner = (Banner) itemView.findViewById(R.id.homepage_banner);
        }
    }

}
