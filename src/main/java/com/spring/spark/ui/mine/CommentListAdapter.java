/*
 * Binds goods entries to item_comment_listview rows that show picture, name, spec and price, and
 * reports a tap on a row's tv_comment_account view to one registered ICommentCallBack. setData
 * copies the given entries into the adapter's own list and refreshes the view. getView reads from
 * that list and captures each row's entity in a fresh click listener, so the callback receives the
 * entry the row showed when it was last bound.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private List<OrderListEntity.DataBean.OrederGoodsListBean> itemList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * There is a single listener. It stays null until setOnItemClickListener is called, and taps
     * are ignored until then.
     */
    private ICommentCallBack callBack;

    public CommentListAdapter(Context context){
        mContext=context;
        // Created here and never replaced; setData only clears and refills it.
        itemList=new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList == null?0:itemList.size();
    }

    public void setData(List<OrderListEntity.DataBean.OrederGoodsListBean> list){
        // Because the entries are copied instead of kept by reference, later changes to the
        // caller's list are not seen until setData runs again. A null argument throws from addAll.
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entity is final so the click listener below can capture it. A null entry makes
        // getView return null instead of a row.
        final OrderListEntity.DataBean.OrederGoodsListBean entity=itemList.get(position);
        if(entity==null)
            return null;
        if(convertView==null){
            // The row is inflated without a parent, so layout params on the item's root are not
            // resolved against the ListView.
            convertView=inflater.inflate(R.layout.item_comment_listview,null);
        }
        ImageView imgCommentPic=ViewHolder.get(convertView,R.id.img_comment_pic);
        MTextView tvCommentName=ViewHolder.get(convertView,R.id.tv_comment_name);
        RTextView tvCommentFormat=ViewHolder.get(convertView,R.id.tv_comment_format);
        MTextView tvCommentPrice=ViewHolder.get(convertView,R.id.tv_comment_price);
        MTextView tvCommentAccount=ViewHolder.get(convertView,R.id.tv_comment_account);

        // With no file path a null model is loaded, so a recycled row no longer shows the
        // previous item's picture.
        if(!Utils.isStringEmpty(entity.getFilePath())){
            Glide.with(mContext).load(Utils.getImagePath(entity.getFilePath())).into(imgCommentPic);
        }else{
            Glide.with(mContext).load((String) null).into(imgCommentPic);
        }
        tvCommentName.setText(entity.getGoodsName());
        tvCommentFormat.setText("规格："+entity.getGoodsStandardName());
        tvCommentPrice.setText("\u00a5"+entity.getGoodsPrice());

        // A new listener is set on every bind and replaces the one a recycled row carried, so a
        // tap reports this position's entity.
        tvCommentAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.setOnClickListener(entity);
                }
            }
        });

        convertView.setId(position);
        return convertView;
    }

    public void setOnItemClickListener(ICommentCallBack callBack){
        this.callBack=callBack;
    }

    /**
     * Implementers receive the entry whose row's tv_comment_account view was tapped.
     */
    public interface ICommentCallBack{
       void setOnClickListener(OrderListEntity.DataBean.OrederGoodsListBean entity);
    }


}
