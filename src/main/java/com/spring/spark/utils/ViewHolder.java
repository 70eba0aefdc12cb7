/*
 * Caches child views per item view. The first lookup of an id calls findViewById and stores the
 * result in a SparseArray kept as the view's tag, and later lookups read from that array.
 */
package com.spring.spark.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 适配器通用 ViewHolder：子控件缓存在 convertView 的 tag（SparseArray）里。
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag must hold nothing else, because any other object stored there fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
