/*
 * Declares a View and Presenter for two requests, each taking a string-keyed map. getGoodsList is
 * paired by name with the View's initGoodsData, which takes a GoodsCollectionEntity, and
 * getCollector with initSetCollector, which takes a CollectionEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.GoodsCollectionEntity;

import java.util.HashMap;

public class GoodsCollectionContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initGoodsData(GoodsCollectionEntity obj);

        void initSetCollector(CollectionEntity obj);

    }


    public interface Presenter extends BasePresenter {

        //商品收藏列表
        void getGoodsList(HashMap<String, String> parameter);

        //设置收藏
        void getCollector(HashMap<String, String> parameter);

    }

}
