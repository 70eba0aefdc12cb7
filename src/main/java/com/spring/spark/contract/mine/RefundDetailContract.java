/*
 * Declares a View and Presenter with one request, getDataDetails, which takes a string-keyed map.
 * The View accepts a RefundDetailEntity through initListData or a message string through
 * loadFailed.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.RefundDetailEntity;

import java.util.HashMap;

public class RefundDetailContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(RefundDetailEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataDetails(HashMap<String, String> parameter);

    }

}
