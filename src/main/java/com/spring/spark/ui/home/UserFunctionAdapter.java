/*
 * Backs a grid of icon-and-name cells from a private list of UserFunctionEntity. setData replaces
 * that list's contents and redraws, getView binds one entity per cell, and getItem returns the
 * entity at a position.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.entity.UserFunctionEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面功能网格：每格一个图标和名称；getItem 返回 UserFunctionEntity。
 */
public class UserFunctionAdapter extends BaseAdapter {

    private List<UserFunctionEntity> itemList;
    private LayoutInflater inflater;

    public UserFunctionAdapter(Context context) {
        // The adapter keeps its own list, so setData copies entries in and later changes to the
        // caller's list are not seen.
        this.itemList = new ArrayList<UserFunctionEntity>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<UserFunctionEntity> list) {
        itemList.clear();
        // A null list throws here, because ArrayList.addAll rejects null; an empty list leaves an
        // empty grid.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_function, parent, false);
        }
        // Child views are looked up on the recycled row each time, so a row inflated once is
        // rebound for every position it later shows.
        ImageView imgFunction = ViewHolder.get(convertView, R.id.img_function_picture);
        MTextView tvFunction = ViewHolder.get(convertView, R.id.tv_function_name);
        UserFunctionEntity entity = itemList.get(position);
        // getImageURL is passed to setImageResource, so it must hold a drawable resource id rather
        // than a web address.
        imgFunction.setImageResource(entity.getImageURL());
        tvFunction.setText(entity.getName());
        return convertView;
    }
}
