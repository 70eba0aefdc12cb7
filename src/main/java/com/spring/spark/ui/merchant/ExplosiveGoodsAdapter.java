/*
 * Shows hot goods as RecyclerView cards, each with an image, a name, a price prefixed with ¥ and a
 * short description. Tapping a card passes the goods' shop id and goods id to the
 * ExplosiveCallBack registered through setOnItemClickListener. The callback field is read only
 * when a card is tapped, so it can be registered before or after binding.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

/**
 * 描述：爆款商品adapter
 */

public class ExplosiveGoodsAdapter extends RecyclerView.Adapter<ExplosiveGoodsAdapter.ExplosiveGoodsViewHolder> {

    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called; taps made before that do nothing.
     */
    private ExplosiveCallBack callBack;
    /**
     * The caller's list, read on every bind and count.
     */
    private List<ClassifyGoodsListEntity.DataBean> dataList;

    public ExplosiveGoodsAdapter(Context context, List<ClassifyGoodsListEntity.DataBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ExplosiveGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExplosiveGoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_explosive_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ExplosiveGoodsViewHolder holder, int position) {
        // Final so the click listener below can capture the entry bound at this position.
        final ClassifyGoodsListEntity.DataBean entity = dataList.get(position);
        if (entity != null) {
            // With no hot image set, the picture of a reused holder is cleared.
            if (!Utils.isStringEmpty(entity.getHotImagePath())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getHotImagePath())).into(holder.imgExplosivePicture);
            } else {
                Glide.with(mContext).load((String) null).into(holder.imgExplosivePicture);
            }
            holder.tvExplosiveTitle.setText(entity.getName());
            // The price is shown as it arrives, prefixed with ¥; for example 12.5 becomes "¥12.5".
            holder.tvExplosivePrice.setText("¥" + entity.getPrice());
            holder.tvExplosiveSubtitle.setText(entity.getHotDesc());
            // A new listener is set on each bind, so a reused holder reports the goods it shows
            // now.
            holder.layoutExplosive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // The shop id is passed first and the goods id second, matching the order
                        // of the interface parameters.
                        callBack.setOnClickListener(entity.getMchShopId(), entity.getId());
                    }
                }
            });
        }
    }


    /**
     * Replaces any earlier callback; it applies to every card, including cards already bound.
     */
    public void setOnItemClickListener(ExplosiveCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public int getItemCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }


    public class ExplosiveGoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutExplosive;
        private ImageView imgExplosivePicture;
        private RTextView tvExplosiveTitle;
        private BTextView tvExplosivePrice;
        private MTextView tvExplosiveSubtitle;

        public ExplosiveGoodsViewHolder(View itemView) {
            super(itemView);
            layoutExplosive = (LinearLayout) itemView.findViewById(R.id.layout_explosive);
            imgExplosivePicture = (ImageView) itemView.findViewById(R.id.img_explosive_picture);
            tvExplosiveTitle = (RTextView) itemView.findViewById(R.id.tv_explosive_title);
            tvExplosivePrice = (BTextView) itemView.findViewById(R.id.tv_explosive_price);
            tvExplosiveSubtitle = (MTextView) itemView.findViewById(R.id.tv_explosive_subtitle);
        }
    }

    /**
     * Implementers get the shop id as mchId and the goods id as id for the tapped card.
     */
    public interface ExplosiveCallBack {
        void setOnClickListener(String mchId, String id);
    }
}
