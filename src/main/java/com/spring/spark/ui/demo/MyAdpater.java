/*
 * Feeds one VLayout section. DelegateAdapter asks onCreateLayoutHelper how to place the section,
 * then creates and binds rows from the list passed in. The list is held by reference, so items the
 * caller adds appear after a notify call on this adapter.
 */
package com.spring.spark.ui.demo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.spring.spark.R;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.fonts.RTextView;

import java.util.List;

/**
 * VLayout的适配器
 */

public class MyAdpater extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper helper;
    private List<ClassifyTypeEntity.DataBean> datalist;
    private LayoutInflater inflater;

    public MyAdpater(Context context, LayoutHelper layoutHelper, List<ClassifyTypeEntity.DataBean> datalist) {
        // The inflater is taken from the context once and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.helper = layoutHelper;
        this.context = context;
        this.datalist = datalist;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // The helper given to the constructor decides how DelegateAdapter places this section's
        // rows.
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_class_listview without attaching it; RecyclerView attaches it
        // later.
        return new ViewHolder(inflater.inflate(R.layout.item_class_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Shows the item name followed by its position in this adapter, so "aaaaa" at position 2
        // reads "aaaaa2".
        holder1.title.setText(datalist.get(position).getName() + position);
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the referenced list; changes show only after a notify call.
        return datalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding needs no findViewById.
         */
        private RTextView title;

        public ViewHolder(View view) {
            super(view);
            title = (RTextView) view.findViewById(R.id.tv_class_title);
        }
    }
}
