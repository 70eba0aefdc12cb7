/*
 * Wraps a single String name; its accessors are spelled gettName and settName after the field
 * tName.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 推荐超市列表项（仅本地使用）。
 */
public class TwitterListEntity implements Serializable {

    private String tName;

    public TwitterListEntity() {
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
