/*
 * Renders each entry of the list it is given as a row with an image, title, astitle, publish time
 * and author. The list object is the activity's dataList, so rows show whatever the activity has
 * added before it calls notifyDataSetChanged. Rows reuse the recycled view, and child views are
 * fetched through ViewHolder.get on every bind.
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
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class PlatformInforListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<BannerListEntity.DataBean> itemList;

    public PlatformInforListAdapter(Context context,List<BannerListEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null entry still returns the row view, but nothing is bound, so a recycled row keeps
        // the previous entry's content.
        final BannerListEntity.DataBean mHeadlineBean = itemList.get(position);
        if (view == null) {
            // Inflating with a null parent means the root layout params from the row layout are
            // not applied.
            view = inflater.inflate(R.layout.item_platform_infolist, null);
        }

        ImageView imgInfoPicture = (ImageView) ViewHolder.get(view, R.id.img_info_picture);
        MTextView tvInfoTitle = (MTextView) ViewHolder.get(view, R.id.tv_info_title);
        RTextView tvInfoContent = (RTextView) ViewHolder.get(view, R.id.tv_info_content);
        RTextView tvInfoDatetime = (RTextView) ViewHolder.get(view, R.id.tv_info_datetime);
        RTextView tvInfoUnits = (RTextView) ViewHolder.get(view, R.id.tv_info_units);

        view.setId(position);

        if (mHeadlineBean != null) {
            // A row with no file path has its image cleared.
            if (!Utils.isStringEmpty(mHeadlineBean.getFilePath())){
                Glide.with(mContext).load(Utils.getImagePath(mHeadlineBean.getFilePath())).into(imgInfoPicture);
            } else {
                Glide.with(mContext).load((String) null).into(imgInfoPicture);
            }
            tvInfoTitle.setText(mHeadlineBean.getTitle());
            tvInfoContent.setText(mHeadlineBean.getAstitle());
            tvInfoDatetime.setText(mHeadlineBean.getPubTime());
            tvInfoUnits.setText(mHeadlineBean.getAuthor());
        }
        return view;
    }
}
