/*
 * Backs a payment-password keypad grid. Each cell shows the "name" value of one map from the list
 * passed to setData, and two fixed positions get the delete-key background.
 */
package com.spring.spark.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.R;
import com.spring.spark.fonts.MTextView;

import java.util.ArrayList;
import java.util.Map;

public class PaymentPasswordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mContext;
    private ArrayList<Map<String, String>> valueList;

    public PaymentPasswordAdapter(Activity context) {
        this.mContext = context;
        // The adapter owns this list, and setData copies the given entries into it. Later changes
        // to the caller's list therefore show only after setData runs again.
        valueList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(ArrayList<Map<String, String>> list) {
        valueList.clear();
        valueList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_keyboard_gridview, null);
        }
        MTextView tvKeyValue = view.findViewById(R.id.tv_key_value);
        tvKeyValue.setText(valueList.get(position).get("name"));
        // Position 9 gets the delete-key background and is disabled, so it takes no touches.
        // Position 11 gets the same background but stays enabled.
        if (position == 9) {
            tvKeyValue.setBackgroundResource(R.drawable.bg_keyword_delete);
            tvKeyValue.setEnabled(false);
        }
        if (position == 11) {
            tvKeyValue.setBackgroundResource(R.drawable.bg_keyword_delete);
        }
        return view;
    }
}
