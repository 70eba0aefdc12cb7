/*
 * Holds a state code, a message and a single String in data, with no nested type; the three plain
 * fields start as 0, null and null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 提交订单结果，data 为订单号。
 */
public class SubmitOrderEntitiy implements Serializable {

    private int state;
    private String message;
    private String data;

    public SubmitOrderEntitiy() {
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
