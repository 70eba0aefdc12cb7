/*
 * Binds a list of merchant entries to rows of a list view. Each row shows the shop name and logo,
 * the category and county, the address, the getJuli value and four ad text fields. The adapter
 * keeps the list reference it was given, so a caller that edits that list must call
 * notifyDataSetChanged itself. getView either inflates a new row or reuses the recycled one. It
 * then looks up the child views through ViewHolder.get and rewrites each bound field from the
 * entry at that position.
 */
package com.spring.spark.ui.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * 类描述：分类商家列表展示适配器
 */
public class MerchantTypeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MerchantListEntity.DataBean> itemList;// 条目信息
    private LayoutInflater inflater;

    /**
     * Stores the list reference as is. A null list is allowed here, and getCount then reports no
     * rows.
     */
    public MerchantTypeListAdapter(Context context, List<MerchantListEntity.DataBean> list) {
        this.mContext = context;
        this.itemList = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes straight into the list, so position must lie between 0 and getCount() - 1.
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are only positions, so an entry's ID changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MerchantListEntity.DataBean entity = itemList.get(position);
        if (entity == null) {
            return null;
        }
        // A recycled row is reused as is, so every field set below must be set on each call. The
        // logo gets a null model if no path exists, so a reused row drops the previous merchant's
        // image.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_merchant_listview, null);
        }
        ImageView imgMerchantPicture = ViewHolder.get(convertView,R.id.img_merchant_picture);// 商家图片
        BTextView tvMerchantName = ViewHolder.get(convertView,R.id.tv_merchant_name);// 商家名称
        ImageView imgMerchantHot = ViewHolder.get(convertView,R.id.img_merchant_hot);// 商家热门标示
        RTextView tvMerchantRoute = ViewHolder.get(convertView,R.id.tv_merchant_route);// 商家路线
        RTextView tvMerchantPerson = ViewHolder.get(convertView,R.id.tv_merchant_pserson);// 商家人数
        RTextView tvMerchantLocation = ViewHolder.get(convertView,R.id.tv_merchant_location);// 商家地址
        RTextView tvMerchantLeave = ViewHolder.get(convertView,R.id.tv_merchant_leave);// 商家距离

        RTextView tvMerchant1 = ViewHolder.get(convertView,R.id.tv_merchant_1);// 商家分类1
        RTextView tvMerchant2 = ViewHolder.get(convertView,R.id.tv_merchant_2);// 商家分类2
        RTextView tvMerchant3 = ViewHolder.get(convertView,R.id.tv_merchant_3);// 商家分类3
        RTextView tvMerchant4 = ViewHolder.get(convertView,R.id.tv_merchant_4);// 商家分类4

        // The ad fields are not filled in getter order: tvMerchant2 shows getAdC and tvMerchant3
        // shows getAdB.
        tvMerchant1.setText(entity.getAdA());
        tvMerchant3.setText(entity.getAdB());
        tvMerchant2.setText(entity.getAdC());
        tvMerchant4.setText(entity.getAdD());

        // The row's view ID is replaced with its position on every bind. It therefore follows the
        // entry now shown, not the one a recycled row last held.
        convertView.setId(position);
        tvMerchantName.setText(entity.getShopName());
        // A non-empty logo path is first passed through Utils.getImagePath, and Glide then loads
        // the result into the picture view.
        if (!Utils.isStringEmpty(entity.getLogoPath())) {
            Glide.with(mContext).load(Utils.getImagePath(entity.getLogoPath())).into(imgMerchantPicture);
        } else {
            Glide.with(mContext).load((String) null).into(imgMerchantPicture);
        }
        // 路线
        tvMerchantRoute.setText(entity.getCategoryName() + " | " + entity.getShopCounty());
        // 地址
        tvMerchantLocation.setText(entity.getShopAddress());
        // 距离
        tvMerchantLeave.setText(entity.getJuli());

        return convertView;
    }
}
