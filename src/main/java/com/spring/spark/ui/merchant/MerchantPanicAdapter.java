/*
 * Shows a list of banner entries in one vlayout section, using one row layout for the first two
 * positions and another for the rest. getItemViewType picks the type from the position alone.
 * onCreateViewHolder inflates the matching layout into one of two MerchantViewHolder subclasses,
 * and onBindViewHolder hands the entry to that holder's bindHolder. Each holder sets the title and
 * digest, and loads an image through Glide only when a file path is present.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class MerchantPanicAdapter extends DelegateAdapter.Adapter<MerchantPanicAdapter.MerchantViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    private List<BannerListEntity.DataBean> itemList;

    /**
     * View type values returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static int TWO_LAYOUT = 2;
    public static int THREE_LAYOUT = 3;

    public MerchantPanicAdapter(Context context, LayoutHelper layoutHelper, List<BannerListEntity.DataBean> itemlist) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public MerchantPanicAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams,
                                List<BannerListEntity.DataBean> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantViewHolder holder = null;
        // Any view type other than TWO_LAYOUT falls through to the other layout and holder.
        if (viewType == TWO_LAYOUT) {
            holder = new MerchantPanicViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_snack_recycle_two, parent, false));
        } else {
            holder = new MerchantSellerViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_snack_recycle_three, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        // The call is dispatched to whichever subclass onCreateViewHolder built for this
        // position's view type.
        holder.bindHolder(itemList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get TWO_LAYOUT and every later position gets THREE_LAYOUT. For
        // example, five entries give the types 2, 2, 3, 3, 3.
        return position < 2 ? TWO_LAYOUT : THREE_LAYOUT;
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return itemList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    /**
     * Common base type that lets the adapter bind both row kinds through a single bindHolder call.
     */
    public abstract class MerchantViewHolder extends RecyclerView.ViewHolder {

        public MerchantViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the row's views from one banner entry.
         */
        public abstract void bindHolder(BannerListEntity.DataBean data);
    }

    /**
     * 前两项的布局
     */
    public class MerchantPanicViewHolder extends MerchantViewHolder {

        private MTextView itemMerchantName;
        private RTextView itemMerchantSubtitle;
        private ImageView itemMerchantImage;

        public MerchantPanicViewHolder(View itemView) {
            super(itemView);

            itemMerchantName = (MTextView) itemView.findViewById(R.id.item_merchant_name);
            itemMerchantSubtitle = (RTextView) itemView.findViewById(R.id.item_merchant_subtitle);
            itemMerchantImage = (ImageView) itemView.findViewById(R.id.item_merchant_image);
        }

        @Override
        public void bindHolder(BannerListEntity.DataBean data) {
            itemMerchantName.setText(data.getTitle());
            itemMerchantSubtitle.setText(data.getDigest());
            // When the path is empty, no load is started and the image view is left as it was.
            if (!Utils.isStringEmpty(data.getFilePath())) {
                Glide.with(mContext).load(Utils.getImagePath(data.getFilePath())).into(itemMerchantImage);
            }
        }
    }

    /**
     * 其余项的布局
     */
    public class MerchantSellerViewHolder extends MerchantViewHolder {

        /**
         * Same three views as the first-row holder, looked up under the ids of the other layout.
         */
        private MTextView itemMerchantSubName;
        private RTextView itemMerchantSubTitle;
        private ImageView itemMerchantSubImage;

        public MerchantSellerViewHolder(View itemView) {
            super(itemView);

            itemMerchantSubName = (MTextView) itemView.findViewById(R.id.item_merchant_sub_name);
            itemMerchantSubTitle = (RTextView) itemView.findViewById(R.id.item_merchant_sub_title);
            itemMerchantSubImage = (ImageView) itemView.findViewById(R.id.item_merchant_sub_image);
        }

        @Override
        public void bindHolder(BannerListEntity.DataBean data) {
            itemMerchantSubName.setText(data.getTitle());
            itemMerchantSubTitle.setText(data.getDigest());
            // When the path is empty, no load is started; otherwise the path goes through
            // Utils.getImagePath before Glide loads it.
            if (!Utils.isStringEmpty(data.getFilePath())) {
                Glide.with(mContext).load(Utils.getImagePath(data.getFilePath())).into(itemMerchantSubImage);
            }
        }
    }
}
