/*
 * Declares a View and Presenter with one request, getDataList, which takes a string-keyed map. The
 * View accepts a StorePayOrderInfoEntity through initListData or a message string through
 * loadFailed.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.StorePayOrderInfoEntity;

import java.util.HashMap;

public class StorePayOrderContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(StorePayOrderInfoEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);

    }

}
