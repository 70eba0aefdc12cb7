/*
 * A vlayout section that shows a category menu as swipeable pages of grids, with a row of dots
 * beneath marking the current page. Binding a row splits the first inner list of itemList into
 * pages of pageSize items, gives each page a MyGridView backed by SelfBusinessMenuGridAdapter,
 * wraps the grids in ViewPagerAdapter and then builds the dots. curIndex is shared by the
 * page-change listener and the grid click listener: it turns a grid position into a list index and
 * tells which dot to clear. A tapped cell's category id and name are reported through
 * SelfMenuCallBack.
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
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.ui.merchant.ViewPagerAdapter;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelfBusinessMenuAdapter extends DelegateAdapter.Adapter<SelfBusinessMenuAdapter.SelfBusinessMenuViewHolder>{

    private Context mContext;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    /**
     * Items per grid page. The same value is passed to each grid adapter so the page slices match
     * the click arithmetic.
     */
    private int pageSize = 8;
    /**
     * Recomputed on every bind and read by setOvalLayout to decide how many dots to add.
     */
    private int pageCount;
    private List<View> mPagerList;
    private LayoutInflater inflater;
    /**
     * Page currently shown. It is reset to 0 on bind and updated by onPageSelected.
     */
    private int curIndex = 0;
    /**
     * The size of the outer list sets the row count; only the first inner list is displayed.
     */
    private List<List<SelfBusinSuperEntity.DataBean>> itemList;
    private SelfMenuCallBack callBack;

    public SelfBusinessMenuAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParam,
                                   List<List<SelfBusinSuperEntity.DataBean>> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParam;
        inflater = LayoutInflater.from(mContext);
    }

    public SelfBusinessMenuAdapter(Context context, LayoutHelper layoutHelper, List<List<SelfBusinSuperEntity.DataBean>> dataList) {
        // Defaults to wrap-content layout params for both width and height.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public SelfBusinessMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelfBusinessMenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_menu,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final SelfBusinessMenuViewHolder holder, int parentPosition) {
        if (!Utils.isStringEmpty(itemList)) {
            inflater = LayoutInflater.from(mContext);
            // Every grid reads from itemList.get(0), so the pages are counted from its size.
            pageCount = (int)Math.ceil(itemList.get(0).size() * 1.0  / pageSize);
            mPagerList = new ArrayList<>();
            curIndex = 0;
            // One grid per page. For example, 17 items give ceil(17 / 8.0) = 3 pages holding 8, 8
            // and 1 items.
            for (int i = 0; i < pageCount; i++) {
                final MyGridView grid = (MyGridView) inflater.inflate(R.layout.item_merchant_gridview,
                        holder.viewpagerMenu, false);
                grid.setAdapter(new SelfBusinessMenuGridAdapter(mContext, itemList.get(0), i, pageSize));
                // A zero cache colour hint and a transparent selector remove the grid's default
                // background and press highlight.
                grid.setCacheColorHint(0);
                grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                mPagerList.add(grid);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Grid positions are local to their page, so the page offset is added. For
                        // example, position 2 on page 1 maps to 2 + 1 * 8 = 10. This relies on
                        // curIndex naming the page that was tapped.
                        int pos = position + curIndex * pageSize;
                        if (callBack != null) {
                            LogUtils.info("SelfBusinessMenuAdapter", itemList.get(0).get(pos).getCategoryId());
                            callBack.setClickListener(itemList.get(0).get(pos).getCategoryId(), itemList.get(0).get(pos).getCategoryName());
                        }
                    }
                });
            }

            holder.viewpagerMenu.setAdapter(new ViewPagerAdapter(mPagerList));
            // The divider view is hidden whenever the menu is bound.
            holder.viewLine.setVisibility(View.GONE);
            //添加底部的圆点
            setOvalLayout(holder);
        }
    }

    @Override
    public int getItemCount() {
        // One row per inner list. Every row displays itemList.get(0).
        return itemList.size();
    }

    //添加底部的圆点，根据当前viewPager的页数，添加对应数量的小圆点
    private void setOvalLayout(final SelfBusinessMenuViewHolder holder) {
        // Existing dots are removed first so rebinding does not stack extra dots.
        holder.layoutPoint.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            holder.layoutPoint.addView(inflater.inflate(R.layout.item_point_view, null));
        }
        ((View)holder.layoutPoint.getChildAt(0).findViewById(R.id.dot_view))
                .setBackgroundResource(R.drawable.banner_selected_radius);
        // onPageSelected clears the dot at curIndex before highlighting the new one, so curIndex
        // must still hold the previous page when it runs.
        holder.viewpagerMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((View) holder.layoutPoint.getChildAt(curIndex).findViewById(R.id.dot_view)).setBackgroundResource(R.drawable.banner_unselected_radius);
                ((View) holder.layoutPoint.getChildAt(position).findViewById(R.id.dot_view)).setBackgroundResource(R.drawable.banner_selected_radius);
                // Updating curIndex here also moves the offset that the grid click listener uses.
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Until a callback is set, grid taps are ignored.
     */
    public void setOnClickListener(SelfMenuCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SelfMenuCallBack {
        /**
         * The click handler passes the category name as the second argument.
         */
        void setClickListener(String id, String businessType);
    }

    public class SelfBusinessMenuViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewpagerMenu;
        private LinearLayout layoutPoint;
        private View viewLine;

        public SelfBusinessMenuViewHolder(View itemView) {
            super(itemView);
            // Looks up the divider, the pager and the dot container from item_merchant_menu.
            viewLine = itemView.findViewById(R.id.view_gridview);
            viewpagerMenu = (ViewPager) itemView.findViewById(R.id.viewpager_menu);
            layoutPoint = (LinearLayout) itemView.findViewById(R.id.layout_point);
        }
    }
}
