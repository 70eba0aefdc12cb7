/*
 * Builds a paged menu inside a vlayout section. For each row it splits the first inner list into
 * pages of pageSize items. Each page is a MyGridView backed by MerchantGridAdapter, and the pages
 * sit in a ViewPager with one indicator dot per page. The field curIndex holds the selected page
 * and is shared by two listeners: the page-change listener moves the highlighted dot, and the grid
 * click listeners use curIndex to turn a page-local position into an index in the full list. Every
 * row reads itemList.get(0), so if there are several rows, all of them show the same pages.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MerchantMenuAdapter extends DelegateAdapter.Adapter<MerchantMenuAdapter.MerchantMenuViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    /**
     * Its outer size sets the row count, but only element 0 supplies menu items.
     */
    private List<List<MerchantMenuEntity.DataBean>> itemList;
    private LayoutInflater inflater;
    /**
     * Set in onBindViewHolder and read by setOvalLayout to decide how many dots to build.
     */
    private int pageCount = 0;
    private int pageSize = 8;
    /**
     * Selected page index; it starts at 0 to match a new pager and is updated in onPageSelected.
     */
    private int curIndex = 0;

    private MerchantCallback callback;


    public MerchantMenuAdapter(Context context, LayoutHelper layoutHelper,
                               List<List<MerchantMenuEntity.DataBean>> dataList) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), dataList);
    }

    public MerchantMenuAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams,
                               List<List<MerchantMenuEntity.DataBean>> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Holds the grid views for the most recent bind; it is rebuilt from scratch each time.
     */
    private List<View> mPagerList;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MerchantMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantMenuViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_merchant_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MerchantMenuViewHolder holder, int position) {

        if (!Utils.isStringEmpty(itemList)) {
            inflater = LayoutInflater.from(mContext);
            // Multiplying by 1.0 makes the division floating point, so ceil rounds a partial page
            // up. For example, 17 items give 2.125 and so 3 pages, 16 items give exactly 2, and 0
            // items give 0 pages and an empty pager.
            pageCount = (int) Math.ceil(itemList.get(0).size() * 1.0 / pageSize);

            mPagerList = new ArrayList<View>();
            // The new pager adapter below starts on page 0, so the selected page starts there too.
            curIndex = 0;

            for (int i = 0; i < pageCount; i++) {
                MyGridView gridView = (MyGridView) inflater.inflate(R.layout.item_merchant_gridview, holder.viewpagerMenu, false);
                // Each grid receives the whole first list together with its page index i and the
                // page size.
                gridView.setAdapter(new MerchantGridAdapter(mContext, itemList.get(0), i, pageSize));
                gridView.setCacheColorHint(0);//设置拖动时背景为透明色
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置颜色
                mPagerList.add(gridView);

               gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                   @Override
                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       // Converts a position on the visible page into an index in the full list.
                       // For example, on page 2 with pageSize 8, position 3 maps to 3 + 16 = 19.
                       // This depends on curIndex matching the page that holds the tapped grid.
                       int pos = position + curIndex * pageSize;
                       String index = itemList.get(0).get(pos).getId();

                       System.out.println("------------------"+index);
                       // With no callback registered, a tap only prints the id.
                       if(callback!=null){
                           callback.setClickListener(index, itemList.get(0).get(pos).getName());
                       }
                   }
               });
            }
            // A new pager adapter is set on each bind, replacing the pages from any earlier bind
            // of this holder.
            holder.viewpagerMenu.setAdapter(new ViewPagerAdapter(mPagerList));

            // The dots are built after the pager gets its pages, so that pageCount is already set
            // for this bind.
            setOvalLayout(holder);
        }
    }

    @Override
    public int getItemCount() {
        // One row per outer list element.
        return itemList.size();
    }


    public class MerchantMenuViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewpagerMenu;
        private LinearLayout layoutPoint;

        public MerchantMenuViewHolder(View itemView) {
            super(itemView);

            viewpagerMenu = (ViewPager) itemView.findViewById(R.id.viewpager_menu);
            layoutPoint = (LinearLayout) itemView.findViewById(R.id.layout_point);
        }
    }


    /**
     * Clears the dot row and rebuilds one dot per page, highlights the first dot, and then
     * registers a listener that keeps the highlighted dot in step with the pager.
     */
    private void setOvalLayout(final MerchantMenuViewHolder holder) {
        holder.layoutPoint.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            // Inflated with no parent, so the root layout params in the dot layout are not
            // resolved against layoutPoint.
            holder.layoutPoint.addView(inflater.inflate(R.layout.item_point_view, null));
        }
        // 默认设置第一个点背景颜色为选中状态
        if (pageCount > 0) {
            // This child exists only because of the pageCount > 0 guard; with zero pages the dot
            // row is empty.
            View dot = holder.layoutPoint.getChildAt(0);
            dot.findViewById(R.id.dot_view).setBackgroundResource(R.drawable.banner_selected_radius);
        }
        // 为ViewPager注册事件监听器
        holder.viewpagerMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The order of steps matters: the old dot is cleared using curIndex before curIndex is
            // overwritten. Updating curIndex first would clear the dot that was just selected.
            @Override
            public void onPageSelected(int position) {
                // 1.将上一个点背景设置为未选中状态
                holder.layoutPoint.getChildAt(curIndex).findViewById(R.id.dot_view).setBackgroundResource(R.drawable.banner_unselected_radius);
                // 2.将当前点的背景设置为选中状态
                holder.layoutPoint.getChildAt(position).findViewById(R.id.dot_view).setBackgroundResource(R.drawable.banner_selected_radius);
                // 3.更新curIndex的值
                curIndex = position;
            }

            // Scroll progress is ignored, so the dots change only when a page is actually
            // selected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    public void setOnClickListener(MerchantCallback callback1){
        this.callback=callback1;
    }

    /**
     * Receives the id and the name of the tapped menu item.
     */
    public interface MerchantCallback {
        void setClickListener(String index, String name);

    }
}
