/*
 * Binds a list of merchant entries into the rows of one vlayout section: each row shows a logo
 * loaded through Glide, the shop name, category, county, address, the getJuli text and four ad
 * texts. A tap on a row passes that entry's id to the registered ItemCallBack. The caller supplies
 * the LayoutHelper, which onCreateLayoutHelper returns unchanged, and the backing list, which is
 * stored as given and read by position. setOnClickListener must be called before any row is
 * tapped, because the click handler calls the callback without checking it for null.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.spring.spark.utils.Utils;

import java.util.List;

public class MerchantListAdapter extends DelegateAdapter.Adapter<MerchantListAdapter.MerchantListViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private Context mContext;
    private List<MerchantListEntity.DataBean> itemList;
    private ItemCallBack callBack;


    /**
     * Convenience constructor that defaults each row to full width and content height.
     */
    public MerchantListAdapter(Context context, LayoutHelper layoutHelper, List<MerchantListEntity.DataBean> itemlist) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    /**
     * The list reference is kept as passed in, so changes the caller makes to it show up here once
     * the adapter is notified.
     */
    public MerchantListAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams, List<MerchantListEntity.DataBean> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }


    @Override
    public MerchantListAdapter.MerchantListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets layout params from the
        // parent and RecyclerView can attach the row itself.
        return new MerchantListAdapter.MerchantListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(final MerchantListAdapter.MerchantListViewHolder holder, final int position) {
        // Position must be below itemList.size(), which getItemCount guarantees while the list and
        // the notifications stay in step.
        MerchantListEntity.DataBean bean = itemList.get(position);
        // An empty logo path loads nothing, which clears any previous merchant's image from a
        // recycled row.
        if (!Utils.isStringEmpty(bean.getLogoPath())) {
            // The stored logo path is passed through Utils.getImagePath before Glide loads it.
            Glide.with(mContext).load(Utils.getImagePath(bean.getLogoPath())).into(holder.imgMerchantPicture);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgMerchantPicture);
        }
        holder.tvMerchantName.setText(bean.getShopName());
        holder.tvMerchantRoute.setText(bean.getCategoryName());
        holder.tvMerchantPserson.setText(bean.getShopCounty());
        holder.tvMerchantLocation.setText(bean.getShopAddress());
        holder.tvMerchantLeave.setText(bean.getJuli());
        // A new listener is set on every bind, replacing the one left from the item this recycled
        // row showed before.
        holder.layoutMerchantItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again at tap time using the captured position, rather
                // than reusing bean, so the id comes from whatever the list holds at that index
                // when the tap happens.
                callBack.setClickListener(itemList.get(position).getId());
            }
        });

        // The ad fields are not mapped in order: A goes to view 1, B to view 3, C to view 2 and D
        // to view 4.
        holder.tvMerchant1.setText(bean.getAdA());
        holder.tvMerchant3.setText(bean.getAdB());
        holder.tvMerchant2.setText(bean.getAdC());
        holder.tvMerchant4.setText(bean.getAdD());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return itemList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Looks up every child view once when the row is inflated, so that binding a recycled row does
     * not search the view tree again.
     */
    public class MerchantListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutMerchantItem;
        private ImageView imgMerchantPicture, imgMerchantHot;
        private BTextView tvMerchantName;
        private RTextView tvMerchantRoute, tvMerchantLocation, tvMerchantLeave, tvMerchantPserson,
                tvMerchant1, tvMerchant2, tvMerchant3, tvMerchant4;

        public MerchantListViewHolder(View itemView) {
            super(itemView);

            layoutMerchantItem = (LinearLayout) itemView.findViewById(R.id.layout_merchant_item);
            imgMerchantPicture = (ImageView) itemView.findViewById(R.id.img_merchant_picture);
            tvMerchantName = (BTextView) itemView.findViewById(R.id.tv_merchant_name);
            imgMerchantHot = (ImageView) itemView.findViewById(R.id.img_merchant_hot);
            tvMerchantRoute = (RTextView) itemView.findViewById(R.id.tv_merchant_route);
            tvMerchantLocation = (RTextView) itemView.findViewById(R.id.tv_merchant_location);
            tvMerchantLeave = (RTextView) itemView.findViewById(R.id.tv_merchant_leave);
            tvMerchantPserson = (RTextView) itemView.findViewById(R.id.tv_merchant_pserson);

            tvMerchant1 = (RTextView) itemView.findViewById(R.id.tv_merchant_1);
            tvMerchant2 = (RTextView) itemView.findViewById(R.id.tv_merchant_2);
            tvMerchant3 = (RTextView) itemView.findViewById(R.id.tv_merchant_3);
            tvMerchant4 = (RTextView) itemView.findViewById(R.id.tv_merchant_4);
        }
    }


    /**
     * Only one callback is held, and a later call replaces the earlier one.
     */
    public void setOnClickListener(ItemCallBack callBack){
        this.callBack=callBack;
    }

    /**
     * Receives the id of the tapped merchant entry.
     */
    public interface ItemCallBack {
        void setClickListener(String clickID);

    }
}
