/*
 * Binds each entry of a list it shares with its owner to an item_distribution row showing avatar,
 * nickname, phone and time. The list is held by reference, not copied, so the owner changes it and
 * then calls notifyDataSetChanged. getView reads the entry at the given position and fills either
 * a recycled row or a newly inflated one.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.DistributionEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.CircleImageView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class DistributionAdapter extends BaseAdapter {
    private Context mContext;
    private List<DistributionEntity.DataBean> itemList;
    private LayoutInflater inflater;


    public DistributionAdapter(Context context,List<DistributionEntity.DataBean> dataList){
        mContext=context;
        // Kept by reference, because DistributionActivity clears and appends to this same list.
        itemList=dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null?0:itemList.size();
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
        DistributionEntity.DataBean entity=itemList.get(position);
        // A null entry produces a null view rather than a row.
        if(entity==null){
            return null;
        }
        if(convertView==null){
            // A row is inflated only when none is offered for reuse. Otherwise the earlier row's
            // views are refilled below, which is why every field is set on each call.
            convertView= inflater.inflate(R.layout.item_distribution,null);
        }
        CircleImageView mCircleDistribution=ViewHolder.get(convertView,R.id.circle_distribution);
        MTextView mTvDistributionPetname=ViewHolder.get(convertView,R.id.tv_distribution_petname);
        MTextView mTvDistributionPhone=ViewHolder.get(convertView,R.id.tv_distribution_phone);
        MTextView mTvDistributionTime=ViewHolder.get(convertView,R.id.tv_distribution_time);

        mTvDistributionPetname.setText(entity.getNickName());
        mTvDistributionPhone.setText(entity.getMemberPhone());
        mTvDistributionTime.setText(entity.getTime());

        // With no head image a null model is loaded, so a recycled row drops any earlier avatar.
        if(!Utils.isStringEmpty(entity.getHeadImage())){
            // The head image string goes to Glide as given, without the Utils.getImagePath step
            // that the other adapters here apply to their paths.
            Glide.with(mContext).load(entity.getHeadImage()).into(mCircleDistribution);
        }else{
            Glide.with(mContext).load((String) null).into(mCircleDistribution);
        }

        convertView.setId(position);
        return convertView;
    }
}
