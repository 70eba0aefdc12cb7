/*
 * Backs a grid of evaluation photos. setData copies a list of image entries into the adapter's own
 * list and refreshes the grid. getView fills each cell by loading the entry's URL with Glide,
 * reusing a cell view the grid passes back.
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
import com.spring.spark.entity.EvaluateGridEntity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 评价中的上传照片
 */

public class EvaluateGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<EvaluateGridEntity> itemList;
    private LayoutInflater inflater;
    /**
     * One third of Utils.getWidth(mContext) after taking away 99dp; for a width of 1080 with 99dp
     * equal to 297 pixels it is (1080 - 297) / 3 = 261.
     */
    private int wh;

    public EvaluateGridAdapter(Context context) {
        mContext = context;
        itemList = new ArrayList<>();
        wh = (Utils.getWidth(mContext) - Utils.dp2Px(mContext, 99)) / 3;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<EvaluateGridEntity> list) {
        // Copies rather than keeps the caller's list, so later changes to that list reach the grid
        // only through another setData call.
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        EvaluateGridEntity entity = itemList.get(position);
        if (null != entity) {
            if (null == view) {
                view = inflater.inflate(R.layout.item_evaluate_grid, null);
            }
            ImageView imgPicture = ViewHolder.get(view, R.id.image_grid);
            // Each bind overwrites the row view's id with its position.
            view.setId(position);
            // With an empty URL no load is started, and a reused cell keeps the image it already
            // showed.
            if (!Utils.isStringEmpty(entity.getImgURL())) {
                Glide.with(mContext).load(entity.getImgURL()).into(imgPicture);
            }
            return view;
        }
        return null;
    }
}
