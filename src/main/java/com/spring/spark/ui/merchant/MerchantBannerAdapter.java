/*
 * Shows a single header item in a virtual-layout list, made of an image banner plus a location
 * row. On each bind, it turns the banner entries' file paths into image URLs, starts the banner
 * and sets a click handler. The handler reads each entry's type string to pick which screen to
 * open, passing the entry's link URL as that screen's key. The location row shows the
 * application-wide address. Taps on the row go only to a `LocationCallBack` that the host
 * registers through `setOnClickListener`.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.banner.OnBannerListener;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.Arrays;
import java.util.List;

public class MerchantBannerAdapter extends DelegateAdapter.Adapter<MerchantBannerAdapter.MerchantBannerViewHolder> {

    private Context mContext;
    /**
     * Number of items the layout asks for, kept apart from `itemList`'s size; every item that
     * binds shows the whole banner list.
     */
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Stays null until `setOnClickListener` is called; until then, taps on the location row do
     * nothing.
     */
    private LocationCallBack callBack;
    private List<BannerListEntity.DataBean> itemList;

    public MerchantBannerAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 List<BannerListEntity.DataBean> itemList) {
        // Falls back to full-width, wrap-content layout params when the caller supplies none.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),itemList);
    }

    public MerchantBannerAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 VirtualLayoutManager.LayoutParams layoutParams, List<BannerListEntity.DataBean> itemList) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        this.itemList = itemList;
        mLayoutParams = layoutParams;
    }

    @Override
    public MerchantBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantBannerViewHolder holder = new MerchantBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_banner, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantBannerViewHolder holder, final int position) {
        // The image array is rebuilt and the banner restarted each time the item binds, so later
        // changes to `itemList` show up on the next bind.
        if (!Utils.isStringEmpty(itemList)) {
            String[] strArray = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) {
                // A blank file path leaves a null slot instead of shrinking the array, so image
                // index i still matches `itemList` entry i.
                if (!Utils.isStringEmpty(itemList.get(i).getFilePath())) {
                    strArray[i] = Utils.getImagePath(itemList.get(i).getFilePath());
                }
            }
            List<?> list = Arrays.asList(strArray);
            // Image loading goes through Glide, using the URLs built by `Utils.getImagePath`
            // above.
            holder.merchantBanner.setImages(list).setImageLoader(new GlideImgLoader()).start();
            holder.merchantBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // This `position` is the clicked banner page and shadows the adapter position;
                    // it indexes `itemList` directly because the image array kept the list's
                    // order. A blank type or "0" opens nothing, and so does any type other than
                    // "1" to "4". For example, type "3" opens goods details with the link URL as
                    // "gid", and type "4" opens merchant details with it as "mchId".
                    if (Utils.isStringEmpty(itemList.get(position).getType()) || itemList.get(position).getType().equals("0")) {
                        // no link for this banner
                    } else if (itemList.get(position).getType().equals("1")) {
                        Intent intent = new Intent(mContext, WebViewNetActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("msg", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (itemList.get(position).getType().equals("2")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("id", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (itemList.get(position).getType().equals("3")) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("gid", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (itemList.get(position).getType().equals("4")) {
                        Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                        intent.putExtra("mchId", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // An empty global address shows a fixed "not located" placeholder in place of an address.
        if (!BaseApplication.address.equals("")) {
            holder.tvLocation.setText(BaseApplication.address);
        } else {
            holder.tvLocation.setText("未定位");
        }
        holder.layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the registered callback reacts; the adapter itself does nothing with the
                // tap.
                if (callBack != null) {
                    callBack.setClickListener();
                }
            }
        });

    }

    public void setOnClickListener(LocationCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public class MerchantBannerViewHolder extends RecyclerView.ViewHolder {

        public Banner merchantBanner;
        public LinearLayout layoutLocation;
        public MTextView tvLocation;

        public MerchantBannerViewHolder(View itemView) {
            super(itemView);
            merchantBanner = (Banner) itemView.findViewById(R.id.merchant_banner);
            layoutLocation = (LinearLayout) itemView.findViewById(R.id.layout_banner_location);
            tvLocation = (MTextView) itemView.findViewById(R.id.tv_location);
        }
    }

    public interface LocationCallBack{
        void setClickListener();
    }
}
