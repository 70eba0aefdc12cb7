/*
 * Holds only an int state and a String message for the result of an order action, with plain
 * accessors; state is 0 and message null until set.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 订单操作（取消、删除、确认收货）的返回结果。
 */
public class OrderServiceEntity implements Serializable {

    private int state;
    private String message;

    public OrderServiceEntity() {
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
}
