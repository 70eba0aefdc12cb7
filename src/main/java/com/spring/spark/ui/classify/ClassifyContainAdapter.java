/*
 * Grid adapter for the child categories of one classification. setData copies a list into the
 * adapter's own list and refreshes, and getView fills a cell with the child's name and picture. A
 * tap on the cell's type layout reports the child's id to the registered callback.
 */
package com.spring.spark.ui.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.spring.spark.ui.classify
 * @Description: classify container gridView
 */
public class ClassifyContainAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never reassigned, so it is never null; setData replaces its
     * contents instead of keeping the caller's list.
     */
    private List<ClassifyListEntity.DataBean.ChildBean> itemList;
    private LayoutInflater inflater;
    private ClassifyContainCallBack callBack;

    public ClassifyContainAdapter(Context context) {
        this.context = context;
        itemList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<ClassifyListEntity.DataBean.ChildBean> list) {
        // Passing null throws from addAll after the list has already been cleared.
        itemList.clear();
        itemList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        final ClassifyListEntity.DataBean.ChildBean entity = itemList.get(i);
        if (entity != null) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_gridview, null);
            }
            ImageView imgClassPicture = (ImageView) ViewHolder.get(view, R.id.img_class_picture);
            RTextView tvClassName = (RTextView) ViewHolder.get(view, R.id.tv_class_name);
            LinearLayout layoutType = (LinearLayout) ViewHolder.get(view, R.id.layout_class_type);
            // The row view's id is overwritten with its position each time it is bound.
            view.setId(i);
            if (!Utils.isStringEmpty(entity.getName())) {
                tvClassName.setText(entity.getName());
            }
            if (!Utils.isStringEmpty(entity.getFilePath())) {
                Glide.with(context).load(Utils.getImagePath(entity.getFilePath())).into(imgClassPicture);
            } else {
                // Loading a null model makes Glide clear the target, so a recycled cell does not
                // keep the previous child's picture.
                Glide.with(context).load((String) null).into(imgClassPicture);
            }
            // A fresh listener is attached on every bind so it captures this position's entity,
            // not the one a recycled view last showed.
            layoutType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is optional; taps before setOnItemClickListener do nothing.
                    if (callBack != null) {
                        callBack.setOnClickListener(entity.getId());
                    }
                }
            });
            return view;
        }
        return null;
    }

    public void setOnItemClickListener(ClassifyContainCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * call back
     */
    public interface ClassifyContainCallBack {
        void setOnClickListener(String id);
    }
}
