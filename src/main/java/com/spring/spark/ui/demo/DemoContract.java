/*
 * Defines the view and presenter pair for the demo screen: the presenter's load and loadDate calls
 * report back through the view's three callbacks.
 */
package com.spring.spark.ui.demo;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ClassifyTypeEntity;

import java.util.List;

public class DemoContract {
    interface View extends BaseView<Presenter> {
        void loadSuccess(String info);//调用接口加载数据  成功
        void loadFailed(String errorinfo);
        void loadDateSuccess(List<ClassifyTypeEntity.DataBean> dataBeanList);//加载数据 成功
    }

    interface Presenter extends BasePresenter {
        void load();
        void loadDate();//加载数据
    }
}
