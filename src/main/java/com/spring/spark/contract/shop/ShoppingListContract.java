/*
 * Declares a view and presenter pair with four requests. Every presenter call takes a
 * string-to-string map. Each result type has its own view callback, and any failure goes to
 * loadFailed.
 */
package com.spring.spark.contract.shop;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class ShoppingListContract {

	public interface View extends BaseView<Presenter> {
		// 初始化模块数据(获取数据成功后数据处理)
		void initListData(GroupListEntity entity);

		/**
		 * initNumber and initDelete both take a ServiceMessageEntity, so a count result and a
		 * delete result arrive as the same type.
		 */
		void initNumber(ServiceMessageEntity entity);

		void initDelete(ServiceMessageEntity entity);
		
		void initEnjoy(ClassifyGoodsListEntity entity);

		// 请求数据失败时的处理
		void loadFailed(String failmsg);
	}

	public interface Presenter extends BasePresenter {
		// 处理取数据的业务逻辑
		void getListData(HashMap<String, String> map);
		// 购物车商品数量
		void getShopCount(HashMap<String, String> map);
		//删除购物车
		void getDelete(HashMap<String, String> map);
		//喜欢商品
		void getShopEnjoy(HashMap<String, String> map);
	}
}
