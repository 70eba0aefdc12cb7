/*
 * Supplies a vlayout section with one row per banner record, each showing a title, a picture and
 * an HTML digest. The row count follows itemList's size, and the LayoutHelper given to the
 * constructor decides how vlayout arranges the rows. Tapping a row opens a screen chosen by the
 * record's type, with the same type-to-screen mapping and extras as CompanyBannerAdapter.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;

import java.util.List;

public class CompanyGridViewAdapter extends DelegateAdapter.Adapter<CompanyGridViewAdapter.CompanyGridViewViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private List<BannerListEntity.DataBean> itemList;

    /**
     * Supplies full-width, wrap-content layout params.
     */
    public CompanyGridViewAdapter(Context context, LayoutHelper layoutHelper, List<BannerListEntity.DataBean> itemlist) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), itemlist);
    }

    public CompanyGridViewAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams, List<BannerListEntity.DataBean> itemlist) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public CompanyGridViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyGridViewViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_company_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyGridViewViewHolder holder, int position) {
        // The record is final so the click listener below captures the one bound here; a recycled
        // row gets a new listener on its next bind.
        final BannerListEntity.DataBean bean = itemList.get(position);
        holder.tvCompanyTitle.setText(bean.getTitle());
        // Without a file path a null model is loaded, which clears any previous entry's picture.
        if (!Utils.isStringEmpty(bean.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).into(holder.imgCompanyPicture);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgCompanyPicture);
        }
        // An empty digest sets empty text, so a reused row does not keep the previous record's
        // digest.
        if (!Utils.isStringEmpty(bean.getDigest())) {
            // The flag-taking fromHtml exists from API 24, where legacy mode is requested; older
            // devices use the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                holder.tvCompanyContent.setText(Html.fromHtml(bean.getDigest(), Html.FROM_HTML_MODE_LEGACY));
            }else{
                holder.tvCompanyContent.setText(Html.fromHtml(bean.getDigest()));
            }
        } else {
            holder.tvCompanyContent.setText("");
        }
        holder.layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" opens nothing. "1" opens WebViewNetActivity with flag 0 and the link as
                // "msg", "2" WebViewActivity with it as "id", "3" GoodsDetailsActivity as "gid"
                // and "4" MerchantDetailActivity as "mchId"; any other type does nothing.
                if (!bean.getType().equals("0")){
                    if (bean.getType().equals("1")) {
                        Intent intent = new Intent(mContext, WebViewNetActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("msg", bean.getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (bean.getType().equals("2")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("id", bean.getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (bean.getType().equals("3")) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("gid", bean.getLinkUrl());
                        mContext.startActivity(intent);
                    } else if (bean.getType().equals("4")) {
                        Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                        intent.putExtra("mchId", bean.getLinkUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list handed to the constructor, so that list must not be null.
        return itemList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public class CompanyGridViewViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutCompany;
        public RTextView tvCompanyTitle, tvCompanyContent;
        public ImageView imgCompanyPicture;

        public CompanyGridViewViewHolder(View itemView) {
            super(itemView);
            layoutCompany = (LinearLayout) itemView.findViewById(R.id.layout_company);
            tvCompanyTitle = (RTextView) itemView.findViewById(R.id.tv_company_title);
            tvCompanyContent = (RTextView) itemView.findViewById(R.id.tv_company_content);
            imgCompanyPicture = (ImageView) itemView.findViewById(R.id.img_company_picture);
        }
    }
}
