/*
 * List adapter that shows charity entries as rows with title, publish time, author and an image
 * loaded through Glide from the entry's file path. It reads the list given to its constructor
 * directly, so the owning screen edits that list and then calls notifyDataSetChanged.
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
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class LoveWelfareListAdapter extends BaseAdapter {

    private Context context;

    private List<BannerListEntity.DataBean> itemList;

    private LayoutInflater inflater;

    public LoveWelfareListAdapter(Context context, List<BannerListEntity.DataBean> dataList) {
        this.context = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before any data arrives.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it is not stable across refreshes that reorder
        // entries.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        BannerListEntity.DataBean entity = itemList.get(position);
        if (entity == null) {
            return null;
        }
        // Reuses the recycled row when the list supplies one, and inflates a new row only when it
        // does not.
        if (view == null) {
            view = inflater.inflate(R.layout.item_love_listview, null);
        }
        MTextView tvLoveTitle = ViewHolder.get(view, R.id.tv_love_title);
        MTextView tvLoveCompany = ViewHolder.get(view, R.id.tv_love_company);
        MTextView tvLoveDatetime = ViewHolder.get(view, R.id.tv_love_datetime);
        ImageView imgLovePicture = ViewHolder.get(view, R.id.img_love_picture);
        tvLoveTitle.setText(entity.getTitle());
        tvLoveDatetime.setText(entity.getPubTime());
        tvLoveCompany.setText(entity.getAuthor());
        // The stored file path is turned into a loadable address by Utils.getImagePath before
        // Glide fetches it into the row's image view.
        Glide.with(context).load(Utils.getImagePath(entity.getFilePath())).into(imgLovePicture);
        view.setId(position);
        return view;
    }
}
