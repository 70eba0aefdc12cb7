/*
 * Declares a View and Presenter with one request, getDataList, which takes a string-keyed map. The
 * View accepts an IntegralListEntity through initListData or a message through loadFailed.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.IntegralListEntity;

import java.util.HashMap;

public class IntegralListContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(IntegralListEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);
    }

}
