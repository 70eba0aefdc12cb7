/*
 * Binds review entries to list rows. Each row shows an avatar loaded with Glide, the getMemPhone
 * value in the name view, the review text, and a nested grid of pictures built from a
 * comma-separated picPath. The two-argument constructor keeps the caller's list, so changes made
 * there appear after notifyDataSetChanged. Rows reuse convertView, and each field is set again on
 * every bind so a recycled row shows nothing from its previous entry.
 */
package com.spring.spark.ui.home;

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
import com.spring.spark.entity.EvaluateGridEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称：Spark 类描述： 商品评价适配器
 */
public class EvaluateListAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluateListEntity.DataBean> itemList;
    /**
     * Holds the grid adapter built most recently by initGridView; each row with pictures gets a
     * new one, which replaces this value.
     */
    private EvaluateGridAdapter adapter;
    private LayoutInflater inflater;

    public EvaluateListAdapter(Context context) {
        mContext = context;
        // This constructor starts with its own empty list, which setData fills.
        itemList = new ArrayList<EvaluateListEntity.DataBean>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public EvaluateListAdapter(Activity activity, List<EvaluateListEntity.DataBean> dataList) {
        mContext = activity;
        // Stores the caller's list reference, so the activity and this adapter read and change the
        // same list.
        itemList = dataList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<EvaluateListEntity.DataBean> list) {
        // Empties the list in place; with the two-argument constructor this also empties the
        // caller's list.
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
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 条目为空时返回null
        View itemView = null;
        EvaluateListEntity.DataBean entity;
        entity = itemList.get(position);
        // A null entry skips binding, and the method returns null for that position.
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_goods_evaluate, null);
            }
            ImageView imgLogo = (ImageView) ViewHolder.get(convertView,
                    R.id.img_evaluate_pic);
            MTextView tvPetname = (MTextView) ViewHolder.get(convertView,
                    R.id.tv_evaluate_petname);
            RTextView tvContent = (RTextView) ViewHolder.get(convertView,
                    R.id.tv_evaluate_content);
            MyGridView grid = (MyGridView) ViewHolder.get(convertView,
                    R.id.evaluate_gridview);
            // When there is no photo, a null model clears the image left by the previous entry.
            if (!Utils.isStringEmpty(entity.getMemPhoto())) {
                Glide.with(mContext)
                        .load(entity.getMemPhoto())
                        .into(imgLogo);
            } else {
                Glide.with(mContext).load((String) null).into(imgLogo);
            }
            tvPetname.setText(entity.getMemPhone());
            tvContent.setText(entity.getContent());
            // When there is no picPath, the grid adapter from a recycled row's previous entry is
            // removed.
            if (!Utils.isStringEmpty(entity.getPicPath())) {
                initGridView(grid, entity.getPicPath());
            } else {
                grid.setAdapter(null);
            }
            // The view id is set to the current position, so a recycled view takes the id of each
            // new position it shows.
            convertView.setId(position);
            itemView = convertView;
        }
        return itemView;
    }

    private void initGridView(MyGridView grid, String urlPath) {
        if (!Utils.isStringEmpty(urlPath)) {
            List<EvaluateGridEntity> dataList = new ArrayList<EvaluateGridEntity>();
            // Splits on commas, so "a.jpg,b.jpg" gives two grid entries; String.split drops
            // trailing empty pieces, so "a.jpg," gives only one.
            String[] strValue = urlPath.split(",");
            for (int i = 0; i < strValue.length; i++) {
                EvaluateGridEntity entity = new EvaluateGridEntity();
                // Each piece goes through Utils.getImagePath before it is stored as the image URL.
                entity.setImgURL(Utils.getImagePath(strValue[i].toString()));
                dataList.add(entity);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout params are set again on every bind, sizing the grid to its content.
            grid.setLayoutParams(lp);
            adapter = new EvaluateGridAdapter(mContext);
            adapter.setData(dataList);
            grid.setAdapter(adapter);
        }
    }
}
