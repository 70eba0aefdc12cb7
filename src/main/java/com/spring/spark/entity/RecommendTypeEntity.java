/*
 * Holds the sub-category list: an int state, a message and a List of DataBean, each with a String
 * id and a category name. There is no logic beyond getters and setters, and both classes are
 * Serializable.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐页子分类（标签）列表。
 */
public class RecommendTypeEntity implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    private int state;
    private String message;
    /**
     * Null until set, and returned by reference, not copied.
     */
    private List<DataBean> data;

    public RecommendTypeEntity() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both id and categoryName are Strings; the id is not numeric here, so parse it before using
     * it as a number.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String categoryName;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
