/*
 * A vlayout DelegateAdapter section that draws mCount rows. Each row holds a horizontal ViewPager
 * with one page per entry of dataList. Every page is a third of the pager's width, so three
 * entries show side by side. Binding a row builds a new anonymous PagerAdapter that inflates
 * item_super_gridview for each page and fills its name label from the matching entry. The caller
 * supplies the LayoutHelper, which is handed back to the DelegateAdapter to place the section.
 */
package com.spring.spark.ui.home;

import android.content.Context;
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
import com.spring.spark.R;
import com.spring.spark.entity.TwitterListEntity;
import com.spring.spark.fonts.RTextView;

import java.util.List;

public class RecommendSuperAdapter extends DelegateAdapter.Adapter<RecommendSuperAdapter.RecommendSuperViewHolder>{

    private Context mContext;
    /**
     * Row count reported to the RecyclerView, set by the caller and unrelated to the size of
     * dataList.
     */
    private int mCount;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    private List<TwitterListEntity> dataList;

    public RecommendSuperAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 List<TwitterListEntity> dataList) {
        // Convenience constructor that supplies full-width, wrap-content layout params.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT),dataList);
    }

    public RecommendSuperAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 VirtualLayoutManager.LayoutParams layoutParams,
                                 List<TwitterListEntity> dataList) {
        this.mContext = context;
        this.mCount = count;
        this.dataList = dataList;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public RecommendSuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendSuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_self_viewpager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendSuperViewHolder holder, int position) {
        // The limit equals the list size, so once a page is created its neighbours on either side
        // stay alive instead of going through destroyItem.
        holder.viewPager.setOffscreenPageLimit(dataList.size());
        holder.viewPager.setPageMargin(20);
        // A new PagerAdapter is set on every bind, so a recycled holder always shows the current
        // contents of dataList.
        holder.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent, so the root's XML layout attributes are dropped and
                // the ViewPager gives the page its own params when it is added.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_super_gridview, null);
                ImageView imgSuperImage = view.findViewById(R.id.img_super_image);
                RTextView tvSuperName = view.findViewById(R.id.tv_super_name);
                RTextView tvSuperPrice = view.findViewById(R.id.tv_super_price);
                RTextView tvSuperOriginal = view.findViewById(R.id.tv_super_original);
                // position comes from the pager and indexes dataList directly, so it stays below
                // getCount().
                tvSuperName.setText(dataList.get(position).gettName());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the View that instantiateItem returned, which is also what
                // isViewFromObject compares against.
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public float getPageWidth(int position) {
                // Three pages fit across the pager, with 20 px between them from setPageMargin.
                return 0.33f;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One pager row per count. For example, a count of 1 gives a single row that shows every
        // entry of dataList.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public class RecommendSuperViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;

        public RecommendSuperViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.self_viewpager);
        }
    }
}
