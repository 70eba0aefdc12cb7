/*
 * Binds GoodsCollectionEntity entries, from a list shared with its owner, to item_goods_listview
 * rows showing picture, name and price. The list is kept by reference, so the owner's changes
 * appear after notifyDataSetChanged. getView fills each new or recycled row from the entry at its
 * position.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * 商品收藏
 */

public class GoodsCollectionAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsCollectionEntity.DataBean> itemList;
    private LayoutInflater inflater;

    public GoodsCollectionAdapter(Context context,List<GoodsCollectionEntity.DataBean> dataList){
        mContext=context;
        // The list is not copied, so entries the owner adds or removes are what getCount and
        // getView see next.
        itemList=dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null?0:itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    GoodsCollectionEntity.DataBean entity=itemList.get(position);
        // A null entry yields null instead of a row view.
        if(entity==null){
            return null;
        }
        if(convertView==null){
            // A row is inflated only when none is offered for reuse, so every field below is
            // rewritten on each bind.
            convertView= inflater.inflate(R.layout.item_goods_listview,null);
        }
        ImageView imgGoodsPicture=ViewHolder.get(convertView,R.id.img_goods_picture);
        MTextView tvGoodsName=ViewHolder.get(convertView,R.id.tv_goods_name);
        RTextView tvGoodsTotal= ViewHolder.get(convertView,R.id.tv_goods_total);
        convertView.setId(position);

        tvGoodsName.setText(entity.getProductName());
        // With no image path a null model is loaded, so a recycled row drops any earlier product
        // image.
        if(!Utils.isStringEmpty(entity.getProductImagePath())){
            // The stored path goes through Utils.getImagePath before loading, as it does in
            // CommentListAdapter.
            Glide.with(mContext).load(Utils.getImagePath(entity.getProductImagePath())).into(imgGoodsPicture);
        }else{
            Glide.with(mContext).load((String) null).into(imgGoodsPicture);
        }
        // The price is shown after the ¥ sign exactly as getProductPrice returns it, with no
        // formatting.
        tvGoodsTotal.setText("\u00a5"+entity.getProductPrice());
        return convertView;
    }
}
