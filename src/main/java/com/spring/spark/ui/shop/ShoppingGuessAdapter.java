/*
 * Feeds a grid of ShoppingGuessEntity cells. setData copies a list into the adapter's own list and
 * refreshes the view. getView reuses or inflates a cell, fetches its two text views through the
 * ViewHolder tag cache, and writes the name and a yen-prefixed price.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.R;
import com.spring.spark.entity.ShoppingGuessEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢网格：每格显示商品名称和价格。
 */
public class ShoppingGuessAdapter extends BaseAdapter {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private List<ShoppingGuessEntity> itemList;
    private LayoutInflater inflater;

    public ShoppingGuessAdapter(Context context) {
        this.itemList = new ArrayList<ShoppingGuessEntity>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ShoppingGuessEntity> list) {
        // Clear followed by addAll replaces the whole content rather than appending to it.
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_guess, parent, false);
        }
        MTextView tvGuessName = ViewHolder.get(convertView, R.id.tv_guess_name);
        MTextView tvGuessPrice = ViewHolder.get(convertView, R.id.tv_guess_price);
        ShoppingGuessEntity entity = itemList.get(position);
        tvGuessName.setText(entity.getName());
        tvGuessPrice.setText("¥" + entity.getPrice());
        return convertView;
    }
}
