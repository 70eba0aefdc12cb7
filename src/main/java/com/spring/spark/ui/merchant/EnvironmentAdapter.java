/*
 * Shows one image per environment entry in a RecyclerView, inflating item_hatch_listview for each
 * holder. The adapter keeps the caller's list, so its size and contents are read again on every
 * count and bind. Each image URL passes through Utils.getImagePath before Glide loads it.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.EnvironmentEntity;
import com.spring.spark.utils.Utils;

import java.util.List;

/**
 * 描述：商家环境adapter
 */

public class EnvironmentAdapter extends RecyclerView.Adapter<EnvironmentAdapter.EnvironmentViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller rather than copied; any change to it needs a notify call to be shown.
     */
    private List<EnvironmentEntity> dataList;

    public EnvironmentAdapter(Context context, List<EnvironmentEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public EnvironmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the inflated row itself, while the parent
        // still supplies the layout params.
        return new EnvironmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hatch_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(EnvironmentViewHolder holder, int position) {
        EnvironmentEntity entity = dataList.get(position);
        // A null entry leaves the holder untouched, so it keeps whatever image it last showed.
        if (entity != null) {
            // Items with no image URL load nothing, so a reused holder's image is cleared.
            if (!Utils.isStringEmpty(entity.getImageURL())) {
                Glide.with(mContext).load(Utils.getImagePath(entity.getImageURL())).into(holder.imgRecommendPicture);
            } else {
                Glide.with(mContext).load((String) null).into(holder.imgRecommendPicture);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    public class EnvironmentViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgRecommendPicture;

        public EnvironmentViewHolder(View itemView) {
            super(itemView);
            imgRecommendPicture = (ImageView) itemView.findViewById(R.id.img_hatch);
        }
    }
}
