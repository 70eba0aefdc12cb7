/*
 * Backs an expandable shopping cart list in which each group is a shop and each child is one of
 * its goods, and keeps the selection state on the model beans themselves. The group and child
 * check boxes, the quantity counter and setAllChecked all change those beans and refresh the list
 * with notifyDataSetChanged. They then call getTotalPrice, which walks every selected item to
 * total the count and price. The results reach the screen only through the IShoppingCallBack
 * registered with setOnCheckedListener, which also receives the all-shops-checked state from
 * dealAllParentIsChecked. getOrderList and getGoodsList turn the current selection into lists of
 * maps keyed by field name.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ArrayParameterEntity;
import com.spring.spark.entity.GroupListEntity.DataBean;
import com.spring.spark.entity.GroupListEntity.DataBean.GoodsListBean;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.InterfacePurchaseCount;
import com.spring.spark.view.PurchaseCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车列表数据的适配器
 *
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {

    /**
     * Each selection path replaces this with a fresh list and fills it with entries pairing a
     * goods id with its buy count, one for each item that path touched.
     */
    private List<ArrayParameterEntity> paramList;
    private LayoutInflater inflater;
    /**
     * 数据来源
     */
    private List<DataBean> groupList;
    private Context mContext;
    /**
     * getGroupView's click handler, the child check box handler and getTotalPrice call this
     * directly, so setOnCheckedListener must run before any check box is clicked or setAllChecked
     * is called.
     */
    private IShoppingCallBack callback;

    public ShopCartAdapter(Context context, List<DataBean> itemList) {
        this.mContext = context;
        // The list is held by reference, so the check and select flags this adapter writes land on
        // the caller's own bean objects.
        this.groupList = itemList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取组的个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * 获取指定组中的子元素个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getGoodsList().size();
    }

    /**
     * 获取指定组中的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * 获取指定组中的指定子元素数据
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getGoodsList().get(childPosition);
    }

    /**
     * 获取组的ID
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    /**
     * 指定组中指定子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 组视图
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder holder;
        // A recycled row reuses the GroupViewHolder stored in its tag, so the child views are
        // looked up only when a row is first inflated.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_shop_group, null);
            holder = new GroupViewHolder();

            holder.chkAllSelect = (CheckBox) view.findViewById(R.id.chk_all_select);
            holder.tvShopTitle = (MTextView) view.findViewById(R.id.tv_shop_title);
            holder.layoutShopMore = (LinearLayout) view.findViewById(R.id.layout_shop_more);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }

        DataBean item = groupList.get(groupPosition);
        holder.tvShopTitle.setText(item.getMchShopName());
        // The box is set from the bean on every bind because a recycled view still shows the
        // previous row's state.
        holder.chkAllSelect.setChecked(item.isCheck());


        // The state is captured at bind time, and each click ends in notifyDataSetChanged, so the
        // row is rebound and the next click sees the new state. For example, a shop bound as
        // checked gives isCheck false, and all its goods are deselected.
        final boolean groupChecked = item.isCheck();
        holder.chkAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = !groupChecked;
                setParentAllChildChecked(isCheck, groupPosition);
                // After the group changes, this reports whether every shop is now checked so the
                // overall select-all state can follow.
                callback.setOnAllCheckedListener(dealAllParentIsChecked());
            }
        });
        return view;
    }

    /**
     * 子项目视图
     *
     */

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_shop_child, null);
            holder = new ChildViewHolder();

            holder.chkSignSelect = (CheckBox) view.findViewById(R.id.chk_sign_select);
            holder.imgChildPicture = (ImageView) view.findViewById(R.id.img_child_picture);
            holder.tvChildTitle = (MTextView) view.findViewById(R.id.tv_child_title);
            holder.tvChildFormat = (RTextView) view.findViewById(R.id.tv_child_format);
            holder.tvChildPrice = (MTextView) view.findViewById(R.id.tv_child_price);
            holder.totalCount = (PurchaseCount) view.findViewById(R.id.total_count);
            holder.tvChildFullcut = (RTextView) view.findViewById(R.id.tv_child_fullcut);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        // The bean is final so the listeners below edit the item this row was bound to.
        final GoodsListBean bean = groupList.get(groupPosition).getGoodsList().get(childPosition);
        // With no file path a null model clears whatever picture a recycled row last showed.
        if (!Utils.isStringEmpty(bean.getFilePath())) {
            Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).into(holder.imgChildPicture);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgChildPicture);
        }
        holder.tvChildTitle.setText(bean.getGoodsName());
        holder.tvChildFormat.setText("规格：" + bean.getSkuAttrCodeNames());
        holder.tvChildPrice.setText("¥" + bean.getGoodsPrice());
        holder.chkSignSelect.setChecked(bean.isSelect());
        // A freight of zero or less is shown as free shipping. Otherwise the base freight and the
        // add-on per extra item are shown, the same two terms getTotalPrice adds.
        if (bean.getFreightPrice() <= 0) {
            holder.tvChildFullcut.setText("免运费");
        } else {
            holder.tvChildFullcut.setText("运费：" + bean.getFreightPrice() + "," + "增加一件商品增加" + bean.getFreightPriceAdd() + "元");
        }
        // buyNum is stored as text, and Integer.parseInt throws NumberFormatException if it is not
        // a plain integer.
        holder.totalCount.setValue(Integer.parseInt(bean.getBuyNum()));

        // 设置每个子条目
        paramList = new ArrayList<>();
        holder.chkSignSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayParameterEntity aEntity = new ArrayParameterEntity();
                boolean isSelect = bean.isSelect();
                // Only this item is toggled; the group state is then derived from all its children
                // rather than toggled.
                bean.setSelect(!isSelect);

                // 判断子条目是否全部被选择,如果全部被选中，父容器也应该全部被选中
                boolean result = selectAllChildIsChecked(groupPosition);
                DataBean groupEntity = groupList.get(groupPosition);
                // For example, in a shop with two goods and one selected, selecting the other
                // makes result true and checks the shop, while deselecting either one makes it
                // false.
                groupEntity.setCheck(result);

                aEntity.setBuyNum(groupEntity.getGoodsList().get(childPosition).getBuyNum());
                aEntity.setPtId(groupEntity.getGoodsList().get(childPosition).getId());
                // The entry records the clicked item whether it was just selected or deselected.
                paramList.add(aEntity);

                // The list is refreshed first so the group box redraws with the derived state;
                // then the select-all state is reported and the totals are recomputed.
                notifyDataSetChanged();
                callback.setOnAllCheckedListener(dealAllParentIsChecked());
                getTotalPrice();
            }
        });

        holder.totalCount.setOnValueChangeListener(new InterfacePurchaseCount() {
            @Override
            public void onValueChange(View view, int value) {
                // The counter's value is written back to the bean as text, so later totals and
                // order lists use the new quantity.
                bean.setBuyNum(String.valueOf(value));
                notifyDataSetChanged();
                getTotalPrice();
                if (callback != null) {
                    // The new count and the goods id go to the callback after the totals have
                    // already been recomputed.
                    callback.setShopNumberListener(String.valueOf(value), bean.getId());
                }
            }
        });
        return view;
    }

    /**
     * 指定位置的子元素是否可以被选中
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable by the list itself; selection is driven by the row check
        // boxes instead.
        return false;
    }

    /**
     * Sets a shop and every one of its goods to the same state and records each goods id and buy
     * count in a fresh paramList, then refreshes the list and recomputes the totals.
     */
    private void setParentAllChildChecked(boolean isCheck, int groupPostion) {
        paramList = new ArrayList<>();

        DataBean bean = groupList.get(groupPostion);
        bean.setCheck(isCheck);

        List<GoodsListBean> dataList = groupList.get(groupPostion).getGoodsList();
        for (int i = 0; i < dataList.size(); i++) {
            ArrayParameterEntity aEntity = new ArrayParameterEntity();
            GoodsListBean entity = dataList.get(i);
            entity.setSelect(isCheck);
            aEntity.setPtId(entity.getId());
            aEntity.setBuyNum(entity.getBuyNum());
            paramList.add(aEntity);
        }
        notifyDataSetChanged(); // 刷新适配器
        getTotalPrice();            // 重新计算价值
    }

    /**
     * 点击购买的条目
     */
    public ArrayList<HashMap<String, Object>> getOrderList() {
        // Builds one map per shop holding mchShopId and goodsList, where each goods entry carries
        // spuId, skuAttrValueIds and buyNum. For example, shop A with goods 1 selected and goods 2
        // not gives [{mchShopId: A, goodsList: [goods 1]}].
        ArrayList<HashMap<String, Object>> map = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            HashMap<String, Object> groupMap = new HashMap<>();
            ArrayList<HashMap<String, String>> selectedGoods = new ArrayList<>();

            // A shop is included when any of its goods is selected, with just those goods.
            {
                List<GoodsListBean> childList = groupList.get(i).getGoodsList();
                for (int j = 0; j < childList.size(); j++) {
                    HashMap<String, String> goodsMap = new HashMap<>();
                    if (childList.get(j).isSelect()) {
                        goodsMap.put("spuId", childList.get(j).getSpuId());
                        goodsMap.put("skuAttrValueIds", childList.get(j).getSkuAttrValueIds());
                        goodsMap.put("buyNum", childList.get(j).getBuyNum());
                        selectedGoods.add(goodsMap);
                    }
                }
                groupMap.put("goodsList", selectedGoods);
                groupMap.put("mchShopId", groupList.get(i).getMchShopId());
                if (!selectedGoods.isEmpty()) map.add(groupMap);
            }
        }
        return map;
    }

    /**
     * 结算商品
     *
     * @return
     */
    public ArrayList<HashMap<String, Object>> getGoodsList() {
        // Flattens the selection across all shops into entries of ptId and buyNum with no shop
        // grouping, and gives an empty list when nothing is selected.
        ArrayList<HashMap<String, Object>> map = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            List<GoodsListBean> childList = groupList.get(i).getGoodsList();
            for (int j = 0; j < childList.size(); j++) {
                HashMap<String, Object> goodsMap = new HashMap<>();
                if (childList.get(j).isSelect()) {
                    goodsMap.put("ptId", childList.get(j).getId());
                    goodsMap.put("buyNum", childList.get(j).getBuyNum());
                    map.add(goodsMap);
                }
            }
        }
        return map;
    }

    /**
     * 判断子条目是否全部被选中
     *
     * @return
     */
    private boolean selectAllChildIsChecked(int groupPostion) {
        // A shop with an empty goods list counts as fully selected, since the loop never reaches a
        // false return.
        List<GoodsListBean> childList = groupList.get(groupPostion).getGoodsList();
        for (int i = 0; i < childList.size(); i++) {
            GoodsListBean bean = childList.get(i);
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所有父条目是否全部被选中
     */
    private boolean dealAllParentIsChecked() {
        // Returns false at the first unchecked shop and true otherwise, which includes the case
        // where isStringEmpty reports the list as empty and the loop is skipped.
        if (!Utils.isStringEmpty(groupList)) {
            for (int i = 0; i < groupList.size(); i++) {
                if (!groupList.get(i).isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取总的价格,中间方法
     */
    private void getTotalPrice() {
        // totalCount counts selected lines, not units: two selected goods with buy counts of 3 and
        // 1 give 2.
        int totalCount = 0;
        double totalPrice = 0;
        StringBuilder ids = new StringBuilder();

        for (int i = 0; i < groupList.size(); i++) {
            List<GoodsListBean> dataList = groupList.get(i).getGoodsList();
            for (int j = 0; j < dataList.size(); j++) {
                GoodsListBean bean = dataList.get(j);

                if (bean.isSelect()) {
                    totalCount++;
                    // Each selected item adds its price times its count, the base freight once,
                    // and freightPriceAdd for each unit beyond the first. For example, price 10,
                    // count 3, freight 5 and add-on 2 give 30 + 5 + 2 × 2 = 39; with a count of 1
                    // the add-on term is zero.
                    totalPrice += bean.getGoodsPrice() * Integer.parseInt(bean.getBuyNum()) + bean.getFreightPrice() + (Integer.parseInt(bean.getBuyNum()) - 1) * bean.getFreightPriceAdd();
                    // Every id is followed by a comma, so the string ends with one, for example
                    // "7,9,", and it is empty when nothing is selected.
                    ids.append(bean.getId() + ",");
                }
            }
        }
        // Both callbacks fire on every recalculation, even with nothing selected, in which case
        // they receive empty lists, an empty id string, 0 and 0.0.
        callback.setGoodsIdBuyNumListener(getGoodsList());
        callback.setPriceCountListener(ids.toString(), totalCount, totalPrice, getOrderList());
    }

    /**
     * 设置全选
     *
     * @param isChecked
     */
    public void setAllChecked(boolean isChecked) {
        // Marks every shop and every goods item with the same state. Unlike the group click
        // handler it does not call setOnAllCheckedListener; it only reports the new totals.
        paramList = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            DataBean bean = groupList.get(i);
            bean.setCheck(isChecked);
            List<GoodsListBean> itemList = groupList.get(i).getGoodsList();
            for (int j = 0; j < itemList.size(); j++) {
                ArrayParameterEntity parameter = new ArrayParameterEntity();
                GoodsListBean item = itemList.get(j);
                item.setSelect(isChecked);
                parameter.setPtId(item.getId());
                parameter.setBuyNum(item.getBuyNum());
                paramList.add(parameter);
            }
        }
        notifyDataSetChanged();
        getTotalPrice();
    }


    /**
     * 设置点击监听器.
     *
     * @param callBack 接口回调.
     */
    public void setOnCheckedListener(IShoppingCallBack callBack) {
        // A later call replaces the earlier callback, and every subsequent notification goes to
        // the new one.
        this.callback = callBack;
    }

    /**
     * 商品的复选框选中监听器
     */
    public interface IShoppingCallBack {
        /**
         * 全选监听器
         */
        void setOnAllCheckedListener(boolean isAllChecked);

        /**
         * 设置购物车中商品的数量
         *
         * @param buyCount 所选商品数据的更改
         * @param ptId     所选商品的ID
         */
        void setShopNumberListener(String buyCount, String ptId);

        /**
         * 结算金额
         *
         * @param ids        所需要结算的商品id
         * @param totalCount 结算商品的数量
         * @param totalPrice 结算商品的总金额
         * @param orderList  购物车列表
         */
        void setPriceCountListener(String ids, int totalCount, double totalPrice,
                                   ArrayList<HashMap<String, Object>> orderList);

        /**
         * 购物车结算商品列表
         */
        void setGoodsIdBuyNumListener(ArrayList<HashMap<String, Object>> goodsList);
    }

    /**
     * 组视图数据
     */
    public class GroupViewHolder {
        CheckBox chkAllSelect;
        MTextView tvShopTitle;
        LinearLayout layoutShopMore;
    }

    /**
     * 子条目视图数据
     */
    public class ChildViewHolder {
        CheckBox chkSignSelect;
        ImageView imgChildPicture;
        MTextView tvChildTitle;
        RTextView tvChildFormat;
        MTextView tvChildPrice;
        PurchaseCount totalCount;
        RTextView tvChildFullcut;
    }
}
