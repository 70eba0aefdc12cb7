/*
 * Shows a scrolling text marquee as one section of a vlayout RecyclerView. The constructor stores
 * a LayoutHelper, a fixed row count and the list of lines. DelegateAdapter asks
 * onCreateLayoutHelper for that helper to place the section, and every bound row hands the whole
 * list to its MarqueeView.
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
import com.spring.spark.view.MarqueeView;

import java.util.List;

public class IntegralAdvertAdapter extends DelegateAdapter.Adapter<IntegralAdvertAdapter.IntegraAdvertViewHolder> {


    private Context mContext;
    /**
     * Row count reported to the RecyclerView; it comes from the caller and is independent of
     * itemList's size.
     */
    private int mCount;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    private List<CharSequence> itemList;

    public IntegralAdvertAdapter(Context context, LayoutHelper layoutHelper, int count, List<CharSequence> itemlist) {
        // Convenience constructor that defaults each row to full parent width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),itemlist);
    }

    public IntegralAdvertAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams,  List<CharSequence> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public IntegraAdvertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new IntegraAdvertViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_advert, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegraAdvertViewHolder holder, int position) {
        // The position is ignored, so every row plays the same full list; with a count of 1 there
        // is a single marquee.
        holder.viewFlipper.startWithList(itemList);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public class IntegraAdvertViewHolder extends RecyclerView.ViewHolder {

        private MarqueeView viewFlipper;

        public IntegraAdvertViewHolder(View itemView) {
            super(itemView);
            // The cast requires advert_flipper in item_integral_advert to be a MarqueeView.
            viewFlipper = (MarqueeView) itemView.findViewById(R.id.advert_flipper);

        }
    }
}
