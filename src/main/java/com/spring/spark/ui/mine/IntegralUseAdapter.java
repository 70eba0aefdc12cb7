/*
 * Binds IntegralListEntity.DataBean entries into item_available_use rows for a ListView. The list
 * is held by reference, so changes made by IntegralUseFragment appear after notifyDataSetChanged.
 * Rows are recycled through convertView, and child views are found through ViewHolder.get.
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

public class IntegralUseAdapter extends BaseAdapter {

    private List<IntegralListEntity.DataBean> itemList;
    private LayoutInflater inflater;
    private Context mContext;


    public IntegralUseAdapter(Context context, List<IntegralListEntity.DataBean> dataList) {
        this.mContext = context;
        itemList = dataList;
        inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list gives zero rows.
        return (itemList == null) ? 0 : itemList.size();
    }

    public Object getItem(int position) {
        return itemList.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows are cleared or reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        IntegralListEntity.DataBean entity = itemList.get(position);

        if (entity != null) {
            // A fresh row is inflated only when no recycled view is offered.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.item_available_use, null);
            }else {
                rowView = convertView;
            }

            BTextView tvUseTitle = (BTextView) ViewHolder.get(rowView,R.id.tv_use_title);
            MTextView tvUseDate = (MTextView) ViewHolder.get(rowView,R.id.tv_use_date);
            BTextView tvUsePoints = (BTextView)ViewHolder.get(rowView,R.id.tv_use_points);
            RTextView tvUsePrice = (RTextView)ViewHolder.get(rowView,R.id.tv_use_price);

            // The row's view id is reset to the current position on every bind.
            rowView.setId(position);
            tvUseDate.setText(entity.getOptime());
            // Unlike IntegralObtainAdapter, the label here is fixed text rather than the entry's
            // type, followed by a yuan sign and the amount.
            tvUsePrice.setText("消费："+"¥"+String.valueOf(entity.getAmount()));

        }
        return rowView;
    }

}
