/*
 * Shows one page of a shared menu list in a grid. Each instance gets the whole list plus a page
 * index and page size, and maps its local grid positions onto the slice of the list that page
 * covers. Each cell shows that entry's name and icon resource.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.entity.MenuTypeEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class IntegralGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Zero-based page this grid shows; with pageSize it fixes the first list index as pageIndex *
     * pageSize.
     */
    private int pageIndex;// 页码
    private List<MenuTypeEntity> itemList;
    private LayoutInflater inflater;
    private int pageSize;

    public IntegralGridAdapter(Context context, List<MenuTypeEntity> gridDatas, int pageIndex, int pageSize) {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        itemList = gridDatas;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Clears and refills the list object passed to the constructor, so the caller's list changes
     * too, as does every other page adapter built on the same list.
     */
    public void setData(List<MenuTypeEntity> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A full page unless this is the last page. With 19 items and pageSize 8, page 0 gives 19
        // > 8, so 8; page 2 gives 19 > 24 false, so 19 - 16 = 3. With exactly 16 items, page 1
        // gives 16 - 8 = 8.
        return ((itemList.size() > ((pageIndex + 1) * pageSize)) ? pageSize
                : (itemList.size() - (pageIndex * pageSize)));
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Local position plus the page offset; page 1, position 2 with pageSize 8 reads list index
        // 10.
        int pos = position + pageIndex * pageSize;
        if (view == null) {
            view = inflater.inflate(R.layout.item_integral_gridview, null);
        }
        ImageView imgIntegralMenu = ViewHolder.get(view, R.id.img_integral_menu);
        RTextView tvIntegralTitle = ViewHolder.get(view, R.id.tv_integral_title);
        tvIntegralTitle.setText(itemList.get(pos).getName());
        imgIntegralMenu.setImageResource(itemList.get(pos).getIconRes());
        return view;
    }
}
