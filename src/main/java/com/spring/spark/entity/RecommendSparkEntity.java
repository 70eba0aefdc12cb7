/*
 * Stores a menu entry as an int id and a String title, with plain accessors; id defaults to 0 and
 * title to null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 星火推荐菜单项（仅本地使用）。
 */
public class RecommendSparkEntity implements Serializable {

    private int id;
    private String title;

    public RecommendSparkEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
