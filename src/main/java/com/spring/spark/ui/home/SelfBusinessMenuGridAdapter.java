/*
 * A BaseAdapter that exposes one page-sized window of a category list to a grid: page pageIndex
 * covers list indices from pageIndex * pageSize, up to pageSize items. getItem, getItemId and
 * getView all add that offset to the grid position. Each cell shows the category name, and an
 * image is loaded through Glide when the item has an image path.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class SelfBusinessMenuGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelfBusinSuperEntity.DataBean> itemList;
    private LayoutInflater inflater;
    private int pageIndex;
    private int pageSize;

    public SelfBusinessMenuGridAdapter(Context context, List<SelfBusinSuperEntity.DataBean> dataList, int pageIndex,
                                       int pageSize) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LogUtils.info("SelfBusinessMenuGridAdapter", String.valueOf(dataList.size()));
        this.mContext = context;
        this.itemList = dataList;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Clears and refills the list object passed to the constructor, so anything else holding that
     * same list sees the change too.
     */
    public void setData(List<SelfBusinSuperEntity.DataBean> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 17 items and a page size of 8: page 0 gives 8 because 17 > 8; page 1 gives 8
        // because 17 > 16; page 2 gives 17 - 16 = 1 because 17 > 24 is false.
        return itemList.size() > (pageIndex + 1) * pageSize ? pageSize :
                (itemList.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(pageIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int pos = position + pageIndex * pageSize;
        final SelfBusinSuperEntity.DataBean item = itemList.get(pos);
        if (convertView == null) {
            // A new cell is inflated only when there is no view to reuse.
            convertView = inflater.inflate(R.layout.item_homemenu_grid, null);
        }
        ImageView imgHomepageMenu = ViewHolder.get(convertView, R.id.img_homepage_menu);
        RTextView tvHomepageTitle = ViewHolder.get(convertView, R.id.tv_homepage_title);
        tvHomepageTitle.setText(item.getCategoryName());

        // Glide is called only when the item has a path, which is first resolved through
        // Utils.getImagePath.
        if (!Utils.isStringEmpty(item.getImgPath())) {
            Glide.with(mContext).load(Utils.getImagePath(item.getImgPath())).into(imgHomepageMenu);
        }
        return convertView;
    }
}
