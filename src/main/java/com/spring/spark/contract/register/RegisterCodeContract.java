package com.spring.spark.contract.register;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.VerificationCodeEntity;

import java.util.HashMap;

/**
 * Screen contract for the verification-code step: the Presenter loads or checks codes and the View
 * shows the outcome or the failure message.
 */
public class RegisterCodeContract {
	public interface View extends BaseView<Presenter> {
		//初始化模块数据(获取数据成功后数据处理)
		void initListData(VerificationCodeEntity veritication);
		
		void checkCode(VerificationCodeEntity veritication);
		//设置模块的参数
		CommonalityEntity setParameter();
		//请求数据失败时的处理
		void loadFailed(String failmsg);
	}

	public interface Presenter extends BasePresenter {
		//处理取数据的业务逻辑
		void getListData();
		
		/**
		 * The map holds the request parameters; its result is delivered to View.checkCode.
		 */
		void checkCode(HashMap<String, String> map);
	}
}
