/*
 * Feeds a plain list or grid of recommended goods, binding each item's name, price and picture
 * into an item_recycler_gridview row. setData replaces the adapter's own list with the given items
 * and refreshes the view, and getView reads from that list and reuses recycled rows.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ClassifyGoodsListEntity.DataBean;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseAdapter {

    /**
     * 数据来源
     */
    private List<DataBean> itemList;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 加载布局
     */
    private LayoutInflater inflater;

    public ShoppingCarAdapter(Context context) {
        this.mContext = context;
        // The list starts empty, so getCount returns 0 until setData is called.
        itemList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<DataBean> list) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setData is called again.
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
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
        DataBean entity = itemList.get(position);
        View v = null;
        if (entity != null) {
            if (convertView == null) {
                // There is no view holder, so the three child views are looked up with
                // findViewById on every bind, whether the row is new or recycled.
                v = inflater.inflate(R.layout.item_recycler_gridview, null);
            } else {
                v = convertView;
            }
            RTextView tvRecommendName = (RTextView) v.findViewById(R.id.tv_recommend_name);
            MTextView tvRecommendPrice = (MTextView) v.findViewById(R.id.tv_recommend_price);
            ImageView imgRecommendPicture = (ImageView) v.findViewById(R.id.img_recommend_picture);

            v.setId(position);
            tvRecommendName.setText(entity.getName());
            tvRecommendPrice.setText("¥" + entity.getPrice());
            // Without a file path any pending load is cancelled and the recycled image view is cleared.
            if (!Utils.isStringEmpty(entity.getFilePath())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgRecommendPicture);
            } else {
                Glide.with(mContext).load((String) null).into(imgRecommendPicture);
            }
        }
        return v;
    }
}
