/*
 * Binds goods from ClassifyGoodsListEntity into rows of a vlayout DelegateAdapter section. Each
 * row shows the item name, the current price and the struck-through market price, both prefixed
 * with "¥", plus an image loaded by Glide. Tapping a row starts GoodsDetailsActivity with the
 * goods id under the extra "gid". The item list is kept by reference and drives getItemCount.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class BuyTodayAdapter extends DelegateAdapter.Adapter<BuyTodayAdapter.BuyTodayViewHolder> {

    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    public Context mContext;
    /**
     * Kept by reference from the caller; it must not be null, since getItemCount calls size on it.
     */
    private List<ClassifyGoodsListEntity.DataBean> itemlist;

    public BuyTodayAdapter(Context context, LayoutHelper layoutHelper, List<ClassifyGoodsListEntity.DataBean> itemlist) {
        // -1 and -2 give a full-width row whose height wraps its content.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(-1, -2), itemlist);
    }

    public BuyTodayAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams, List<ClassifyGoodsListEntity.DataBean> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemlist = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BuyTodayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyTodayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_twitter_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(BuyTodayViewHolder holder, int position) {
        final ClassifyGoodsListEntity.DataBean bean = itemlist.get(position);
        holder.tvTwitterTitle.setText(bean.getName());
        // The price values are appended after "¥" as they are, so a market price of 59.9 shows as
        // "¥59.9".
        holder.tvTwitterOriginal.setText("¥" + bean.getMarketPrice());
        holder.tvTwitterPrice.setText("¥" + bean.getPrice());
        // setFlags replaces the paint's whole flag set with the strike-through flag. It runs on
        // every bind, so each recycled holder keeps the line through the original price.
        holder.tvTwitterOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // An empty file path loads a null model, clearing whatever image the recycled view had.
        if (!Utils.isStringEmpty(bean.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).into(holder.imgTwitterImage);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgTwitterImage);
        }
        // The listener is reset on each bind so it carries the bean for the current position.
        holder.ly_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The goods id travels under "gid", the key any reader of this intent must use.
                intent.putExtra("gid",bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public class BuyTodayViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgTwitterImage;
        private RTextView tvTwitterTitle, tvTwitterPrice, tvTwitterOriginal;
        private LinearLayout ly_ly;

        public BuyTodayViewHolder(View itemView) {
            super(itemView);
            ly_ly = (LinearLayout) itemView.findViewById(R.id.ly_ly);
            imgTwitterImage = (ImageView) itemView.findViewById(R.id.img_twitter_image);
            tvTwitterTitle = (RTextView) itemView.findViewById(R.id.tv_twitter_title);
            tvTwitterPrice = (RTextView) itemView.findViewById(R.id.tv_twitter_price);
            tvTwitterOriginal = (RTextView) itemView.findViewById(R.id.tv_twitter_original);
        }
    }
}
