/*
 * A vlayout DelegateAdapter section that shows merchant entries as rows, each binding the entry's
 * message into its name view. The VirtualLayoutManager arranges the section with the LayoutHelper
 * given to the constructor. The row count is the count passed in, not the list size. The caller
 * must therefore keep count no larger than the list, since binding indexes the list directly by
 * position.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;

import java.util.List;

public class IntegralListAdapter extends DelegateAdapter.Adapter<IntegralListAdapter.IntegralListViewHolder> {

    private Context mContext;

    private int mCount;

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private List<MerchantListEntity> itemList;

    /**
     * Default rows span the full width and wrap their content height.
     */
    public IntegralListAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull List<MerchantListEntity> itemlist) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public IntegralListAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull VirtualLayoutManager.LayoutParams layoutParams, @NonNull List<MerchantListEntity> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        itemList = itemlist;
        mLayoutParams = layoutParams;
    }

    @Override
    public IntegralListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent only for layout params; RecyclerView attaches the row itself,
        // hence false.
        return new IntegralListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralListViewHolder holder, int position) {
        // Only the message text is bound here; the row's other views keep whatever the layout
        // gives them.
        holder.tvIntegralName.setText(itemList.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, independent of itemList, so adding entries later does not add
        // rows.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned as-is, so the helper passed in decides this section's arrangement.
        return mLayoutHelper;
    }

    /**
     * Looks up the row's three views once per inflated row so binds can reuse them.
     */
    public class IntegralListViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIntegralImage;
        private MTextView tvIntegralName;
        private RTextView tvIntegralFood;

        public IntegralListViewHolder(View itemView) {
            super(itemView);
            imgIntegralImage = itemView.findViewById(R.id.img_integral_image);
            tvIntegralName = itemView.findViewById(R.id.tv_integral_name);
            tvIntegralFood = itemView.findViewById(R.id.tv_integral_food);
        }
    }
}
