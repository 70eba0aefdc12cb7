/*
 * Renders IntegralAreaListEntity rows for a ListView. setData copies the given entries into the
 * adapter's own list and notifies the view. getView reuses convertView when it is given one, finds
 * the row's children through ViewHolder.get, writes the entity name into the count text and sets
 * the row view's id to its position.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.entity.IntegralAreaListEntity;
import com.spring.spark.fonts.RButton;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntegralAreaListAdapter extends BaseAdapter {

    private List<IntegralAreaListEntity> itemList;
    private Context context;
    private LayoutInflater inflater;

    public IntegralAreaListAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; setData fills it by copying, so the caller's list is not
        // kept.
        this.itemList = new ArrayList<IntegralAreaListEntity>();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<IntegralAreaListEntity> list) {
        // Clearing before addAll replaces the contents instead of appending; passing a null list
        // makes addAll throw.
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
        // The row id is simply the position, so ids change whenever the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        IntegralAreaListEntity entity = itemList.get(position);
        if (entity != null) {
            if (convertView == null) {
                // A new row is inflated only when the ListView has no recycled view to offer.
                view = inflater.inflate(R.layout.item_integrate_listview, null);
            } else {
                view = convertView;
            }
            ImageView imgIntegralPicture = ViewHolder.get(view, R.id.img_integral_picture);
            RTextView tvIntegralHead = ViewHolder.get(view, R.id.tv_integral_head);
            RTextView tvIntegralCount = ViewHolder.get(view, R.id.tv_integral_count);
            ImageView imgIntegralCount = ViewHolder.get(view, R.id.img_integral_count);
            RButton btnIntegralSubmit = ViewHolder.get(view, R.id.btn_integral_submit);


            tvIntegralCount.setText(entity.getName());
            // The row view's id is set to its position, so a recycled view's id is updated on each
            // bind.
            view.setId(position);
        }

        return view;
    }
}
