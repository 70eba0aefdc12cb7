/*
 * Holds its own list of ShippingAddressEntity rows, which setData replaces and then announces to
 * the view. Each row is bound to a recycled or newly inflated view that shows the name, phone and
 * address.
 */
package com.spring.spark.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.spring.spark.R;
import com.spring.spark.entity.ShippingAddressEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	private List<ShippingAddressEntity> itemList;
	
	public ShippingAddressAdapter(Context context){
		this.context=context;
		// The adapter owns this list, so setData only copies from the list it is given and never
		// keeps it.
		this.itemList=new ArrayList<ShippingAddressEntity>();
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(List<ShippingAddressEntity> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		final ShippingAddressEntity entity = itemList.get(position);
		if (entity != null) {
			// A recycled row is reused when one is given; a new row is inflated only otherwise.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_address_shipping, null);
			}
			MTextView mShipDefault=ViewHolder.get(convertView, R.id.tv_ship_default);
			MTextView mShipName=ViewHolder.get(convertView, R.id.tv_ship_name);
			RTextView mShipPhone=ViewHolder.get(convertView, R.id.tv_ship_phone);
			RTextView mShipAddress=ViewHolder.get(convertView, R.id.tv_ship_address);
			convertView.setId(position);
			
			// The name is written only when non-empty, while phone and address are written on
			// every call.
			if(!Utils.isStringEmpty(entity.getName())){
				mShipName.setText(entity.getName());
			}
			mShipPhone.setText(entity.getPhone());
			mShipAddress.setText(entity.getAddress());
			
			result = convertView;
		}
		return result;
	}
}
