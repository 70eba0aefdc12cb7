/*
 * Supplies a vlayout DelegateAdapter section whose rows each hold a ViewPager carousel of banner
 * entries, with two text views above it showing an entry's astitle and title. The constructor
 * stores a row count, a layout helper and the caller's banner list; the row count does not depend
 * on the list, while the pager's page count does. On each bind the pager gets a scroll listener
 * that copies the current entry's text into the labels, an inline PagerAdapter that builds one
 * ImageView per banner entry, and a scale-in page transformer. Tapping a page opens a screen
 * chosen by the entry's type code, passing its link value as an extra.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.ScaleInTransformer;

import java.util.List;

public class PlatformConsultAdapter extends DelegateAdapter.Adapter<PlatformConsultAdapter.PlatformConsultViewHolder> {

    private Context mContext;
    /**
     * Number of rows this section reports from getItemCount; it is set once by the constructor and
     * never follows dataList's size.
     */
    private int mCount;
    /**
     * Returned from onCreateLayoutHelper, so vlayout lays this section out with whatever helper
     * the caller passed in.
     */
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    // 轮播数据
    private List<BannerListEntity.DataBean> dataList;

    /**
     * Uses full-width, wrap-content layout params when the caller supplies none.
     */
    public PlatformConsultAdapter(Context context, LayoutHelper layoutHelper, int count,List<BannerListEntity.DataBean> dataList) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),dataList);
    }

    /**
     * Stores the list reference itself, not a copy, so pages built later read whatever the
     * caller's list holds at that time.
     */
    public PlatformConsultAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams,List<BannerListEntity.DataBean> dataList) {
        mContext = context;
        mCount = count;
        this.dataList = dataList;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
    }

    @NonNull
    @Override
    public PlatformConsultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        return new PlatformConsultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_platform_viewpager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PlatformConsultViewHolder holder, int position) {
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        holder.viewPager.setOffscreenPageLimit(3);
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled passes the leftmost visible page, so while dragging from page 2
                // toward page 3 the labels keep showing entry 2 until page 3 is fully in place.
                if (!Utils.isStringEmpty(dataList)) {
                    holder.tvPlatformName.setText(dataList.get(position).getAstitle());
                    holder.tvPlatformTitle.setText(dataList.get(position).getTitle());
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 设置默认标题
        if (!Utils.isStringEmpty(dataList)) {
            // Uses the row position as the banner index, so row 0 shows the first entry's text
            // until the pager reports a scroll.
            holder.tvPlatformName.setText(dataList.get(position).getAstitle());
            holder.tvPlatformTitle.setText(dataList.get(position).getTitle());
        }

        // A new PagerAdapter is set on every bind, so the pages are rebuilt from the current
        // dataList each time the row is bound.
        holder.viewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                //创建ImageView
                ImageView view = new ImageView(mContext);
                // FIT_XY stretches the image to fill the page whatever its aspect ratio.
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // An image loads only when the list has entries and this entry has a file path;
                // otherwise the page stays a blank ImageView that still takes clicks.
                if (!Utils.isStringEmpty(dataList) && !Utils.isStringEmpty(dataList.get(position).getFilePath())){
                    Glide.with(mContext).load(Utils.getImagePath(dataList.get(position).getFilePath())).into(view);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the page index captured when the page was built, so each
                        // click looks up its own entry at tap time.
                        BannerListEntity.DataBean mBean = dataList.get(position);
                        // Type "0" and any code other than "1" to "4" open nothing; for example
                        // type "3" starts GoodsDetailsActivity with the link value as "gid", and
                        // type "1" starts WebViewNetActivity with flag 0 and the link as "msg".
                        if (!mBean.getType().equals("0")) {
                            if (mBean.getType().equals("1")){
                                Intent intent = new Intent(mContext, WebViewNetActivity.class);
                                intent.putExtra("flag", 0);
                                intent.putExtra("msg", mBean.getLinkUrl());
                                mContext.startActivity(intent);
                            } else if (mBean.getType().equals("2")){
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("id", mBean.getLinkUrl());
                                mContext.startActivity(intent);
                            } else if (mBean.getType().equals("3")){
                                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                intent.putExtra("gid", mBean.getLinkUrl());
                                mContext.startActivity(intent);
                            } else if (mBean.getType().equals("4")){
                                Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                                intent.putExtra("mchId", mBean.getLinkUrl());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });

                // The page view is both added to the container and returned as its key, which is
                // what isViewFromObject compares against.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key returned by instantiateItem is the page view itself, so casting it back
                // gives the view to remove.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        // Set after the adapter; the true flag makes ViewPager draw pages in reverse order while
        // the transformer runs.
        holder.viewPager.setPageTransformer(true, new ScaleInTransformer());
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Looks up the pager and the two labels once per inflated row, so binds reuse these references
     * instead of searching the view tree.
     */
    public class PlatformConsultViewHolder extends RecyclerView.ViewHolder{

        private ViewPager viewPager;
        private MTextView tvPlatformTitle;
        private RTextView tvPlatformName;
        public PlatformConsultViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.id_viewpager);
            tvPlatformTitle = (MTextView) itemView.findViewById(R.id.tv_platform_title);
            tvPlatformName = (RTextView) itemView.findViewById(R.id.tv_platform_name);
        }
    }
}
