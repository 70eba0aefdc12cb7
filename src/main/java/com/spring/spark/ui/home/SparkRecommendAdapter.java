/*
 * Binds a list of banner entries into one vlayout section, drawing the entry at index 0 as a title
 * card and each later entry as a content card. getItemViewType picks the type by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to one of
 * two fill methods that read the same list. Both fill methods set a title, an image and an HTML
 * digest, then attach a click listener that routes on the entry's type code to a web page, a goods
 * detail screen or a merchant detail screen.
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
import android.widget.RelativeLayout;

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

public class SparkRecommendAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder only tests for SPARK_TITLE,
     * so any other value produces a content holder.
     */
    private int SPARK_TITLE = 0x1;
    private int SPARK_CONTENT = 0x2;

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Held by reference as passed in; getItemCount, each bind and each click read it at the moment
     * they run.
     */
    private List<BannerListEntity.DataBean> itemList;

    /**
     * Defaults to full-width, wrap-content layout params.
     */
    public SparkRecommendAdapter(Context context, LayoutHelper layoutHelper, List<BannerListEntity.DataBean> itemlist){
        this(context,layoutHelper,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),itemlist);
    }

    public SparkRecommendAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams mLayoutParams, List<BannerListEntity.DataBean> itemlist){
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.itemList = itemlist;
        this.mLayoutParams = mLayoutParams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only SPARK_TITLE, which getItemViewType gives to position 0 alone, gets the title
        // layout; every other position gets the content layout.
        return viewType == SPARK_TITLE ? new SparkTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_advert_gridview,parent, false)) : new SparkContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_company_gridview,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tests the holder's class rather than the view type; this reaches the same branch because
        // each view type maps to exactly one holder class.
        if (holder instanceof SparkTitleViewHolder){
            setSparkTitle((SparkTitleViewHolder) holder,position);
        }else if (holder instanceof SparkContentViewHolder){
            setSparkContent((SparkContentViewHolder) holder,position);
        }


    }

    private void setSparkTitle(SparkTitleViewHolder holder, final int position) {
        holder.relativeTitle.setBackgroundResource(R.color.word_f7f4);
        // position indexes itemList directly, so the first entry of the list is the one shown on
        // the title card.
        holder.tvAdvterTitle.setText(itemList.get(position).getTitle());

        // With no file path, a null model is loaded, so a recycled view drops any image from an
        // earlier bind.
        if (!Utils.isStringEmpty(itemList.get(position).getFilePath()))
            Glide.with(mContext)
                    .load(Utils.getImagePath(itemList.get(position).getFilePath()))
                    .into(holder.imgAdvterPicture);
        else
            Glide.with(mContext).load((String) null).into(holder.imgAdvterPicture);

        // FROM_HTML_MODE_LEGACY needs API 24; older devices fall back to the one-argument
        // fromHtml, which is deprecated from API 24 on. An empty digest clears the previous text
        // instead.
        if (!Utils.isStringEmpty(itemList.get(position).getDigest())){
            if (Build.VERSION.SDK_INT >= 24)
                holder.tvAdvterContent.setText(Html.fromHtml(itemList.get(position).getDigest(),Html.FROM_HTML_MODE_LEGACY));
            else
                holder.tvAdvterContent.setText(Html.fromHtml(itemList.get(position).getDigest()));
        }else{
            holder.tvAdvterContent.setText("");
        }

        // The listener keeps the bind-time position and reads the entry again on click, so it acts
        // on whatever the list holds at that index when tapped.
        holder.relativeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" does nothing, and so does any code other than "1" to "4". Each of those
                // four codes opens its own screen and passes linkUrl under a different extra key:
                // an entry with type "3", for example, opens GoodsDetailsActivity with its linkUrl
                // under "gid".
                if (!itemList.get(position).getType().equals("0")){
                    if (itemList.get(position).getType().equals("1")){
                        Intent intent = new Intent(mContext, WebViewNetActivity.class);
                        // Only this branch sends an extra besides the link: "flag" set to 0, with
                        // the link itself under "msg".
                        intent.putExtra("flag", 0);
                        intent.putExtra("msg", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("2")){
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("id", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("3")){
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("gid", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("4")){
                        Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                        intent.putExtra("mchId", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Fills a content card the same way setSparkTitle fills the title card, without setting a
     * background colour; layoutCompany is the view that takes the click.
     */
    private void setSparkContent(SparkContentViewHolder holder, final int position) {
        holder.tvCompanyTitle.setText(itemList.get(position).getTitle());

        if (!Utils.isStringEmpty(itemList.get(position).getFilePath()))
            Glide.with(mContext)
                    .load(Utils.getImagePath(itemList.get(position).getFilePath()))
                    .into(holder.imgCompanyPicture);
        else
            Glide.with(mContext).load((String) null).into(holder.imgCompanyPicture);

        if (!Utils.isStringEmpty(itemList.get(position).getDigest())){
            if (Build.VERSION.SDK_INT >= 24)
                holder.tvCompanyContent.setText(Html.fromHtml(itemList.get(position).getDigest(),Html.FROM_HTML_MODE_LEGACY));
            else
                holder.tvCompanyContent.setText(Html.fromHtml(itemList.get(position).getDigest()));
        }else{
            holder.tvCompanyContent.setText("");
        }

        // Same routing as the title card: codes "1" to "4" choose the target screen, and "0" or
        // any other code does nothing.
        holder.layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemList.get(position).getType().equals("0")){
                    if (itemList.get(position).getType().equals("1")){
                        Intent intent = new Intent(mContext, WebViewNetActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("msg", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("2")){
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("id", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("3")){
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("gid", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }else if (itemList.get(position).getType().equals("4")){
                        Intent intent = new Intent(mContext, MerchantDetailActivity.class);
                        intent.putExtra("mchId", itemList.get(position).getLinkUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry, the title card included, and an empty list gives no rows. For
        // example, 3 entries give a title card at 0 and content cards at 1 and 2.
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a title card, no matter what the entry holds.
        if (position == 0)
            return SPARK_TITLE;
        else
            return SPARK_CONTENT;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, which decides how vlayout arranges this
        // section's rows.
        return this.mLayoutHelper;
    }

    /**
     * Caches the content card's views, looked up once when the holder is created and reused on
     * every later bind.
     */
    public class SparkContentViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout layoutCompany;
        public RTextView tvCompanyTitle;
        public RTextView tvCompanyContent;
        public ImageView imgCompanyPicture;

        public SparkContentViewHolder(View itemView) {
            super(itemView);
            layoutCompany = itemView.findViewById(R.id.layout_company);
            tvCompanyTitle = itemView.findViewById(R.id.tv_company_title);
            tvCompanyContent = itemView.findViewById(R.id.tv_company_content);
            imgCompanyPicture = itemView.findViewById(R.id.img_company_picture);
        }
    }

    /**
     * Caches the title card's views; relativeTitle is the view that gets the background colour and
     * the click listener.
     */
    public class SparkTitleViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout relativeTitle;
        public LinearLayout layoutAdvter;
        public RTextView tvAdvterTitle;
        public RTextView tvAdvterContent;
        public ImageView imgAdvterPicture;

        public SparkTitleViewHolder(View itemView) {
            super(itemView);
            relativeTitle = itemView.findViewById(R.id.relative_title);
            layoutAdvter = itemView.findViewById(R.id.layout_advter);
            tvAdvterTitle = itemView.findViewById(R.id.tv_advter_title);
            tvAdvterContent = itemView.findViewById(R.id.tv_advter_content);
            imgAdvterPicture = itemView.findViewById(R.id.img_advter_picture);
        }
    }
}
