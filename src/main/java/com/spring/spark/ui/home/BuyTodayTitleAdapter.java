/*
 * Supplies a static header section to a vlayout DelegateAdapter. It inflates item_todaybuy_title
 * count times and binds nothing, so all content comes from the layout XML. The LayoutHelper passed
 * in decides where the rows are placed.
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

public class BuyTodayTitleAdapter extends DelegateAdapter.Adapter<BuyTodayTitleAdapter.SelfBusinessTitleViewHolder> {

    private Context mContext;
    /**
     * Number of header rows; 0 hides the section.
     */
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    public BuyTodayTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(-1, -2));
    }

    public BuyTodayTitleAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public BuyTodayTitleAdapter.SelfBusinessTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelfBusinessTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_todaybuy_title, parent, false));
    }

    @Override
    public void onBindViewHolder(BuyTodayTitleAdapter.SelfBusinessTitleViewHolder holder, int position) {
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
     * Holds no view references, because onBindViewHolder never touches the row.
     */
    public class SelfBusinessTitleViewHolder extends RecyclerView.ViewHolder {

        public SelfBusinessTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
