/*
 * Pairs a user name and phone with a state code and message, all as plain fields. The two-argument
 * constructor fills only the name and phone, leaving state at 0 and message null until they are
 * set.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 通用写操作返回结果；负责人申请时也作请求体（userName/phone）。
 */
public class ServiceMessageEntity implements Serializable {

    private String userName;
    private String phone;
    private int state;
    private String message;

    public ServiceMessageEntity() {
    }

    /**
     * Fills the identity fields only; state and message keep their defaults.
     */
    public ServiceMessageEntity(String userName, String phone) {
        this.userName = userName;
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
