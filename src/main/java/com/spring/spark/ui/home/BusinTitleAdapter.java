/*
 * Supplies header rows to a vlayout DelegateAdapter. Each of the count rows shows the same fixed
 * Chinese title, split over four single-character views, above an English caption, with a "more"
 * area shown. The host passes in a LayoutHelper that DelegateAdapter uses to place these rows. It
 * may also register a BusinesCallBack through setOnItemClickListener to be told when the "more"
 * area is tapped.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.fonts.MTextView;

public class BusinTitleAdapter extends DelegateAdapter.Adapter<BusinTitleAdapter.BusinTitleViewHolder> {

    private Context mContext;
    /**
     * Number of identical header rows that getItemCount reports; 0 hides the section and 1 gives a
     * single header.
     */
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private BusinesCallBack callBack;

    public BusinTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the default row is full width with
        // content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(-1, -2));
    }

    public BusinTitleAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mCount = count;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
    }

    @Override
    public BusinTitleAdapter.BusinTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinTitleAdapter.BusinTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_busniess_title, parent, false));
    }

    @Override
    public void onBindViewHolder(BusinTitleAdapter.BusinTitleViewHolder holder, int position) {
        holder.tvHomeContent.setText("INCUBATED ENTERPRISES");
        holder.tvHomeTitle1.setText("入");
        holder.tvHomeTitle2.setText("孵");
        holder.tvHomeTitle3.setText("企");
        holder.tvHomeTitle4.setText("业");
        // Visibility is set on every bind instead of relying on the layout's default.
        holder.layoutMore.setVisibility(View.VISIBLE);
        holder.layoutView.setVisibility(View.VISIBLE);

        holder.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is read at click time, so a listener registered after binding still
                // receives taps; with none registered the tap does nothing.
                if (callBack != null) {
                    callBack.setOnClickListener();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setOnItemClickListener(BusinesCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A single no-argument callback, fired when the header's "more" area is tapped.
     */
    public interface BusinesCallBack {
        void setOnClickListener();
    }
    public class BusinTitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutView;
        private MTextView tvHomeTitle1, tvHomeTitle2, tvHomeTitle3, tvHomeTitle4, tvHomeContent;
        private LinearLayout layoutMore;

        public BusinTitleViewHolder(View itemView) {
            super(itemView);

            layoutView = (LinearLayout) itemView.findViewById(R.id.layout_view_height);
            tvHomeTitle1 = (MTextView) itemView.findViewById(R.id.tv_home_title1);
            tvHomeTitle2 = (MTextView) itemView.findViewById(R.id.tv_home_title2);
            tvHomeTitle3 = (MTextView) itemView.findViewById(R.id.tv_home_title3);
            tvHomeTitle4 = (MTextView) itemView.findViewById(R.id.tv_home_title4);
            tvHomeContent = (MTextView) itemView.findViewById(R.id.tv_home_content);
            layoutMore = (LinearLayout) itemView.findViewById(R.id.layout_business_more);
        }
    }
}
