/*
 * Declares a view and presenter pair with three requests. Each result type (order list, default
 * address, saved order) has its own view callback, and failures share loadFailed.
 */
package com.spring.spark.contract.shop;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.DefaultAddressEntity;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.entity.SubmitOrderEntitiy;

import java.util.HashMap;

public class ShoppingOrderContract {
	public interface View extends BaseView<Presenter> {
		// 初始化模块数据(获取数据成功后数据处理)
		void initOrderList(ShoppingOrderEntity entity);
		
		void initAddressList(DefaultAddressEntity entity);
		
		void initSaveOrder(SubmitOrderEntitiy entity);
		
		// 请求数据失败时的处理
		void loadFailed(String failmsg);
	}

	public interface Presenter extends BasePresenter {
		// 处理取数据的业务逻辑
		void getOrderList(HashMap<String, Object> map);
		
		/**
		 * Unlike getOrderList and getSaveOrder, which take maps with Object values, this call
		 * takes string values only.
		 */
		void getAddressList(HashMap<String, String> map);
		
		void getSaveOrder(HashMap<String, Object> map);
	}
}
