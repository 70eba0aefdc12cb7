/*
 * Holds only an int state and a String message with plain accessors, defaulting to 0 and null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 通用返回结果（商户入驻申请）。
 */
public class ResultEntity implements Serializable {

    private int state;
    private String message;

    public ResultEntity() {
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
