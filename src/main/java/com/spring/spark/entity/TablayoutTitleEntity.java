/*
 * Pairs a category name with a category id, both Strings, so the id is compared as text rather
 * than as a number.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 推荐页标签标题项（仅本地使用）。
 */
public class TablayoutTitleEntity implements Serializable {

    private String categoryName;
    private String categoryId;

    public TablayoutTitleEntity() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
