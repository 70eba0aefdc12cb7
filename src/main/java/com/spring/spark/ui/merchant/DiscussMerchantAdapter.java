/*
 * Binds each comment row to a commenter avatar, the member phone shown as the name, the content,
 * the time and an optional photo grid. The constructor keeps the caller's list itself, so rows
 * added by the activity and rows replaced through setData live in the same list. When a comment
 * has a comma-separated picture path, initGridView turns it into entries for a fresh
 * EvaluateGridAdapter on that row's grid.
 */
package com.spring.spark.ui.merchant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.DiscussMerchantEntity;
import com.spring.spark.entity.EvaluateGridEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.ui.home.EvaluateGridAdapter;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论列表adapter
 */

public class DiscussMerchantAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Assignment shares the caller's list, so setData's clear and addAll are visible to the
     * activity too.
     */
    private List<DiscussMerchantEntity.DataBean> itemList;

    /**
     * Holds only the grid adapter built most recently; each row with pictures gets a new one.
     */
    private EvaluateGridAdapter adapter;

    public DiscussMerchantAdapter(Activity context, List<DiscussMerchantEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setData(List<DiscussMerchantEntity.DataBean> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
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
    public View getView(int position, View view, ViewGroup parent) {
        // Stays null when the entry at this position is null, and that null is what getView
        // returns.
        View itemView = null;
        DiscussMerchantEntity.DataBean entity = itemList.get(position);
        if (entity != null) {
            if (view == null) {
                // A recycled row is reused as it is; only a new row is inflated.
                view = inflater.inflate(R.layout.item_discuss_merchant, null);
            }

            // Child views are looked up through ViewHolder.get each time the row is bound.
            ImageView imgDiscussPic = (ImageView) ViewHolder.get(view, R.id.img_discuss_pic);
            MTextView tvDiscussPetname = (MTextView) ViewHolder.get(view, R.id.tv_discuss_petname);
            MTextView tvTime = (MTextView) ViewHolder.get(view, R.id.tv_time);
            RTextView tvDiscussContent = (RTextView) ViewHolder.get(view, R.id.tv_discuss_content);
            MyGridView gridView = (MyGridView) ViewHolder.get(view, R.id.discuss_gridview);

            // With no photo the image is cleared, so a recycled row does not keep the previous
            // member's image; the grid below behaves the same way.
            if (!Utils.isStringEmpty(entity.getMemPhoto())) {
                Glide.with(mContext).load(entity.getMemPhoto()).into(imgDiscussPic);
            } else {
                Glide.with(mContext).load((String) null).into(imgDiscussPic);
            }

            tvDiscussPetname.setText(entity.getMemPhone());
            tvDiscussContent.setText(entity.getContent());
            tvTime.setText(entity.getAddTime());
            if (!Utils.isStringEmpty(entity.getPicPath())) {
                initGridView(gridView, entity.getPicPath());
            } else {
                // Clearing the adapter keeps a recycled row from showing another comment's photos.
                gridView.setAdapter(null);
            }
            // The row view's id becomes its list position.
            view.setId(position);
            itemView = view;
        }
        return itemView;
    }

    private void initGridView(MyGridView grid, String urlPath) {
        if (!Utils.isStringEmpty(urlPath)) {
            List<EvaluateGridEntity> dataList = new ArrayList<>();
            // Each comma-separated piece becomes one grid entry passed through Utils.getImagePath;
            // for example "a.jpg,b.jpg" gives two entries. String.split drops trailing empty
            // pieces, so "a.jpg," gives one entry.
            String[] strValue = urlPath.split(",");
            for (int i = 0; i < strValue.length; i++) {
                EvaluateGridEntity entity = new EvaluateGridEntity();
                entity.setImgURL(Utils.getImagePath(strValue[i].toString()));
                dataList.add(entity);
            }
            // Sizes the grid to wrap its content, replacing whatever layout params the row
            // inflated with.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            grid.setLayoutParams(lp);
            adapter = new EvaluateGridAdapter(mContext);
            adapter.setData(dataList);
            grid.setAdapter(adapter);
        }
    }

}
