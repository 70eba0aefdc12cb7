/*
 * A vlayout section that renders the menu list as a swipeable pager of grids, eight icons per
 * page, with a row of dots marking the current page. On bind it splits the list into pages and
 * gives each page an IntegralGridAdapter over the same list. It wraps the grids in a
 * ViewPagerAdapter and builds the dots. A page listener keeps curIndex in step with the visible
 * page. A click on a grid cell is turned into a list index through curIndex, and that entry's name
 * is reported through the SelfMenuCallBack set by setOnClickListener.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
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

public class IntegralMenuAdapter extends DelegateAdapter.Adapter<IntegralMenuAdapter.IntegralMenuViewHolder> {

    private Context mContext;
    private int mCount;
    /**
     * Must match the page size given to each IntegralGridAdapter, since both the page split and
     * the click-index math use it.
     */
    private int pageSize = 8;// 每页显示图标的个数
    /**
     * curIndex is shared state: the page listener writes it and the grid click listener reads it
     * to find the tapped entry.
     */
    private int pageCount, curIndex = 0;// 显示图标的页数,当前页数
    private List<View> mPagerList;// 网格控件集合
    private LayoutInflater inflater;
    /**
     * Cleared after the first build, so later binds skip the rebuild unless the holder's pager has
     * no adapter yet.
     */
    private boolean isFirst = true;

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private List<MenuTypeEntity> itemList;
    private SelfMenuCallBack callBack;

    public IntegralMenuAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull VirtualLayoutManager.LayoutParams layoutParams, @NonNull List<MenuTypeEntity> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        itemList = itemlist;
        mLayoutParams = layoutParams;
        inflater = LayoutInflater.from(mContext);
    }

    public IntegralMenuAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull List<MenuTypeEntity> dataList) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public IntegralMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralMenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralMenuViewHolder holder, int position) {
        // Pages and dots are built on the first bind of each holder; later binds keep its pager
        // and dots.
        if (isFirst || holder.viewpagerMenu.getAdapter() == null) {
            inflater = LayoutInflater.from(mContext);
            // Rounds up so a partial last page still gets a grid. 19 items give ceil(2.375) = 3
            // pages, 16 give 2, and an empty list gives 0.
            pageCount = (int) Math.ceil(itemList.size() * 1.0 / pageSize);
            mPagerList = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                // The pager is passed only for layout params; attachToRoot is false, so the grid
                // is not added to it here.
                MyGridView gridView = (MyGridView) inflater.inflate(R.layout.item_merchant_gridview, holder.viewpagerMenu, false);

                // Every grid shares the full list and is told which page it is, and it slices the
                // list itself.
                gridView.setAdapter(new IntegralGridAdapter(mContext, itemList, i, pageSize));
                // A cache color hint of 0 and a transparent selector remove the grid's pressed and
                // scroll background tint.
                gridView.setCacheColorHint(0);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                mPagerList.add(gridView);
                // 分页选择图标触发事件
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {// 页面选择响应函数
                        // Relies on curIndex being the page the tapped grid sits on, which
                        // onPageSelected keeps current. For example, page 1, cell 3 gives 3 + 1 *
                        // 8 = 11.
                        int pos = position + curIndex * pageSize;// 取出选择图标在集合中的位置
                        // The callback is read at click time, so it may be set after binding; with
                        // none set, clicks do nothing.
                        if (callBack != null) {
                            callBack.setClickListener(itemList.get(pos).getName());
                        }
                    }
                });
            }
            holder.viewpagerMenu.setAdapter(new ViewPagerAdapter(mPagerList));
            setOvalLayout(holder);//添加圆点
            // Cleared only after the pager and dots exist, so a bind that throws partway would
            // rebuild on the next bind.
            isFirst = false;
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    // 绘制分页圆点
    private void setOvalLayout(IntegralMenuViewHolder holder) {
        // One dot per page. getChildAt(0) below needs at least one dot, so the list must hold at
        // least one entry.
        for (int i = 0; i < pageCount; i++) {
            holder.layoutPoint.addView(inflater.inflate(R.layout.item_point_view, null));
        }
        // 默认显示第一页
        holder.layoutPoint.getChildAt(0).findViewById(R.id.dot_view)
                .setBackgroundResource(R.drawable.banner_selected_radius);

        // Registered once per build of the dots, alongside the pager adapter set in
        // onBindViewHolder.
        holder.viewpagerMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                holder.layoutPoint.getChildAt(curIndex)
                        .findViewById(R.id.dot_view)
                        .setBackgroundResource(R.drawable.banner_unselected_radius);
                // 圆点选中
                holder.layoutPoint.getChildAt(position)
                        .findViewById(R.id.dot_view)
                        .setBackgroundResource(R.drawable.banner_selected_radius);
                // Updated after both recolors, because the unselect step needs the previous index.
                // Swiping from page 0 to 1 dims dot 0, lights dot 1, then sets curIndex to 1.
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class IntegralMenuViewHolder extends RecyclerView.ViewHolder {
        private ViewPager viewpagerMenu;
        private LinearLayout layoutPoint;

        public IntegralMenuViewHolder(View itemView) {
            super(itemView);
            viewpagerMenu = itemView.findViewById(R.id.viewpager_menu);
            layoutPoint = itemView.findViewById(R.id.layout_point);
        }
    }

    /**
     * Stores the listener that onItemClick reports the tapped entry's name to.
     */
    public void setOnClickListener(SelfMenuCallBack listener) {
        callBack = listener;
    }

    public interface SelfMenuCallBack {
        void setClickListener(String num);
    }
}
