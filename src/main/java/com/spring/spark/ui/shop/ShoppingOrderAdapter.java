/*
 * Shows an order's goods grouped by shop in an expandable list, with each shop as a group header
 * and its goods as child rows. Both row types reuse their inflated views through a holder kept in
 * the view's tag. Child rows show the product image, name, spec, price, a freight note and the
 * quantity, and children cannot be selected.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

public class ShoppingOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list itself rather than a copy; every count and lookup reads it directly.
     */
    private List<ShoppingOrderEntity.DataBean> groupList;
    private Context mContext;
    private LayoutInflater inflater;

    public ShoppingOrderAdapter(Context context, List<ShoppingOrderEntity.DataBean> itemList) {
        mContext = context;
        groupList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shop's child count is the size of its goods list.
        return groupList.get(groupPosition).getGoodsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // A new row is inflated only when there is no view to recycle; otherwise the holder is
        // taken back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_order_group, null);
            holder = new GroupViewHolder();
            holder.tvGroupName = convertView.findViewById(R.id.tv_shoporder_groupname);
            holder.layoutShopMore = convertView.findViewById(R.id.layout_shoporder_more);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ShoppingOrderEntity.DataBean item = groupList.get(groupPosition);
        holder.tvGroupName.setText(item.getMchShopName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_order_child, null);
            holder = new ChildViewHolder();
            holder.imgProduct = convertView.findViewById(R.id.img_shoporder_product);
            holder.tvTitle = convertView.findViewById(R.id.tv_shoporder_title);
            holder.tvFormat = convertView.findViewById(R.id.tv_shoporder_format);
            holder.tvPrice = convertView.findViewById(R.id.tv_shoporder_price);
            holder.tvCount = convertView.findViewById(R.id.tv_shoporder_count);
            holder.tvFullcut = convertView.findViewById(R.id.tv_shoporder_fullcut);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Looks up the goods entry by group and then by child position, the same path getChild
        // uses.
        ShoppingOrderEntity.DataBean.GoodsListBean bean = groupList.get(groupPosition).getGoodsList().get(childPosition);

        // Items without an image path load a null model, so a recycled row drops the last item's
        // picture.
        if (!Utils.isStringEmpty(bean.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).into(holder.imgProduct);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgProduct);
        }
        holder.tvTitle.setText(bean.getGoodsName());
        holder.tvFormat.setText("规格：" + bean.getSkuAttrCodeNames());
        // The price is shown after a currency sign.
        holder.tvPrice.setText("\u00A5" + bean.getGoodsPrice());
        // A freight price of zero or below shows "免运费" (free shipping); otherwise the note gives
        // the base freight and the extra charge for each added item.
        if (bean.getFreightPrice() <= 0) {
            holder.tvFullcut.setText("免运费");
        } else {
            holder.tvFullcut.setText("运费：" + bean.getFreightPrice() + ",增加一件商品增加" + bean.getFreightPriceAdd() + "元");
        }
        holder.tvCount.setText("x" + bean.getBuyNum());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows do not take selection or child-click events.
        return false;
    }

    /**
     * Group holder cache; layoutShopMore is looked up but not changed in getGroupView.
     */
    public class GroupViewHolder {
        MTextView tvGroupName;
        LinearLayout layoutShopMore;
    }

    public class ChildViewHolder {
        ImageView imgProduct;
        MTextView tvTitle;
        RTextView tvFormat;
        MTextView tvPrice;
        MTextView tvCount;
        RTextView tvFullcut;
    }

}
