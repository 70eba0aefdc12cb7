/*
 * Adapter that shows the activity's enterprise list. Each row shows only the item's image, loaded
 * with Glide into the same row layout and image view that HatchListAdapter uses. The list is held
 * by reference, so the activity's edits show after notifyDataSetChanged.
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
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class IncubatingEnterpriseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Same instance the activity fills, not a copy.
     */
    private List<BannerListEntity.DataBean> itemList;
    private LayoutInflater inflater;

    public IncubatingEnterpriseAdapter(Context context, List<BannerListEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position itself, for example 0 for the first row.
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
            // Inflated only when no recycled view is given; a reused row has its image replaced
            // below.
            view = inflater.inflate(R.layout.item_hatch_listview, null);
        }

        ImageView imgHatch = (ImageView) ViewHolder.get(view, R.id.img_hatch);

        // An empty path loads nothing, so a recycled row does not keep showing its old image.
        if (!Utils.isStringEmpty(itemInfo.getFilePath())) {
            Glide.with(mContext)
                    .load(Utils.getImagePath(itemInfo.getFilePath()))
                    .into(imgHatch);
        } else {
            Glide.with(mContext)
                    .load((String) null)
                    .into(imgHatch);
        }

        // The view id becomes the row position.
        view.setId(position);

        return view;
    }
}
