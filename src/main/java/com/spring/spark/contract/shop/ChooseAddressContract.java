/*
 * Declares a view and presenter pair with a single fetch. Here the methods are named setParameters
 * and getDataList, and the view receives a ManagerAddressEntity or a failure message.
 */
package com.spring.spark.contract.shop;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;

public class ChooseAddressContract {
	public interface View extends BaseView<Presenter> {
		//初始化模块数据(获取数据成功后数据处理)
		void initListData(ManagerAddressEntity entity);
		//设置模块的参数
		CommonalityEntity setParameters();
		//请求数据失败时的处理
		void loadFailed(String failmsg);
	}

	public interface Presenter extends BasePresenter {
		//处理取数据的业务逻辑
		void getDataList();
	}
}
