/*
 * A vlayout section that inflates the title row count times and binds no data, so each row shows
 * only what its layout defines. The LayoutHelper given to the constructor decides how the
 * VirtualLayoutManager places these rows.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;

public class IntegralTitleAdapter extends DelegateAdapter.Adapter<IntegralTitleAdapter.IntegralTitleViewHolder> {

    private Context mContext;

    private int mCount;

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Default rows span the full width and wrap their content height.
     */
    public IntegralTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public IntegralTitleAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mCount = count;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
    }

    @Override
    public IntegralTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_title, parent, false));
    }

    /**
     * Intentionally empty: the title layout is static, so recycled rows need no rebinding.
     */
    @Override
    public void onBindViewHolder(IntegralTitleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The caller fixes the number of title rows at construction; 0 hides the section.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Holds only the inflated view, since there is nothing to look up or bind.
     */
    public class IntegralTitleViewHolder extends RecyclerView.ViewHolder {

        public IntegralTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
