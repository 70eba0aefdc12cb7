/*
 * Supplies a vlayout DelegateAdapter section that repeats the same header row mCount times: a
 * caption, a title split over four one-character text views, and a "more" button. The section is
 * laid out by the LayoutHelper passed to the constructor. Clicks on "more" go to a
 * PlatformCallBack registered through setOnItemClickListener.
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

/**
 * 类描述： 资讯平台标题adapter
 */

public class PlatfTitleAdapter extends DelegateAdapter.Adapter<PlatfTitleAdapter.PlatfTitleViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mCount;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private PlatformCallBack callBack;

    public PlatfTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Delegates to the full constructor with item params of full width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PlatfTitleAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public PlatfTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
        return new PlatfTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_busniess_title, parent, false));
    }

    @Override
    public void onBindViewHolder(PlatfTitleViewHolder holder, int position) {
        // Every position binds the same fixed text, so all mCount rows look identical.
        holder.tvHomeContent.setText("INFORMATION PLATLORM");
        holder.tvHomeTitle1.setText("星");
        holder.tvHomeTitle2.setText("火");
        holder.tvHomeTitle3.setText("资");
        holder.tvHomeTitle4.setText("讯");
        holder.layoutMore.setVisibility(View.VISIBLE);
        holder.layoutView.setVisibility(View.VISIBLE);

        // callBack is read when the click happens, so a listener set after binding still receives
        // it; with no listener set, the click is ignored.
        holder.layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.setOnClickListener();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at construction, and nothing here changes it.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter uses this helper to lay out this section's rows.
        return mLayoutHelper;
    }

    public class PlatfTitleViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutMore, layoutView;
        private MTextView tvHomeTitle1, tvHomeTitle2, tvHomeTitle3, tvHomeTitle4, tvHomeContent;

        public PlatfTitleViewHolder(View itemView) {
            super(itemView);
            layoutView = itemView.findViewById(R.id.layout_view_height);
            tvHomeTitle1 = itemView.findViewById(R.id.tv_home_title1);
            tvHomeTitle2 = itemView.findViewById(R.id.tv_home_title2);
            tvHomeTitle3 = itemView.findViewById(R.id.tv_home_title3);
            tvHomeTitle4 = itemView.findViewById(R.id.tv_home_title4);
            tvHomeContent = itemView.findViewById(R.id.tv_home_content);
            layoutMore = itemView.findViewById(R.id.layout_business_more);
        }
    }

    /**
     * Single-method hook for the "more" click; it carries no position or data.
     */
    public interface PlatformCallBack {
        void setOnClickListener();
    }


    public void setOnItemClickListener(PlatformCallBack onItemClickListener) {
        this.callBack = onItemClickListener;
    }


}
