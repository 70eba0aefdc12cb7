/*
 * ListView adapter for a list of category names in which at most one row is highlighted. select
 * holds the highlighted position, and setSelectItem changes it and redraws the list. getView gives
 * the selected row an indicator line, a white background and an accent text color. Every other row
 * gets no line, a grey background and the default text color.
 */
package com.spring.spark.ui.classify;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ClassifyTypeEntity.DataBean> itemList;
	/**
	 * -1 means no row is highlighted, since positions start at 0. Any position outside the list
	 * likewise highlights nothing.
	 */
	private int select = -1;

	public ClassifyTypeAdapter(Context context){
		this.context = context;
		itemList = new ArrayList<>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the contents of the adapter's own list and redraws. The argument must not be null,
	 * because addAll would throw.
	 */
	public void setData(List<ClassifyTypeEntity.DataBean> list){
		itemList.clear();
		itemList.addAll(list);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	/**
	 * For example, setSelectItem(2) highlights the third row. On redraw every other row goes back
	 * to the plain style.
	 */
	public void setSelectItem(int position){
		select = position;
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

		View itemView = null;
		final ClassifyTypeEntity.DataBean entity = itemList.get(position);
		if (entity != null) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_class_listview, null);
			}

			RTextView tvClassTitle = ViewHolder.get(convertView, R.id.tv_class_title);
			View viewLine = ViewHolder.get(convertView, R.id.view_class);
			LinearLayout layoutItem = ViewHolder.get(convertView, R.id.layout_class_item);
			convertView.setId(position);

			String classTitle = entity.getName();

			if(!Utils.isStringEmpty(classTitle)){
				tvClassTitle.setText(classTitle);
			}

			// Both branches set the line, the background and the text color. This way a recycled
			// view never keeps another row's highlight.
			if(select == position){
				viewLine.setVisibility(View.VISIBLE);
				layoutItem.setBackgroundResource(R.color.white);
				tvClassTitle.setTextColor(ContextCompat.getColor(context,R.color.word_85b4));
			}else{
				viewLine.setVisibility(View.GONE);
				layoutItem.setBackgroundResource(R.color.color_eeee);
				tvClassTitle.setTextColor(ContextCompat.getColor(context,R.color.word_0000));
			}
			itemView = convertView;
		}
		return itemView;
	}

}
