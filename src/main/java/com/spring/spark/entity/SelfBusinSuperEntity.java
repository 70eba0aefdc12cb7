/*
 * Holds an integer state code, a message and a list of category entries, each with an id, display
 * name and image path. All values are plain fields set through setters with no validation or
 * defaults beyond Java's own: state starts at 0, and the strings and the list start as null.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 自营超市分类列表。
 */
public class SelfBusinSuperEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until setData is called; the setter stores the given list reference as it is.
     */
    private List<DataBean> data;

    public SelfBusinSuperEntity() {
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
     * Static nested type, so entries can be created without an outer instance; each keeps its id
     * as a String.
     */
    public static class DataBean implements Serializable {

        private String categoryId;
        private String categoryName;
        private String imgPath;

        public DataBean() {
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
