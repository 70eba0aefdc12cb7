/*
 * Gson model of a favourite-status reply whose data is a text flag, not a boolean.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of setCollectionData/getCollectionStatus: data "1" collected, "0" not. */
public class CollectionEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Test with "1".equals(data), so a null or missing value reads as not collected.
     */
    private String data;

    public CollectionEntity() {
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
