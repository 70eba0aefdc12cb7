/*
 * Holds a registration result: an int state, a message and a String data, with plain accessors and
 * defaults of 0 and null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 注册结果，data 为新会员 id。
 */
public class RegisterEntity implements Serializable {

    private int state;
    private String message;
    /**
     * A single String rather than an object, so no nested parsing is needed to read it.
     */
    private String data;

    public RegisterEntity() {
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
