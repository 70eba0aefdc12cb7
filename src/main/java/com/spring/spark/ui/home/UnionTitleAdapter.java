/*
 * Supplies the header rows for the merchant block, showing one fixed header mCount times. It
 * inflates the same item_busniess_title layout as the recommendation header and differs from it
 * only in the four title characters and the English caption it binds. The layout's entry that
 * opens a further list is hidden on every bind, and its spacer view is shown.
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

public class UnionTitleAdapter extends DelegateAdapter.Adapter<UnionTitleAdapter.UnionTitleViewHolder> {

    private Context mContext;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    /**
     * Number of header rows; getItemCount returns it unchanged, so a count of 0 shows no header.
     */
    private int mCount;

    /**
     * Defaults to full-width, wrap-content layout params.
     */
    public UnionTitleAdapter(Context context, LayoutHelper layoutHelper, int count){
        this(context,layoutHelper,count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public UnionTitleAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams){
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public UnionTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new UnionTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_busniess_title,parent, false));
    }

    @Override
    public void onBindViewHolder(UnionTitleViewHolder holder, int position) {

        // 商家标题
        holder.tvHomeContent.setText("ALLIANCETEN MERCHANT");
        holder.tvHomeTitle1.setText("联");
        holder.tvHomeTitle2.setText("盟");
        holder.tvHomeTitle3.setText("商");
        holder.tvHomeTitle4.setText("家");

        // 隐藏进入业务列表的入口
        holder.layoutMore.setVisibility(View.GONE);
        // Both visibilities are set on every bind so that a recycled holder can't keep a state set
        // elsewhere.
        holder.layoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, which decides how vlayout places this
        // header section.
        return mLayoutHelper;
    }

    /**
     * Holds the header's views; the view IDs match those looked up by the recommendation header,
     * since both use the same layout.
     */
    public class UnionTitleViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layoutView;
        private MTextView tvHomeTitle1;
        private MTextView tvHomeTitle2;
        private MTextView tvHomeTitle3;
        private MTextView tvHomeTitle4;
        private MTextView tvHomeContent;
        private LinearLayout layoutMore;

        public UnionTitleViewHolder(View itemView) {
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
}
