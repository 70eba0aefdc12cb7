/*
 * A vlayout delegate adapter whose rows each run a MarqueeView over a shared list of text lines
 * and show a "more" area that opens PlatformExpressActivity. Taps on a marquee line go to a
 * CallBack registered with setOnItemClickListener. The row count is fixed at construction and does
 * not depend on the size of the list. The callback must be set before the first marquee tap,
 * because the listener calls it directly.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.view.MarqueeView;

import java.util.List;

public class HomePageFlipperAdapter extends DelegateAdapter.Adapter<HomePageFlipperAdapter.HomePageFlipperViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    private Context mContext;
    /**
     * Row count reported to the layout manager; each row binds the same itemList.
     */
    private int mCount;
    private List<CharSequence> itemList;

    private CallBack callBack;

    public HomePageFlipperAdapter(Context context, LayoutHelper layoutHelper, int count, List<CharSequence> itemlist) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public HomePageFlipperAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams, List<CharSequence> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        itemList = itemlist;
        mLayoutParams = layoutParams;
    }

    @Override
    public HomePageFlipperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomePageFlipperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_flipper, parent, false));
    }

    @Override
    public void onBindViewHolder(HomePageFlipperViewHolder holder, int position) {
        // Each bind restarts the marquee from the whole list.
        holder.viewFlipper.startWithList(itemList);

        holder.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlatformExpressActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.viewFlipper.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Reads the field when tapped, so a callback set after binding still takes effect;
                // until one is set, callBack is null.
                callBack.setOnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Comes from the constructor, for example 1 for a single flipper row, not from
        // itemList.size().
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Replaces any earlier callback for all rows, including rows already bound.
     */
    public void setOnItemClickListener(CallBack clickListener) {
        callBack = clickListener;
    }

    /**
     * Receives the marquee's index of the tapped line.
     */
    public interface CallBack {
        void setOnItemClick(int position);
    }

    public class HomePageFlipperViewHolder extends RecyclerView.ViewHolder {

        private MarqueeView viewFlipper;
        private LinearLayout layoutMore;

        public HomePageFlipperViewHolder(View itemView) {
            super(itemView);
            viewFlipper = (MarqueeView) itemView.findViewById(R.id.marquee_flipper_title);
            layoutMore = (LinearLayout) itemView.findViewById(R.id.layout_flipper_more);
        }
    }
}
