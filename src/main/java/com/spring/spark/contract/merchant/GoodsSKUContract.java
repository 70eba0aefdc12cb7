/*
 * Pairs a view and presenter for goods specifications and adding to the cart. The three Presenter
 * requests each take a String-to-String HashMap and line up with the View's three receivers. Those
 * receivers take GoodsSKUEntity, GoodsSKUChooseEntity and ServiceMessageEntity in that order, and
 * they share one loadFailed.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.GoodsSKUChooseEntity;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class GoodsSKUContract {
    public interface View extends BaseView<Presenter> {
        //商品列表
        void initSKUList(GoodsSKUEntity entity);

        //商品规格
        void initSKUChoose(GoodsSKUChooseEntity entity);

        //添加到购物车
        void initShopCar(ServiceMessageEntity entity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //商品列表
        void getSKUList(HashMap<String, String> map);

        //商品规格
        void getSKUChoose(HashMap<String, String> map);

        //添加到购物车
        void getShopCar(HashMap<String, String> map);
    }
}
