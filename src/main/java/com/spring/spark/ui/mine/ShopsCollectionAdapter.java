/*
 * Binds the rows of the favorited-shop list, showing each shop's logo, name, type and address from
 * the list passed in. The adapter keeps that list, not a copy, so the owner updates it and then
 * notifies the adapter. Rows are reused through the recycled view and looked up with
 * ViewHolder.get.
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
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * 商家收藏列表适配器
 */

public class ShopsCollectionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The same list the caller passed in. getCount treats a null list as empty.
     */
    private List<ShopCollectionEntity.DataBean> itemList;

    public ShopsCollectionAdapter(Context context, List<ShopCollectionEntity.DataBean> dataList){
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() { return itemList == null ? 0 : itemList.size(); }

    @Override
    public Object getItem(int i) { return itemList.get(i); }

    @Override
    public long getItemId(int i) {
        return i;
    }  //返回列表索引

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returned as null when the entry at position i is null.
        View itemView = null;
        final ShopCollectionEntity.DataBean entity = itemList.get(i);
        if (entity != null){
            if (view == null) {
                // Inflated with no parent only when there is no recycled row to reuse.
                view = inflater.inflate(R.layout.item_shop_listview, null);
            }

            ImageView imgCommPicture = (ImageView) ViewHolder.get(view, R.id.img_comm_picture);
            MTextView tvShopName = (MTextView)ViewHolder.get(view, R.id.tv_shop_name);
            RTextView tvShopType = (RTextView)ViewHolder.get(view, R.id.tv_shop_type);
            RTextView tvShopAddress = (RTextView)ViewHolder.get(view, R.id.tv_shop_address);

            view.setId(i);  //指定View ViewId等于 索引id

            // Without a logo the image is cleared, so a reused row does not keep another shop's
            // picture.
            if (!Utils.isStringEmpty(entity.getShopLogo())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getShopLogo())).into(imgCommPicture);
            } else {
                Glide.with(mContext).load((String) null).into(imgCommPicture);
            }
            // The three text fields are set on every bind, overwriting whatever a reused row
            // showed before.
            tvShopName.setText(entity.getShopName());
            tvShopType.setText(entity.getShopType());

            tvShopAddress.setText(entity.getShopAddress());
            itemView = view;
        }
        return  itemView;
    }
}
