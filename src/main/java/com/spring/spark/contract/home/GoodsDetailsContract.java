/*
 * Pairs a view and presenter for a goods detail screen covering details, comments, favorites and
 * adding to the cart. Each of the five Presenter requests takes a String-to-String HashMap and has
 * one View receiver with a matching entity. getCollectors pairs with initGetCollectors and
 * setCollectors with initSetCollectors, and both of those receivers take CollectionEntity.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class GoodsDetailsContract {

    public interface View extends BaseView<Presenter> {
        //商品详情
        void initDetails(GoodsDetailsEntity detailsEntity);
        //评论
        void initEvaluate(EvaluateListEntity entity);
        //收藏列表获取
        void initGetCollectors(CollectionEntity entity);
        //收藏操作（收藏和取消）
        void initSetCollectors(CollectionEntity entity);
        //添加购物车结果
        void initShopCar(ServiceMessageEntity entity);

        /**
         * A single failure receiver is declared for all five requests, and it takes only a message
         * string.
         */
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //商品详情
        void getGoodsDetails(HashMap<String, String> map);

        //评论
        void getEvaluateList(HashMap<String,String> map);

        //获取收藏
        void getCollectors(HashMap<String,String> map);

        //收藏和取消
        void setCollectors(HashMap<String,String> map);

        //添加购物车
        void getShopCar(HashMap<String, String> map);

    }

}
