/*
 * Draws the merchant-list sort bar, with four tabs in every item it lays out. Tapping a tab
 * records its searchType, rebinds so only that tab is highlighted, and then calls the callback
 * method for that choice if one is set.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.spring.spark.R;
import com.spring.spark.fonts.MTextView;

/**
 * 商家列表排序栏：综合 / 商家 / 距离 / 销量，点击后以 searchType "1".."4" 回调，选中项高亮。
 */
public class MerchantTitleAdapter extends DelegateAdapter.Adapter<MerchantTitleAdapter.MerchantTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The item count given to the layout helper. Every item draws all four tabs and shares the one
     * selectedType.
     */
    private int mCount;
    private IMerchantCallBack callBack;
    /**
     * The chosen searchType, "1" (综合) until the user picks another.
     */
    private String selectedType = "1";

    public MerchantTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MerchantTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MerchantTitleViewHolder holder, int position) {
        // Tab index i maps to searchType i + 1; for example, the third tab, at index 2, sends "3"
        // (distance).
        for (int i = 0; i < holder.tvSorts.length; i++) {
            final String type = String.valueOf(i + 1);
            // Only the selected tab gets the highlight colour 0xFFFF62A5; the others use
            // 0xFF333333.
            holder.tvSorts[i].setTextColor(type.equals(selectedType) ? 0xFFFF62A5 : 0xFF333333);
            holder.tvSorts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = type;
                    // Rebinding redraws the tab colours, so the highlight moves before the
                    // callback runs.
                    notifyDataSetChanged();
                    // With no callback set, a tap still changes the highlight but triggers no
                    // search.
                    if (callBack == null) {
                        return;
                    }
                    if (type.equals("1")) {
                        callBack.setMultipleSearchListener(type);
                    } else if (type.equals("2")) {
                        callBack.setBusinessSearchListener(type);
                    } else if (type.equals("3")) {
                        callBack.setDistanceSearchListener(type);
                    } else {
                        // Any type other than "1" to "3", which in practice means "4", goes to the
                        // sales-volume search.
                        callBack.setSaleVoluSearchListener(type);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setOnClickListener(IMerchantCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * One method per sort choice; type is the searchType to send.
     */
    public interface IMerchantCallBack {
        void setMultipleSearchListener(String type);

        void setBusinessSearchListener(String type);

        void setDistanceSearchListener(String type);

        void setSaleVoluSearchListener(String type);
    }

    public class MerchantTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * The slots are filled in the same order as tab index, so slot 0 is the "1" tab.
         */
        private MTextView[] tvSorts = new MTextView[4];

        public MerchantTitleViewHolder(View itemView) {
            super(itemView);
            tvSorts[0] = itemView.findViewById(R.id.tv_merchant_sort_1);
            tvSorts[1] = itemView.findViewById(R.id.tv_merchant_sort_2);
            tvSorts[2] = itemView.findViewById(R.id.tv_merchant_sort_3);
            tvSorts[3] = itemView.findViewById(R.id.tv_merchant_sort_4);
        }
    }
}
