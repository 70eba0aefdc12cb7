/*
 * Binds address entries to rows of the address-management list and forwards each row's
 * set-default, edit and delete actions to one registered ManagerCallBack, passing the entry's id.
 * The constructor's list is kept by reference, and setData refills that same list and then
 * notifies the view. getView inflates a fresh row on every call and fills it with the name, phone,
 * joined address and default marker. Its listeners read the callback field when clicked, so the
 * callback may be registered before or after rows appear.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.List;

public class ManagerAddressAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private LayoutInflater inflater;
	
	/**
	 * The constructor stores the caller's list itself, so setData's clear and addAll change that
	 * same list object.
	 */
	private List<ManagerAddressEntity.DataBean> itemList;
	
	private ManagerCallBack callBack;
	
	/**
	 * Each method receives the id of the row's entry; setDefaultListener's type is "default" when
	 * the box becomes checked and "cancel" when it becomes unchecked.
	 */
	public interface ManagerCallBack{
		/**
		 * 删除回调
		 * @param id
		 */
		public void setDeleteListener(String id);
		
		/**
		 * 修改回调
		 * @param id
		 */
		public void setEditListener(String id);
		
		/**
		 * 设置默认回调
		 * @param id
		 * @param type
		 */
		public void setDefaultListener(String id,String type);
	}
	
	public ManagerAddressAdapter(Context context,List<ManagerAddressEntity.DataBean> dataList){
		this.mContext=context;
		this.itemList=dataList;
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<ManagerAddressEntity.DataBean> list) {
		itemList.clear();
		itemList.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return itemList == null ? 0 : itemList.size();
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
		View result = null;
		final ManagerAddressEntity.DataBean entity = itemList.get(position);
		if (entity != null) {
			// A new row is inflated on every call and convertView is not reused, so no listener
			// from an earlier binding stays attached.
			convertView = inflater.inflate(R.layout.item_address_manager, null);
			MTextView mManagerDefault=ViewHolder.get(convertView, R.id.tv_manager_default);
			MTextView mManagerName=ViewHolder.get(convertView, R.id.tv_manager_name);
			RTextView mManagerPhone=ViewHolder.get(convertView, R.id.tv_manager_phone);
			RTextView mManagerAddress=ViewHolder.get(convertView, R.id.tv_manager_address);
			CheckBox mChkManagerDefault=ViewHolder.get(convertView, R.id.chk_manager_default);
			LinearLayout mLayoutManagerEdit=ViewHolder.get(convertView, R.id.layout_manager_edit);
			LinearLayout mLayoutManagerDelete=ViewHolder.get(convertView, R.id.layout_manager_delete);
			
			
			
			// The name is written only when non-empty; otherwise the layout's own text stays.
			if(!Utils.isStringEmpty(entity.getReName())){
				mManagerName.setText(entity.getReName());
			}
			mManagerPhone.setText(entity.getLinkPhone());
			// The parts are joined with no separator, so province "A", city "B", county "C" and
			// street "D" show as "ABCD".
			mManagerAddress.setText(
					entity.getProvince()+
					entity.getCity()+
					entity.getCounty()+
					entity.getStreet());
			// Only the value "2" marks the default address, which shows the default label and
			// checks the box.
			if(entity.getIsDefault().equals("2")){
				mManagerDefault.setVisibility(View.VISIBLE);
				mChkManagerDefault.setChecked(true);
			}else{
				mManagerDefault.setVisibility(View.GONE);
				mChkManagerDefault.setChecked(false);
			}
			convertView.setId(position);
			// Attached after setChecked, so filling the row fires no callback; only a user toggle
			// reports "default" or "cancel".
			mChkManagerDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if(isChecked){
						if(callBack!=null){
							callBack.setDefaultListener(entity.getId(),"default");
						}
					}else{
						if(callBack!=null){
							callBack.setDefaultListener(entity.getId(),"cancel");
						}
					}
				}
			});
			
			mLayoutManagerDelete.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(callBack!=null){
						callBack.setDeleteListener(entity.getId());
					}
				}
			});
			
			mLayoutManagerEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack!=null){
						callBack.setEditListener(entity.getId());
					}
				}
			});
			result = convertView;
		}
		return result;
	}
	
	/**
	 * Registers the single receiver of row actions; a later call replaces it, and while none is
	 * set the actions are ignored.
	 */
	public void setOnClickListener(ManagerCallBack callBack){
		this.callBack=callBack;
	}
}
