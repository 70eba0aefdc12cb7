/*
 * Feeds a vlayout DelegateAdapter section in which every row is a swipeable menu. The whole
 * MenuTypeEntity list is cut into pages of eight, each page becomes a MyGridView backed by a
 * MenuTypeGridAdapter, and the grids are handed to the row's ViewPager through a ViewPagerAdapter.
 * The section's row count comes from the constructor, not from the list size. Clicking a cell maps
 * the page-local position back to the list and passes that item's name to the registered
 * MenuCallBack, if one is set.
 */
package com.spring.spark.ui.home;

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
import com.spring.spark.entity.MenuTypeEntity;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.ui.merchant.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuTypeAdapter extends DelegateAdapter.Adapter<MenuTypeAdapter.MenuTypeViewHolder> {
    private Context mContext;
    /**
     * Row count for this section, returned unchanged by getItemCount.
     */
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private List<MenuTypeEntity> itemList;
    private MenuCallBack callBack;
    private List<View> mPagerList;
    /**
     * Items per page. Both the page count and the mapping from click to list index depend on it,
     * so changing it changes both together.
     */
    private int pageSize = 8;
    private int pageCount;
    private int curIndex = 0;
    private LayoutInflater inflater;
    /**
     * Shared by all holders. After the first build it is false, so later holders build pages only
     * when their ViewPager has no adapter yet.
     */
    private boolean isFirst = true;

    public MenuTypeAdapter(Context context, LayoutHelper layoutHelper, int count,
                           VirtualLayoutManager.LayoutParams layoutParams, List<MenuTypeEntity> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
        this.inflater = LayoutInflater.from(mContext);
    }

    public MenuTypeAdapter(Context context, LayoutHelper layoutHelper, int count, List<MenuTypeEntity> dataList) {
        // Convenience constructor that sizes rows as WRAP_CONTENT in both directions.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MenuTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuTypeViewHolder holder, int position) {
        // The indicator dots and the divider are hidden on every bind, so rows show no paging
        // indicator.
        holder.layoutPoint.setVisibility(View.GONE);
        holder.viewline.setVisibility(View.GONE);
        // The pages are built on the first bind of each holder; later binds reuse its pager adapter,
        // so list changes after that are not reflected.
        if (isFirst || holder.viewpagerMenu.getAdapter() == null) {
            inflater = LayoutInflater.from(mContext);
            // Rounds up so a partial last page still gets a grid. For example, 13 items give
            // ceil(13 / 8.0) = 2 pages, and the second page holds 5 items. An empty list gives
            // zero pages and an empty pager.
            pageCount = (int) Math.ceil(itemList.size() * 1.0 / pageSize);
            mPagerList = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                // Inflated against the ViewPager with attachToRoot false, so the grid gets layout
                // params for that parent but is added only through the pager adapter.
                MyGridView grid = (MyGridView) inflater.inflate(R.layout.item_merchant_gridview, holder.viewpagerMenu, false);
                MenuTypeGridAdapter adapter = new MenuTypeGridAdapter(mContext, itemList, i, pageSize);
                grid.setAdapter(adapter);
                // Clears the cache color hint and sets a transparent selector, so tapped cells
                // show no highlight.
                grid.setCacheColorHint(0);
                grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

                mPagerList.add(grid);
                // each grid shows one page, so its own page index gives the item offset
                final int page = i;
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Turns the grid position into a list index; for example, position 3 on
                        // page 1 gives 3 + 1 * 8 = 11.
                        int pos = position + page * pageSize;
                        // The callback is read at click time, so a callback set after binding
                        // still receives clicks.
                        if (callBack != null) {
                            callBack.setClickListener(itemList.get(pos).getName());
                        }
                    }
                });
            }
            holder.viewpagerMenu.setAdapter(new ViewPagerAdapter(mPagerList));
            isFirst = false;
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Holds the row's pager, its dot container and its divider, each looked up once per inflated
     * row.
     */
    public class MenuTypeViewHolder extends RecyclerView.ViewHolder {
        private ViewPager viewpagerMenu;
        private LinearLayout layoutPoint;
        private View viewline;

        public MenuTypeViewHolder(View itemView) {
            super(itemView);
            viewpagerMenu = itemView.findViewById(R.id.viewpager_menu);
            layoutPoint = itemView.findViewById(R.id.layout_point);
            viewline = itemView.findViewById(R.id.view_gridview);
        }
    }

    private void setOvalLayout(final MenuTypeViewHolder holder) {
        for (int i = 0; i < pageCount; i++) {
            holder.layoutPoint.addView(inflater.inflate(R.layout.item_point_view, null));
        }
        holder.layoutPoint.getChildAt(0).findViewById(R.id.dot_view).setBackgroundResource(R.drawable.banner_selected_radius);
        holder.viewpagerMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                holder.layoutPoint.getChildAt(curIndex).findViewById(R.id.dot_view)
                        .setBackgroundResource(R.drawable.banner_unselected_radius);
                holder.layoutPoint.getChildAt(position).findViewById(R.id.dot_view)
                        .setBackgroundResource(R.drawable.banner_selected_radius);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Registers the receiver of item-name clicks; passing null stops clicks from being reported.
     */
    public void setOnClickListener(MenuCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the name of the clicked menu item.
     */
    public interface MenuCallBack {
        void setClickListener(String name);
    }
}
