/*
 * Binds a list of merchants into rows of a vlayout DelegateAdapter section. Each row takes a
 * MerchantListEntity.DataBean and shows its logo (loaded by Glide), name, category, address,
 * distance, county and four ad lines. Tapping a row starts MerchantDetailActivity with the
 * merchant id under the extra "mchId". The list passed to the constructor is kept by reference, so
 * the row count follows its current size.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;

import java.util.List;

public class BusinessListAdapter extends  DelegateAdapter.Adapter<BusinessListAdapter.BusinessListViewHolder>{

    private String TAG = BusinessListAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Held by reference, not copied. It must not be null, since getItemCount calls size on it, and
     * callers that change it need to notify the adapter.
     */
    private List<MerchantListEntity.DataBean> itemList;

    public BusinessListAdapter(Context context, LayoutHelper mLayoutHelper, VirtualLayoutManager.LayoutParams layoutParams, List<MerchantListEntity.DataBean> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = mLayoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    public BusinessListAdapter(Context context, LayoutHelper mLayoutHelper, List<MerchantListEntity.DataBean> itemlist) {
        // Defaults the row params to full width (-1, MATCH_PARENT) and content height (-2,
        // WRAP_CONTENT).
        this(context, mLayoutHelper, new VirtualLayoutManager.LayoutParams(-1, -2), itemlist);
    }

    @Override
    public BusinessListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(BusinessListViewHolder holder, int position) {
        // Final so the click listener below can capture the bean for this position.
        final MerchantListEntity.DataBean bean = itemList.get(position);
        // With no logo path a null model is loaded, so a recycled row drops the last merchant's
        // image.
        if (!Utils.isStringEmpty(bean.getLogoPath())) {
            // The stored logo path goes through Utils.getImagePath before Glide loads it.
            Glide.with(mContext).load(Utils.getImagePath(bean.getLogoPath())).into(holder.imgMerchantPicture);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgMerchantPicture);
        }
        holder.tvMerchantName.setText(bean.getShopName());
        holder.tvMerchantRoute.setText(bean.getCategoryName());
        holder.tvMerchantLocation.setText(bean.getShopAddress());
        holder.tvMerchantLeave.setText(bean.getJuli());
        holder.tvPeopleCount.setText(bean.getShopCounty());
        // The ad fields do not map in numeric order: AdA goes to view 1, AdB to view 3, AdC to
        // view 2 and AdD to view 4.
        holder.tvMerchant1.setText(bean.getAdA());
        holder.tvMerchant3.setText(bean.getAdB());
        holder.tvMerchant2.setText(bean.getAdC());
        holder.tvMerchant4.setText(bean.getAdD());

        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item, so a tap opens the merchant now shown.
        holder.layoutMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "--------------:" + bean.getId());
                Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                // The id travels under the key "mchId"; any reader of this intent must use the
                // same key.
                intent.putExtra("mchId", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's live size, so changes to the shared list show up once the adapter is
        // notified.
        return itemList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding avoids repeated findViewById
     * calls.
     */
    public class BusinessListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgMerchantPicture;
        private BTextView tvMerchantName;
        private ImageView imgMerchantHot;
        private RTextView tvMerchantRoute, tvMerchantLocation, tvMerchantLeave, tvPeopleCount;
        private RTextView tvMerchant1, tvMerchant2, tvMerchant3, tvMerchant4;
        private LinearLayout layoutMerchant;

        public BusinessListViewHolder(View itemView) {
            super(itemView);

            imgMerchantPicture = (ImageView) itemView.findViewById(R.id.img_merchant_picture);
            tvMerchantName = (BTextView) itemView.findViewById(R.id.tv_merchant_name);
            imgMerchantHot = (ImageView) itemView.findViewById(R.id.img_merchant_hot);
            tvMerchantRoute = (RTextView) itemView.findViewById(R.id.tv_merchant_route);
            tvPeopleCount = (RTextView) itemView.findViewById(R.id.tv_merchant_pserson);
            tvMerchantLocation = (RTextView) itemView.findViewById(R.id.tv_merchant_location);
            tvMerchantLeave = (RTextView) itemView.findViewById(R.id.tv_merchant_leave);
            tvMerchant1 = (RTextView) itemView.findViewById(R.id.tv_merchant_1);
            tvMerchant2 = (RTextView) itemView.findViewById(R.id.tv_merchant_2);
            tvMerchant3 = (RTextView) itemView.findViewById(R.id.tv_merchant_3);
            tvMerchant4 = (RTextView) itemView.findViewById(R.id.tv_merchant_4);
            layoutMerchant = (LinearLayout) itemView.findViewById(R.id.layout_merchant);
        }
    }
}
