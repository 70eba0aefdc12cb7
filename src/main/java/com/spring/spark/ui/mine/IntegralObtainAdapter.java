/*
 * Binds IntegralListEntity.DataBean entries into item_available_obtain rows for a ListView. The
 * list is the caller's own instance, held by reference, so the fragment's adds and clears show up
 * after notifyDataSetChanged. getView reuses convertView when one is offered and finds child views
 * through ViewHolder.get.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.R;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class IntegralObtainAdapter extends BaseAdapter {

    private List<IntegralListEntity.DataBean> itemList;
    private LayoutInflater inflater;
    private Context mContext;


    public IntegralObtainAdapter(Context context, List<IntegralListEntity.DataBean> dataList) {
        this.mContext = context;
        itemList = dataList;
        inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list counts as zero rows, so the adapter can be set before any data exists.
        return (itemList == null) ? 0 : itemList.size();
    }

    public Object getItem(int position) {
        return itemList.get(position);
    }

    public long getItemId(int position) {
        // The id is simply the position, so it is not stable across reloads.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        IntegralListEntity.DataBean entity = itemList.get(position);

        if (entity != null) {
            // A recycled row is reused as is; only inflating a fresh row touches the layout.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.item_available_obtain, null);
            }else {
                rowView = convertView;
            }

            BTextView tvObtainTitle = (BTextView) ViewHolder.get(rowView,R.id.tv_obtain_title);
            MTextView tvObtainDate = (MTextView) ViewHolder.get(rowView,R.id.tv_obtain_date);
            BTextView tvObtainPoints = (BTextView)ViewHolder.get(rowView,R.id.tv_obtain_points);
            RTextView tvObtainPrice = (RTextView)ViewHolder.get(rowView,R.id.tv_obtain_price);

            // Each bind overwrites the row's view id with its current position.
            rowView.setId(position);
            tvObtainDate.setText(entity.getOptime());
            // The text is the entry's type, a full-width colon, a yuan sign and the amount as
            // String.valueOf renders it.
            tvObtainPrice.setText(entity.getType()+"："+"¥"+String.valueOf(entity.getAmount()));

        }
        return rowView;
    }

}
