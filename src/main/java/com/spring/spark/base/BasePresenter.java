package com.spring.spark.base;

/**
 * MVP 中 Presenter 的公共父接口（各 Contract.Presenter 继承，无方法）。
 */
public interface BasePresenter {
}
