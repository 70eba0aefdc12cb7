/*
 * Holds a status code, a message and one string payload through plain accessors; state defaults to
 * 0 and both strings to null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of getUserErCode (data = QR image URL) and getMemberIdByErcode (data = member id). */
public class ErCodeEntity implements Serializable {

    private int state;
    private String message;
    /**
     * One String serves both replies, and nothing in the object records which one filled it.
     */
    private String data;

    public ErCodeEntity() {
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
