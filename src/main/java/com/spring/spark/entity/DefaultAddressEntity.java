/*
 * Gson model of the default shipping address reply; data reuses ManagerAddressEntity.DataBean, so
 * the reply JSON maps onto that bean's fields.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of getDefaultAddr: the member's default shipping address (the address list's bean). */
public class DefaultAddressEntity implements Serializable {

    private int state;
    private String message;
    /**
     * A single address object, null when the reply omits data.
     */
    private ManagerAddressEntity.DataBean data;

    public DefaultAddressEntity() {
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

    public ManagerAddressEntity.DataBean getData() {
        return data;
    }

    public void setData(ManagerAddressEntity.DataBean data) {
        this.data = data;
    }
}
