/*
 * A vlayout delegate adapter that supplies one row: a Banner carousel whose slides are the image
 * paths of the given items. Tapping a slide looks up the item at that index and opens a screen
 * chosen by the item's type string. The link URL is passed as the extra that screen needs. The
 * layout helper is supplied by the caller and handed back to the layout manager.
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

public class HomePageBannerAdapter extends DelegateAdapter.Adapter<HomePageBannerAdapter.HomePageBannerViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Slide i is built from item i, and slide clicks index back into this list.
     */
    private List<BannerListEntity.DataBean> itemList;
    private Context mContext;

    public HomePageBannerAdapter(Context context, LayoutHelper layoutHelper, List<BannerListEntity.DataBean> itemlist) {
        // Default layout params: full parent width and content height.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public HomePageBannerAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams, List<BannerListEntity.DataBean> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        itemList = itemlist;
        mLayoutParams = layoutParams;
    }

    @Override
    public HomePageBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomePageBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(HomePageBannerViewHolder holder, int position) {
        holder.merchantBanner.setIndicatorPadding(0, 0, 0, 0);
        holder.merchantBanner.setCustomerArcViewVisible(true);
        // With an empty list the banner gets no images and no click listener.
        if (!Utils.isStringEmpty(itemList)) {
            // The array is sized to the list so slide indexes match item indexes; items with an
            // empty path leave a null entry, for example 3 items with the middle path empty give
            // [url0, null, url2].
            String[] strList = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) {
                if (!Utils.isStringEmpty(itemList.get(i).getFilePath())) {
                    strList[i] = Utils.getImagePath(itemList.get(i).getFilePath());
                }
            }
            List<?> list = Arrays.asList(strList);
            // Images and loader are set before start is called on the chained banner.
            holder.merchantBanner.setImages(list).setImageLoader(new GlideImgLoader()).start();
            holder.merchantBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // An empty type or "0" does nothing; only "1" to "4" start a screen, and any
                    // other value is ignored.
                    if (!Utils.isStringEmpty(itemList.get(position).getType()) && !itemList.get(position).getType().equals("0")) {
                        //网址
                        if (itemList.get(position).getType().equals("1")) {
                            // Type "1": linkUrl goes to WebViewNetActivity as "msg" with flag 0.
                            Intent intent = new Intent(mContext, WebViewNetActivity.class);
                            intent.putExtra("flag", 0);
                            intent.putExtra("msg", itemList.get(position).getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (itemList.get(position).getType().equals("2")) {
                            //文章
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // Type "2": linkUrl is passed as the article "id".
                            intent.putExtra("id", itemList.get(position).getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (itemList.get(position).getType().equals("3")) {
                            //商品
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            // Type "3": linkUrl is passed as "gid".
                            intent.putExtra("gid", itemList.get(position).getLinkUrl());
                            mContext.startActivity(intent);
                        } else if (itemList.get(position).getType().equals("4")) {
                            //店铺
                            Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                            // Type "4": linkUrl is passed as "mchId".
                            intent.putExtra("mchId", itemList.get(position).getLinkUrl());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, however many items there are; all items share that one banner.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller decides how this row is laid
        // out.
        return mLayoutHelper;
    }

    public class HomePageBannerViewHolder extends RecyclerView.ViewHolder {

        public Banner merchantBanner;

        public HomePageBannerViewHolder(View itemView) {
            super(itemView);
            merchantBanner = (Banner) itemView.findViewById(R.id.homepage_banner);
        }
    }
}
