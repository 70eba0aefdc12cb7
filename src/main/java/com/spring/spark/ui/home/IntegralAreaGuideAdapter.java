/*
 * Shows one vlayout section with four tappable entries and forwards each tap to an
 * IntegralCallBack supplied through setOnClickListener. Binding attaches a click listener to each
 * of the four LinearLayouts found by the view holder. Every listener reads the callBack field when
 * it is clicked, not when it is bound, so a callback set after binding still receives taps, and
 * while none is set taps are ignored.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;

/**
 * 积分专区
 */
public class IntegralAreaGuideAdapter extends DelegateAdapter.Adapter<IntegralAreaGuideAdapter.IntegralAreaGuideViewHolder> {


    private Context mContext;
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Null until setOnClickListener is called; every click listener checks for null before using
     * it.
     */
    private IntegralCallBack callBack;

    public IntegralAreaGuideAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Convenience constructor that defaults each row to full parent width and content height.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public IntegralAreaGuideAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public IntegralAreaGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new IntegralAreaGuideViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralAreaGuideViewHolder holder, int position) {


        // A new listener is set on every bind and replaces the previous one on a recycled holder,
        // so a tap never triggers the callback twice.
        holder.layoutIntegralMorepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field is read at click time, so the latest callback passed to
                // setOnClickListener is the one called.
                if (callBack != null) {

                    callBack.IntegralMorepayListener();
                }
            }
        });

        holder.layoutIntegralNewuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {

                    callBack.IntegralNewuserListener();
                }
            }
        });

        holder.layoutIntegralPayshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {

                    callBack.IntegralPayshopListener();
                }
            }
        });

        holder.layoutIntegralPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {

                    callBack.IntegralPlatformListener();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Count passed to the constructor; the activity passes 1, giving a single guide row.
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public class IntegralAreaGuideViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutIntegralNewuser;
        private LinearLayout layoutIntegralPayshop;
        private LinearLayout layoutIntegralPlatform;
        private LinearLayout layoutIntegralMorepay;

        public IntegralAreaGuideViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in item_integral_guide; otherwise findViewById returns null and
            // onBindViewHolder fails with a NullPointerException when it sets the listener.
            layoutIntegralNewuser = (LinearLayout) itemView.findViewById(R.id.layout_integral_newuser);
            layoutIntegralPayshop = (LinearLayout) itemView.findViewById(R.id.layout_integral_payshop);
            layoutIntegralPlatform = (LinearLayout) itemView.findViewById(R.id
                    .layout_integral_platform);
            layoutIntegralMorepay = (LinearLayout) itemView.findViewById(R.id.layout_integral_morepay);

        }
    }

    /**
     * Holds a single callback: a later call replaces the earlier one, and passing null makes taps
     * do nothing.
     */
    public void setOnClickListener(IntegralCallBack callBack) {

        this.callBack = callBack;
    }

    /**
     * One method for each of the four guide entries; each entry's click listener calls exactly one
     * of them.
     */
    public interface IntegralCallBack {

        void IntegralMorepayListener();

        void IntegralNewuserListener();

        void IntegralPayshopListener();

        void IntegralPlatformListener();

    }


}
