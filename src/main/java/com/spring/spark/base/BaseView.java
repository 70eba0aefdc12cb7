package com.spring.spark.base;

/**
 * MVP 中 View 的公共父接口；Presenter 构造时调用 setPresenter(this)。
 */
public interface BaseView<T> {

    /**
     * T is the matching Contract.Presenter type.
     */
    void setPresenter(T presenter);
}
