/*
 * Renders one row per attribute group: its name and a FlowLayout of tag views, each coloured by
 * its value's selected flag. Tapping a tag marks that value selected and every other value in the
 * group unselected, redraws the list, then reports the group index with the value's id and with
 * its name through the two callback methods. The selection lives in the entity objects of the list
 * passed in, so the caller sees it there as well.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nex3z.flowlayout.FlowLayout;
import com.spring.spark.R;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * 商品规格列表：每行一个规格组（如颜色、尺码），组内每个规格值是一个可选按钮，
 * 每组只选中一个；点选后以组下标回调所选的规格值 id 和名称。
 */
public class SKUGoodsAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Held by reference; changes made by the caller show after notifyDataSetChanged.
     */
    private List<GoodsSKUEntity.DataBean> dataList;
    private LayoutInflater inflater;
    private SKUCallBack callBack;

    public SKUGoodsAdapter(Activity activity, List<GoodsSKUEntity.DataBean> dataList) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOnClickListener(SKUCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the row shell and its looked-up views are reused; the tag views are rebuilt on
        // every call below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sku_goods, parent, false);
        }
        MTextView tvAttrName = ViewHolder.get(convertView, R.id.tv_sku_attr_name);
        FlowLayout layoutValues = ViewHolder.get(convertView, R.id.layout_sku_values);
        final List<GoodsSKUEntity.DataBean.AttrValuesBean> values = dataList.get(position).getAttrValues();
        tvAttrName.setText(dataList.get(position).getAttrName());
        // A recycled row still holds the previous group's tags, and clearing first keeps them from
        // piling up.
        layoutValues.removeAllViews();
        // Converted from dp once per row rather than once per tag.
        int padH = Utils.dp2Px(mActivity, 12);
        int padV = Utils.dp2Px(mActivity, 5);
        for (final GoodsSKUEntity.DataBean.AttrValuesBean value : values) {
            MTextView tvValue = new MTextView(mActivity);
            tvValue.setText(value.getAttrValueName());
            tvValue.setPadding(padH, padV, padH, padV);
            // Selected tags get a pink background with white text; the others get light grey with
            // dark text.
            tvValue.setBackgroundColor(value.isSelected() ? 0xFFFF62A5 : 0xFFEEEEEE);
            tvValue.setTextColor(value.isSelected() ? 0xFFFFFFFF : 0xFF333333);
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Identity comparison picks out the tapped object, so two values with the same
                    // name are still told apart; tapping the second of three values leaves only it
                    // selected.
                    for (GoodsSKUEntity.DataBean.AttrValuesBean other : values) {
                        other.setSelected(other == value);
                    }
                    // The tapped view is not recoloured directly; rebuilding the rows is what
                    // shows the new colours.
                    notifyDataSetChanged();
                    // The callbacks fire after the selection is stored, so a callback that reads
                    // the data already sees the new choice.
                    if (callBack != null) {
                        callBack.setOnCheckedListener(position, value.getAttrValueId());
                        callBack.setOnSKUNameListener(position, value.getAttrValueName());
                    }
                }
            });
            layoutValues.addView(tvValue);
        }
        return convertView;
    }

    /**
     * groupPosition is the row (attribute group) index.
     */
    public interface SKUCallBack {
        void setOnCheckedListener(int groupPosition, String attrValueId);

        void setOnSKUNameListener(int groupPosition, String attrValueName);
    }
}
