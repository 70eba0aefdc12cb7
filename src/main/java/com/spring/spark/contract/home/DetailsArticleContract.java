/*
 * Pairs a view and presenter for an article detail screen. getListData takes no arguments, and the
 * View has a String getter, setArticleId, next to its DetailsArticleEntity and failure receivers.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.DetailsArticleEntity;

public class DetailsArticleContract {

    public interface View extends BaseView<Presenter> {
        void initListData(DetailsArticleEntity entity);
        String setArticleId();
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getListData();//文章详情
    }

}
