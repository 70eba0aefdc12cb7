/*
 * Binds the trace rows of the logistics screen, one row for each element of a list it shares by
 * reference with its owner, each showing the station text and the accept time beside a marker
 * icon. The item at position 0 is drawn as the current step with a highlight color and the
 * selected icon. Because the owning activity sorts the list newest first, that item is the latest
 * trace.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.entity.LogisticsResultEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;

import java.util.List;

public class LookLogisticsListAdapter extends DelegateAdapter.Adapter<LookLogisticsListAdapter.LookLogisticsViewHolder> {
    public List<LogisticsResultEntity.TracesBean> dataList;
    public Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    public LookLogisticsListAdapter(Context context, LayoutHelper layoutHelper, List<LogisticsResultEntity.TracesBean> itemlist) {
        // Defaults the layout params to full width and content height.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public LookLogisticsListAdapter(Context context, LayoutHelper layoutHelper,
            VirtualLayoutManager.LayoutParams layoutParams, List<LogisticsResultEntity.TracesBean> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.dataList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the caller's helper, which DelegateAdapter uses to place this section below any
        // adapters added before it.
        return mLayoutHelper;
    }

    @Override
    public LookLogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LookLogisticsViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_looklogistics_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(LookLogisticsViewHolder holder, int position) {
        LogisticsResultEntity.TracesBean bean = dataList.get(position);
        // Only the first row gets the highlight color and the selected marker; every other row
        // gets the normal marker.
        if (position == 0) {
            holder.tvLookState.setText(bean.getAcceptStation());
            // The accept time goes into the view held as tvLookLocation, and the station text goes
            // into tvLookState.
            holder.tvLookLocation.setText(bean.getAcceptTime());
            holder.tvLookState.setTextColor(ContextCompat.getColor(mContext, R.color.word_b6f8));
            holder.tvLookLocation.setTextColor(ContextCompat.getColor(mContext, R.color.word_b6f8));
            holder.imgLookLog.setImageResource(R.drawable.img_logistics_select);
        } else {
            holder.tvLookState.setText(bean.getAcceptStation());
            holder.tvLookLocation.setText(bean.getAcceptTime());
            holder.imgLookLog.setImageResource(R.drawable.img_logistics_normal);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size, so an empty trace list leaves only the header section on
        // screen.
        return dataList.size();
    }

    public class LookLogisticsViewHolder extends RecyclerView.ViewHolder {
        private MTextView tvLookDate;
        private MTextView tvLookTime;
        private RTextView tvLookState;
        private RTextView tvLookLocation;
        private ImageView imgLookLog;

        /**
         * Finds each child view once per holder, so binding only sets text, colors and images.
         */
        public LookLogisticsViewHolder(View itemView) {
            super(itemView);
            tvLookDate = (MTextView) itemView.findViewById(R.id.tv_look_date);
            tvLookTime = (MTextView) itemView.findViewById(R.id.tv_look_time);
            tvLookState = (RTextView) itemView.findViewById(R.id.tv_look_state);
            tvLookLocation = (RTextView) itemView.findViewById(R.id.tv_look_location);
            imgLookLog = (ImageView) itemView.findViewById(R.id.img_look_log);
        }
    }
}
