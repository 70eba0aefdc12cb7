/*
 * Serializable type with no fields or behaviour beyond its empty constructor.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 搜索记录项（仅声明了列表，未使用字段）。
 */
public class SearchListEntity implements Serializable {

    public SearchListEntity() {
    }
}
