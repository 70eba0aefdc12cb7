/*
 * Supplies one page of a merchant menu grid. Given the full list, a page index and a page size, it
 * shows only that page's slice to a GridView and turns each local position into an index in the
 * shared list. Each cell shows the item's name and, when an icon path is present, loads the icon
 * with Glide.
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
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class MenuGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so the clear and addAll in setData change it
     * for every holder of the same reference.
     */
    private List<MerchantMenuEntity.DataBean> itemList;
    private int pageIndex;
    private int pageSize;

    public MenuGridViewAdapter(Context context, List<MerchantMenuEntity.DataBean> dataList, int pageIndex, int pageSize) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.itemList = dataList;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void setData(List<MerchantMenuEntity.DataBean> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports the remainder. For example, 20
        // items with pageSize 8 give 8 for page 0 (20 > 8), and at page 2 the test 20 > 24 fails,
        // giving 20 - 16 = 4.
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
        // An empty icon path starts no Glide request; any other path goes through
        // Utils.getImagePath before loading.
        if (!Utils.isStringEmpty(itemList.get(position).getPhoneicon())) {
            Glide.with(mContext).load(Utils.getImagePath(itemList.get(position).getPhoneicon())).into(imgHomepageMenu);
        }
        return view;
    }
}
