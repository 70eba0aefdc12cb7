/*
 * Shows products in grid cells, each with an image, a title from getAstitle, content from getTitle
 * and a mark from getDigest. The adapter owns its own list, which starts empty and is filled only
 * through setData. setData swaps in new entries and asks the grid to redraw.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：产品列表GridView网格展示适配器
 */
public class ProductGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<BannerListEntity.DataBean> itemList;// 条目信息
    private LayoutInflater inflater;

    public ProductGridAdapter(Context context) {
        this.mContext = context;
        this.itemList = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the adapter's entries with copies of those in list and then notifies the grid. list
     * must not be null, since ArrayList.addAll throws on null. Later edits to the caller's list
     * are not shown until setData is called again.
     */
    public void setData(List<BannerListEntity.DataBean> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // itemList is created in the constructor and never reassigned, so the count is simply its
        // size. That size is 0 before the first setData.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads straight from the list, so position must be below getCount().
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they are not stable across calls to setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerListEntity.DataBean entity = itemList.get(position);

        if (entity == null) {
            return null;
        }
        // The image is cleared when getFilePath is empty, so a reused cell does not keep the last
        // product's picture.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_gridview, null);
        }
        ImageView imgPicture = ViewHolder.get(convertView, R.id.img_product_picture);
        MTextView tvTitle = ViewHolder.get(convertView, R.id.tv_product_title);
        RTextView tvContent = ViewHolder.get(convertView, R.id.tv_product_content);
        MTextView tvMark = ViewHolder.get(convertView, R.id.tv_product_mark);
        // All three text fields are overwritten on every bind, so a reused cell never keeps the
        // previous product's text.
        tvTitle.setText(entity.getAstitle());
        tvContent.setText(entity.getTitle());
        tvMark.setText(entity.getDigest());
        if (!Utils.isStringEmpty(entity.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgPicture);
        } else {
            Glide.with(mContext).load((String) null).into(imgPicture);
        }
        // The cell's view ID becomes its current position each time it is bound.
        convertView.setId(position);

        return convertView;
    }
}
