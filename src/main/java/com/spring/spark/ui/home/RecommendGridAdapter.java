/*
 * Shows goods in a RecyclerView as name, yen-prefixed price and a picture loaded with Glide,
 * reading from a list that the caller owns and shares by reference. Taps on an item's layout are
 * passed on by position to a CallBack set through setCallBack. The caller changes the list and
 * must notify the adapter afterwards, as RecommendGridFragment does after each page arrives.
 */
package com.spring.spark.ui.home;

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
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class RecommendGridAdapter extends RecyclerView.Adapter<RecommendGridAdapter.GridViewHolder>{
    private Context mContext;

    private List<ClassifyGoodsListEntity.DataBean> dataList;

    public RecommendGridAdapter(Context context, List<ClassifyGoodsListEntity.DataBean> list){
        this.mContext = context;
        // The list is kept by reference, not copied, so the owner's changes appear once it calls a
        // notify method.
        this.dataList = list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item RecyclerView layout
        // parameters; RecyclerView attaches the view itself.
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_gridview, parent,false));
    }

    public void onBindViewHolder(GridViewHolder holder, final int position) {
        ClassifyGoodsListEntity.DataBean entity = dataList.get(position);
        holder.tvRecommendName.setText(entity.getName());
        // The price is joined after the yen sign as a string, so "12.5" shows as "¥12.5".
        holder.tvRecommendPrice.setText("¥"+entity.getPrice());
        // With no file path a null model clears any picture loaded earlier into a recycled
        // holder.
        if(!Utils.isStringEmpty(entity.getFilePath())){
            // The stored file path is passed through Utils.getImagePath before Glide loads it into
            // the holder's image view.
            Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath()))
                    .into(holder.imgRecommendPicture);
        }else{
            Glide.with(mContext).load((String) null).into(holder.imgRecommendPicture);
        }

        // 点击
        holder.layout_classify_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this holder was bound. setCallBack must
                // have been called before the first tap.
                callBack.onClickCallBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of zero.
        return dataList != null && dataList.size()>0 ? dataList.size():0;
    }

    /**
     * The interface is package-private, so only classes in this package can implement it, as the
     * grid fragment does.
     */
    interface CallBack{
        void onClickCallBack(int position);
    }

    private CallBack callBack;

    /**
     * 点击事件
     * @param callBack
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Looks up the item's child views once per inflated layout so that binding does not search the
     * view tree again.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layout_classify_item;
        private ImageView imgRecommendPicture;
        private MTextView tvRecommendMark;
        private RTextView tvRecommendName;
        private MTextView tvRecommendPrice;
        private MTextView tvRecommendCar;

        public GridViewHolder(View itemView) {
            super(itemView);

            layout_classify_item = itemView.findViewById(R.id.layout_classify_item);
            imgRecommendPicture = itemView.findViewById(R.id.img_recommend_picture);
            tvRecommendMark = itemView.findViewById(R.id.tv_recommend_mark);
            tvRecommendName = itemView.findViewById(R.id.tv_recommend_name);
            tvRecommendPrice = itemView.findViewById(R.id.tv_recommend_price);
            tvRecommendCar = itemView.findViewById(R.id.tv_recommend_car);
        }
    }
}
