/*
 * Binds the header section of the logistics screen, with one item for each element of the list it
 * is given: an optional picture, carrier name and number, phone, address and a text label for the
 * state code. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged to refresh. vlayout's DelegateAdapter places the items using the layout
 * helper passed in by the caller.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.LogisticsListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class LookLogisticsHeadAdapter extends DelegateAdapter.Adapter<LookLogisticsHeadAdapter.LookLogisticsHeadViewHolder> {
    public List<LogisticsListEntity.DataBean> dataList;
    public Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Defaults the layout params to full width and content height.
     */
    public LookLogisticsHeadAdapter(Context context, LayoutHelper layoutHelper, List<LogisticsListEntity.DataBean> itemlist) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public LookLogisticsHeadAdapter(Context context, LayoutHelper layoutHelper,
                                    VirtualLayoutManager.LayoutParams layoutParams, List<LogisticsListEntity.DataBean> itemlist) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.dataList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor without change, so the caller's helper
        // settings decide how this section is laid out.
        return mLayoutHelper;
    }

    @Override
    public LookLogisticsHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LookLogisticsHeadViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_logistics_head, parent, false));
    }

    @Override
    public void onBindViewHolder(LookLogisticsHeadViewHolder holder, int position) {
        // Reads the shared list directly, so position must be inside the list's current size.
        LogisticsListEntity.DataBean bean = dataList.get(position);
        // The image is loaded only when a path is present; otherwise the ImageView keeps whatever
        // it held before, which on a recycled holder is the earlier bound image.
        if (!Utils.isStringEmpty(bean.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).into(holder.imgLogistPicture);
        }
        // Name and number are joined with a full-width colon, for example name "A" and number
        // "123" give "A：123".
        holder.tvLogistNumber.setText(bean.getName() + "：" + bean.getNumber());
        holder.tvLogistPhone.setText(bean.getPhone());
        holder.tvLogistAddress.setText(bean.getOrderReAddress());
        // The raw state code becomes a display label through getState.
        holder.tvLogistState.setText(getState(bean.getState()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the child views once when the holder is created, so binding does no view searches.
     */
    public class LookLogisticsHeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogistPicture;
        private RTextView tvLogistState;
        private MTextView tvLogistNumber;
        private MTextView tvLogistPhone;
        private MTextView tvLogistPerson;
        private MTextView tvLogistLinkphone;
        private MTextView tvLogistAddress;

        public LookLogisticsHeadViewHolder(View itemView) {
            super(itemView);
            imgLogistPicture = (ImageView) itemView.findViewById(R.id.img_logist_picture);
            tvLogistState = (RTextView) itemView.findViewById(R.id.tv_logist_state);
            tvLogistNumber = (MTextView) itemView.findViewById(R.id.tv_logist_number);
            tvLogistPhone = (MTextView) itemView.findViewById(R.id.tv_logist_phone);
            tvLogistPerson = (MTextView) itemView.findViewById(R.id.tv_logist_person);
            tvLogistLinkphone = (MTextView) itemView.findViewById(R.id.tv_logist_linkphone);
            tvLogistAddress = (MTextView) itemView.findViewById(R.id.tv_logist_address);
        }
    }

    /**
     * Turns codes "0" to "3" into four fixed labels; any other string, such as "" or "5", gets the
     * fifth label. A null state throws NullPointerException, because equals is called on it.
     */
    public String getState(String state) {
        String strState;
        if (state.equals("0")) {
            strState = "无轨迹";
        } else if (state.equals("1")) {
            strState = "已揽收";
        } else if (state.equals("2")) {
            strState = "在途中";
        } else if (state.equals("3")) {
            strState = "签收";
        } else {
            strState = "问题件";
        }
        return strState;
    }
}
