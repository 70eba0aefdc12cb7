/*
 * Declares a View and Presenter for two requests, each taking a string-keyed map. getDataList is
 * paired with initListData, which takes a ShopCollectionEntity, and getCollector with
 * initSetCollectors, which takes the same CollectionEntity type the goods collection contract
 * uses.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.ShopCollectionEntity;

import java.util.HashMap;

public class ShopCollectionContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(ShopCollectionEntity obj);

        void initSetCollectors(CollectionEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);

        //设置收藏
        void getCollector(HashMap<String, String> parameter);


    }

}
