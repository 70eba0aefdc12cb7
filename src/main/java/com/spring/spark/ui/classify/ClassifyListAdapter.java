/*
 * RecyclerView adapter that fills each grid cell with a goods entry's picture, name, price, sales
 * count and self-operated mark. It reads directly from the list it was given, so the owner changes
 * that list and then calls notifyDataSetChanged. Tapping a cell passes the entry's shop id and
 * item id to the listener registered with setOnItemClickListener.
 */
package com.spring.spark.ui.classify;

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

public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.GridViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so changes made by the owner show up here.
     */
    private List<ClassifyGoodsListEntity.DataBean> dataList;
    private ClassifyCallBack callBack;

    public ClassifyListAdapter(Context context, List<ClassifyGoodsListEntity.DataBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself. The parent is passed
        // only so the layout params are resolved.
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_gridview,parent,false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final ClassifyGoodsListEntity.DataBean entity = dataList.get(position);
        if(entity != null){
            /*** 图片 ***/
            if(!Utils.isStringEmpty(entity.getFilePath())){
                Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(holder.imgRecommendPicture);
            }else{
                Glide.with(mContext).load((String) null).into(holder.imgRecommendPicture);
            }
            /*** 商品名称 ***/
            holder.tvRecommendName.setText(entity.getName());
            /*** 商品价格 ***/
            holder.tvRecommendPrice.setText("¥ "+entity.getPrice());
            /*** 销售量 ***/
            holder.tvRecommendCar.setText("共售"+entity.getSales()+"件");
            //自营商家
            if(entity.getIsSelfShop().equals("1")){
                holder.imgRecommendMark.setVisibility(View.VISIBLE);
                holder.imgRecommendMark.setText("自营");
            }else{
                holder.imgRecommendMark.setVisibility(View.GONE);
            }
            
            // A new listener is made on each bind and captures the current entity, so a recycled
            // holder reports the item it now shows. callBack is read at click time, so a listener
            // set after binding still receives the tap.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callBack != null){
                        callBack.setOnClickListener(entity.getMchShopId(),entity.getId());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and otherwise its size.
        return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
    }

    public void setOnItemClickListener(ClassifyCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The first argument is the shop id and the second is the item id.
     */
    public interface ClassifyCallBack{
        void setOnClickListener(String sid,String gid);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layoutItem;
        private ImageView imgRecommendPicture;
        private MTextView imgRecommendMark;
        private RTextView tvRecommendName;
        private MTextView tvRecommendPrice;
        private MTextView tvRecommendCar;

        public GridViewHolder(View itemView){
            super(itemView);

            layoutItem = (LinearLayout)itemView.findViewById(R.id.layout_classify_item);
            imgRecommendPicture = (ImageView)itemView.findViewById(R.id.img_recommend_picture);
            imgRecommendMark = (MTextView)itemView.findViewById(R.id.tv_recommend_mark);
            tvRecommendName = (RTextView)itemView.findViewById(R.id.tv_recommend_name);
            tvRecommendPrice = (MTextView) itemView.findViewById(R.id.tv_recommend_price);
            tvRecommendCar = (MTextView) itemView.findViewById(R.id.tv_recommend_car);
        }
    }
}
