/*
 * Declares a View and Presenter with one request, getDataList, which takes a string-keyed map. The
 * View accepts a RefundRecordEntity through initListData or a message string through loadFailed.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.RefundRecordEntity;

import java.util.HashMap;

public class RefundRecordContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(RefundRecordEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);

    }

}
