/*
 * Pairs a display name with an int image value held in imageURL; the value is an integer, not a
 * string.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 我的页面功能项：名称和图标资源 id（仅本地使用）。
 */
public class UserFunctionEntity implements Serializable {

    private String name;
    private int imageURL;

    public UserFunctionEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageURL() {
        return imageURL;
    }

    public void setImageURL(int imageURL) {
        this.imageURL = imageURL;
    }
}
