/*
 * Feeds one page of menu items to an AdapterView, showing a window of up to pageSize entries that
 * starts at pageIndex * pageSize in the given list. getCount, getItem, getItemId and getView all
 * apply that offset, so position 0 is the first item of the page. setData refills the held list
 * and redraws.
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
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * desc : 商家菜单适配器
 */

public class MerchantGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<MerchantMenuEntity.DataBean> itemList;
    private int pageIndex, pageSize;

    public MerchantGridAdapter(Context context, List<MerchantMenuEntity.DataBean> dataList, int pageIndex, int pageSize) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        // The caller's list is kept by reference, so setData also clears and refills the caller's
        // list.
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
        // Returns a full page while items remain beyond this page, otherwise the remainder.
        // Example: with 20 items and pageSize 8, pages 0 and 1 give 8 each and page 2 gives 20 −
        // 16 = 4.
        return itemList.size() > (pageIndex + 1) * pageSize ? pageSize : (itemList.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(pageIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in itemList, so ids stay distinct across pages.
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int newPosition = position + pageIndex * pageSize;
        MerchantMenuEntity.DataBean entity = itemList.get(newPosition);
        // Inflates a new row only when no view is handed back for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_gridview_menu, null);
        }
        ImageView imgMerchantMenu = ViewHolder.get(convertView, R.id.img_merchant_menu);
        RTextView tvMerchantTitle = ViewHolder.get(convertView, R.id.tv_merchant_title);
        tvMerchantTitle.setText(entity.getName());
        //加载图片
        if (!Utils.isStringEmpty(entity.getPhoneicon())) {
            Glide.with(mContext)
                    .load(Utils.getImagePath(entity.getPhoneicon()))
                    .into(imgMerchantMenu);
        }
        return convertView;
    }
}
