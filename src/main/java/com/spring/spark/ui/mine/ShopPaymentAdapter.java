/*
 * Binds the rows of the in-store payment order list. Each row shows the shop name, a status text
 * colored by its value, the shop logo, a points line chosen by pay type and status, the time and
 * the amount. The adapter keeps the list it was given, not a copy, so the owner changes that list
 * and then calls notifyDataSetChanged. A row has two tap targets: the evaluate label opens
 * ReleaseCommentActivity directly, and the amount area reports the order id to the
 * IShopPaymentCallBack set through setOnClickListener.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

/**
 * 到店付订单列表适配器
 */

public class ShopPaymentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopPaymentEntity.DataBean> itemList;
    /**
     * Optional. While it is null, taps on a row's amount area are ignored.
     */
    private IShopPaymentCallBack callBack;

    public ShopPaymentAdapter(Context context, List<ShopPaymentEntity.DataBean> dataList) {
        mContext = context;
        itemList = dataList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Stays null when the entry at position i is null, and in that case getView returns null
        // for the row.
        View itemView = null;
        final ShopPaymentEntity.DataBean entity = itemList.get(i);
        if (entity != null) {
            if (view == null) {
                // A new row is inflated with no parent only when there is no recycled view to
                // reuse. Child views are then looked up through ViewHolder.get on every bind.
                view = inflater.inflate(R.layout.item_payment_listview, null);
            }
            RTextView tvPaymentTitle = (RTextView) ViewHolder.get(view, R.id.tv_payment_title);
            RTextView tvPaymentState = (RTextView) ViewHolder.get(view, R.id.tv_payment_state);
            ImageView imgPaymentLogo = (ImageView) ViewHolder.get(view, R.id.img_payment_logo);
            RTextView tvPaymentIntegral = (RTextView) ViewHolder.get(view, R.id.tv_payment_integral);
            RTextView tvPaymentTime = (RTextView) ViewHolder.get(view, R.id.tv_payment_time);
            RTextView tvPaymentPrice = (RTextView) ViewHolder.get(view, R.id.tv_payment_price);
            MTextView tvPaymentAssess = (MTextView) ViewHolder.get(view, R.id.tv_payment_assess);
            LinearLayout layoutPaymentPrice = (LinearLayout) ViewHolder.get(view, R.id.layout_payment_price);
            view.setId(i);
            tvPaymentTitle.setText(entity.getShopName());   //商户名称
            tvPaymentState.setText(entity.getState());      //订单状态
            //订单状态颜色显示
            if (entity.getState().equals("待审核")){
                tvPaymentState.setTextColor(Color.parseColor("#fab344"));
            } else if (entity.getState().equals("已驳回")){
                tvPaymentState.setTextColor(Color.parseColor("#fa446a"));
            }else if (entity.getState().equals("已完成")){
                tvPaymentState.setTextColor(Color.parseColor("#5ecbfb"));
            }else if (entity.getState().equals("已取消")){
                tvPaymentState.setTextColor(Color.parseColor("#7c91fd"));
            }
            // With no logo a null model is loaded into the image view, so a recycled row drops the
            // previous shop's logo.
            if (!Utils.isStringEmpty(entity.getShopLogo())) {               //商户LOGO
                Glide.with(mContext).load(Utils.getImagePath(entity.getShopLogo())).into(imgPaymentLogo);
            } else {
                Glide.with(mContext).load((String) null).into(imgPaymentLogo);
            }
            //判断支付方式，显示不同状态内容
            if (Integer.parseInt(entity.getPayType()) == 1) {               //积分支付，不返积分
                tvPaymentIntegral.setText("积分支付，不返积分");
            }
            if (Integer.parseInt(entity.getPayType()) == 2) {               //现金支付，返还积分
                tvPaymentIntegral.setText("现金支付，获得 " + entity.getJifens() + " 积分");
            }
            if (Integer.parseInt(entity.getPayType()) == 3) {
                //判断订单状态，显示不同订单状态所对应的内容样式
                if (entity.getState().equals("已完成")){                    //已完成状态，显示获得积分
                    tvPaymentIntegral.setText("制单已完成，获得 " + entity.getJifens() + " 积分");
                }else if (entity.getState().equals("已驳回")){
                    tvPaymentIntegral.setText("制单已驳回");
                } else if (entity.getState().equals("已取消")){
                    tvPaymentIntegral.setText("制单已取消");
                } else if (entity.getState().equals("待审核")){             //待审核状态，显示正在审核
                    tvPaymentIntegral.setText("制单审核中...");
                }
            }

            //判断是否已评论
            if (entity.getIsEvaluate() == 0){
                tvPaymentAssess.setVisibility(View.VISIBLE);
            } else {
                tvPaymentAssess.setVisibility(View.GONE);
            }

            //进行评价处理
            tvPaymentAssess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去评论
                    Intent intent = new Intent(mContext, ReleaseCommentActivity.class);
                    intent.putExtra("OrderCode", entity.getOrderCode());  //订单号
                    intent.putExtra("ShopLogo", entity.getShopLogo());  //商户LOGO
                    intent.putExtra("ShopName", entity.getShopName());  //商户名称
                    mContext.startActivity(intent);
                }
            });

            //点击订单金额区域，进行跳转到相应页面
            layoutPaymentPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //列表单击事件
                    if (callBack != null) {
                        // Passes the order's id. ShopPaymentFragment forwards it as the orderId
                        // extra to the detail screen.
                        callBack.setOnItemClickListener(entity.getId());
                    }
                }
            });

            tvPaymentTime.setText(entity.getCreateTime());  //订单时间
            tvPaymentPrice.setText("¥" + entity.getAmount());   //订单金额
            itemView = view;
        }
        return itemView;
    }

    /**
     * Lets the owner react to a tap on a row's amount area. It receives the order's id.
     */
    public interface IShopPaymentCallBack {
        void setOnItemClickListener(String id);
    }

    /**
     * Despite its name, this registers the row-tap callback, and each call replaces the previous
     * one.
     */
    public void setOnClickListener(IShopPaymentCallBack callBack) {
        this.callBack = callBack;
    }
}
