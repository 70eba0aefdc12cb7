/*
 * Adapts a RecyclerView where each row shows a title from the list above a horizontal ViewPager of
 * four pages. Each page is narrower than the pager, so neighbouring pages are partly visible.
 * Every bind creates a new PagerAdapter: instantiateItem inflates a page and adds it to the pager,
 * and destroyItem removes it again. Tapping a page opens GoodsDetailsActivity through the stored
 * context.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.entity.RecommendSparkEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;

import java.util.List;

public class RecommendSparkAdapter extends RecyclerView.Adapter<RecommendSparkAdapter.RecommendSparkViewHolder>{
    private Context mContext;

    private List<RecommendSparkEntity> itemList;

    public RecommendSparkAdapter(Context context, List<RecommendSparkEntity> dataList){
        this.mContext = context;
        // The list is kept by reference; bind reads titles from it by row position.
        this.itemList = dataList;
    }

    @Override
    public RecommendSparkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendSparkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_spark_listview, parent,false));
    }

    @Override
    public void onBindViewHolder(RecommendSparkViewHolder holder, final int position) {
        holder.tvSparkTitle.setText(itemList.get(position).getTitle());

        // With a limit of four and only four pages, every page stays created once it has been
        // built.
        holder.viewPager.setOffscreenPageLimit(4);
        // The margin is in pixels and is added between neighbouring pages.
        holder.viewPager.setPageMargin(20);

        // A fresh pager adapter is made each time a row is bound, so a rebound row rebuilds its
        // pages.
        PagerAdapter pageAdapter = new PagerAdapter() {

            /**
             * 判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是对应的关联的
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return 4;
            }

            /**
             * 创建并添加一个页面视图
             */
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The page is inflated without a parent and attached by the addView call below.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_spark_viewpager, null);
                final LinearLayout layoutSpark = (LinearLayout) view.findViewById(R.id.layout_spark_item);
                ImageView imgSparkpager = (ImageView) view.findViewById(R.id.img_sparkpager_image);
                MTextView tvSparkpagerTitle = (MTextView) view.findViewById(R.id.tv_sparkpager_title);
                RTextView tvSparkpagerSubtitle = (RTextView) view.findViewById(R.id.tv_sparkpager_subtitle);

                layoutSpark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The intent carries no extras, so every page opens the goods detail
                        // screen the same way.
                        Intent intent = new Intent(mContext,GoodsDetailsActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, since that view is also the
                // page's key.
                container.removeView((View) object);
            }

            // 每页占ViewPager宽度的比例
            @Override
            public float getPageWidth(int position) {
                // On a 1000-pixel pager each page is 460 pixels wide, so two pages plus the
                // 20-pixel margin take 940 pixels.
                return 0.46f;
            }

        };
        // 关联适配器
        holder.viewPager.setAdapter(pageAdapter);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four whatever the list size. The list must therefore hold at
        // least four entries, or binding fails on get.
        return 4;
    }

    public interface SparkCallBack{
        void setClickListener();
    }

    private SparkCallBack callBack;

    /**
     * 点击事件
     * @param callBack
     */
    public void setOnClickListener(SparkCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Looks up the row's views once per inflated layout; binding uses the title view and the
     * ViewPager.
     */
    public class RecommendSparkViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layoutSpark;
        private ImageView imgSparkPicture;
        private MTextView tvSparkTitle;
        private RTextView tvSparkSubtitle;
        private FrameLayout frameSparkpager;
        private ViewPager viewPager ;

        public RecommendSparkViewHolder(View itemView) {
            super(itemView);

            layoutSpark = itemView.findViewById(R.id.layout_spark);
            imgSparkPicture = itemView.findViewById(R.id.img_spark_picture);
            tvSparkTitle = itemView.findViewById(R.id.tv_spark_title);
            tvSparkSubtitle = itemView.findViewById(R.id.tv_spark_subtitle);

            frameSparkpager = itemView.findViewById(R.id.frame_sparkpager);
            viewPager = itemView.findViewById(R.id.spark_viewpager);
        }
    }
}
