/*
 * Adapter that shows the activity's item list. Each row shows the item's image loaded with Glide
 * over a translucent background, plus its title. The list is held by reference, so rows change
 * when the owning activity edits that list and calls notifyDataSetChanged.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class HatchListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Same instance passed to the constructor, not a copy.
     */
    private List<BannerListEntity.DataBean> itemList;

    public HatchListAdapter(Context context, List<BannerListEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties and refills the shared list, so the caller's list changes too; if data is itemList
     * itself, clear empties it before addAll and nothing is left.
     */
    public void setData(List<BannerListEntity.DataBean> data) {
        itemList.clear();
        itemList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BannerListEntity.DataBean itemInfo = itemList.get(position);
        if (itemInfo == null) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // A new row is inflated only when no recycled view is given; otherwise the old row is
            // reused and every field below is overwritten.
            view = inflater.inflate(R.layout.item_hatch_listview, null);
        }

        LinearLayout layoutHatch = (LinearLayout) ViewHolder.get(view, R.id.layout_hatch_bg);
        ImageView imgHatch = (ImageView) ViewHolder.get(view, R.id.img_hatch);
        BTextView tvHatchTitle = (BTextView) ViewHolder.get(view, R.id.tv_hatch_title);

        // When the path is empty a null model is loaded, which cancels any earlier request and
        // clears the recycled row's previous image.
        if (!Utils.isStringEmpty(itemInfo.getFilePath())) {
            Glide.with(mContext)
                    .load(Utils.getImagePath(itemInfo.getFilePath()))
                    .into(imgHatch);
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .into(imgHatch);
        }
        // mutate gives this row its own drawable state, so alpha 80 of 255 does not spread to
        // other views that share the same background drawable.
        layoutHatch.getBackground().mutate().setAlpha(80);
        // Draws the background layout above its sibling views in the row.
        layoutHatch.bringToFront();

        tvHatchTitle.setText(itemInfo.getTitle());

        // The view id becomes the row position, for example 4 for the fifth row.
        view.setId(position);

        return view;
    }
}
