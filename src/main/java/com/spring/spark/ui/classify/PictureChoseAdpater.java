/*
 * Adapter for a list of chosen photos. getCount adds a trailing add cell while fewer than six
 * bitmaps are held, and getView binds each cell as either a photo with a delete button or the add
 * cell. Deleting only reports the position to DeletePictureCallBack; changing the list is left to
 * the caller.
 */
package com.spring.spark.ui.classify;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.spring.spark.R;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片选择网格：每张图片一格（带删除按钮），少于 6 张时末尾多一格"添加"。
 * 使用调用方的图片列表本身。
 */
public class PictureChoseAdpater extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so before setData the adapter shows only the add cell.
     */
    private List<Bitmap> bmpList = new ArrayList<Bitmap>();
    private int selectedPosition = -1;
    private DeletePictureCallBack callBack;

    public PictureChoseAdpater(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Bitmap> list) {
        this.bmpList = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnDeleteListener(DeletePictureCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // Example: 3 photos give 4 cells, the fourth being the add cell; 6 photos give 6 cells and
        // no add cell.
        return bmpList.size() < 6 ? bmpList.size() + 1 : bmpList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < bmpList.size() ? bmpList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_chose, parent, false);
        }
        ImageView imgPhoto = ViewHolder.get(convertView, R.id.img_picture_photo);
        TextView tvAdd = ViewHolder.get(convertView, R.id.tv_picture_add);
        TextView tvDelete = ViewHolder.get(convertView, R.id.tv_picture_delete);
        // The cell one past the last photo is the "add" cell; the caller opens the gallery on it.
        if (position == bmpList.size()) {
            // A recycled view may still carry an old bitmap, so the add cell clears it.
            imgPhoto.setImageBitmap(null);
            tvAdd.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        } else {
            imgPhoto.setImageBitmap(bmpList.get(position));
            tvAdd.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            // The listener is set on every bind, so a recycled view reports its current position
            // and not the one it was first built for.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // The position is an index into the bitmap list, because the photo cells
                        // come before the add cell.
                        callBack.setOnDeleteOnClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    public interface DeletePictureCallBack {
        void setOnDeleteOnClick(int position);
    }
}
