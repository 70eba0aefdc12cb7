/*
 * Shows an image carousel as one section of a vlayout RecyclerView. The constructor stores a
 * LayoutHelper, a row count and the image list. onCreateLayoutHelper hands that helper to
 * DelegateAdapter for placement. Each bind gives the whole list to the row's Banner with a
 * Glide-based loader and starts it.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.List;

/**
 * 积分专区轮播
 */
public class IntegralBannerAdapter extends DelegateAdapter.Adapter<IntegralBannerAdapter.IntegralBannerViewHolder> {


    private Context mContext;
    private int mCount;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    /**
     * Passed unchanged to Banner.setImages; IntegralAreaActivity supplies image URL strings.
     */
    private List<?> itemList;

    public IntegralBannerAdapter(Context context, LayoutHelper layoutHelper, int count, List<?> itemlist) {
        // Convenience constructor that defaults each row to full parent width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),itemlist);
    }

    public IntegralBannerAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams,  List<?> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public IntegralBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new IntegralBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralBannerViewHolder holder, int position) {
        // Each bind passes the images, attaches a new GlideImgLoader and calls start; position is
        // ignored, so every row shows the same images.
        holder.merchantBanner.setImages(itemList)
                .setImageLoader(new GlideImgLoader())
                .start();
    }

    @Override
    public int getItemCount() {
        // Count passed to the constructor; the activity passes 1, giving a single carousel.
        return mCount;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() { return mLayoutHelper; }

    public class IntegralBannerViewHolder extends RecyclerView.ViewHolder {

        public Banner merchantBanner;

        public IntegralBannerViewHolder(View itemView) {
            super(itemView);
            // The cast requires integral_banner in item_integral_banner to be a Banner.
            merchantBanner = (Banner) itemView.findViewById(R.id.integral_banner);

        }
    }
}
