/*
 * Shows one page of the MenuTypeEntity list in a GridView, using the same page-window arithmetic
 * as MenuGridViewAdapter. MenuTypeAdapter creates one instance per page, and all of them share its
 * list. Each cell shows the item's name and passes getIconRes to Glide for every item.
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
import com.spring.spark.entity.MenuTypeEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class MenuTypeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<MenuTypeEntity> itemList;
    private int pageIndex;
    private int pageSize;

    public MenuTypeGridAdapter(Context context, List<MenuTypeEntity> dataList, int pageIndex, int pageSize) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.itemList = dataList;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Changes the list shared with MenuTypeAdapter and the other page adapters, but only this
     * adapter is notified.
     */
    public void setData(List<MenuTypeEntity> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The last page gets the remainder. For example, 13 items at pageSize 8 give 8 for page 0
        // and 13 - 8 = 5 for page 1.
        return (itemList.size() > (pageIndex + 1) * pageSize ? pageSize : (itemList.size() - pageIndex * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(pageIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, matching the index getItem reads.
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // compute the real index in the dataset
        position += pageIndex * pageSize;
        if (view == null) {
            view = inflater.inflate(R.layout.item_homemenu_grid, null);
        }
        ImageView imgHomepageMenu = ViewHolder.get(view, R.id.img_homepage_menu);
        RTextView tvHomepageTitle = ViewHolder.get(view, R.id.tv_homepage_title);
        tvHomepageTitle.setText(itemList.get(position).getName());
        Glide.with(mContext).load(itemList.get(position).getIconRes()).into(imgHomepageMenu);
        return view;
    }
}
