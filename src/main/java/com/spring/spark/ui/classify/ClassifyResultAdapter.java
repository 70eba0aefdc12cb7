/*
 * ListView adapter in which each row shows a category name above a nested grid of that category's
 * children, each grid driven by its own ClassifyContainAdapter. A tap in a nested grid is passed
 * up as the chosen type name to the GridCallBack registered with setOnClickListener. setData
 * replaces all rows at once.
 */
package com.spring.spark.ui.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.R;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ClassifyListEntity.DataBean> itemList;
	private GridCallBack callBack;

	public ClassifyResultAdapter(Context context){
		this.context = context;
		itemList = new ArrayList<>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Copies the given items into this adapter's own list and redraws. The argument must not be
	 * null, because addAll would throw.
	 */
	public void setData(List<ClassifyListEntity.DataBean> list){
		itemList.clear();
		itemList.addAll(list);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids change whenever setData reorders the rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView = null;
		final ClassifyListEntity.DataBean entity = itemList.get(position);
		if (entity != null) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_class_gridview, null);
			}

			MTextView tvClassType = ViewHolder.get(convertView, R.id.tv_class_type);
			MyGridView gridView = ViewHolder.get(convertView, R.id.type_gridview);
			convertView.setId(position);

			if(!Utils.isStringEmpty(entity.getName())){
				tvClassType.setText(entity.getName());
			}

			// A new child adapter is made on every bind. With no children the grid's adapter is
			// cleared, so a reused view does not show another row's grid.
			ClassifyContainAdapter typeAdapter = new ClassifyContainAdapter(context);
			// The child list is read again from itemList at the same position, so it is the same
			// data as the captured entity.
			if(!Utils.isStringEmpty(itemList.get(position).getChild())){
				typeAdapter.setData(itemList.get(position).getChild());
				gridView.setAdapter(typeAdapter);
				// Each nested grid's taps are forwarded through the outer callBack, which is read
				// at click time. A listener registered after the rows are drawn still receives the
				// taps.
				typeAdapter.setOnItemClickListener(new ClassifyContainAdapter.ClassifyContainCallBack() {
					@Override
					public void setOnClickListener(String typeName) {
						if(callBack != null){
							callBack.setClickListener(typeName);
						}
					}
				});
			} else {
				gridView.setAdapter(null);
			}
			itemView = convertView;
		}
		return itemView;
	}

	public void setOnClickListener(GridCallBack callBack) {
		this.callBack = callBack;
	}

	public interface GridCallBack{
		void setClickListener(String typeName);
	}

}
