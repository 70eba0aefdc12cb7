/*
 * Contract for one row of an order list: its layout resource, its built view and whether it is
 * clickable.
 */
package com.spring.spark.ui.mine.handle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface IOrderListContent {

    int getLayout();

    View getView(Context context, View view, LayoutInflater inflater);

    boolean isClickable();
}
