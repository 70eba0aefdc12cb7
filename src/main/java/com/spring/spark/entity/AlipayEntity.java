/*
 * Gson model of a server reply made of state, message and a single text payload whose meaning
 * depends on the call.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of toAlipay/toShopAlipay (data = Alipay order string) and signReturn (data = points). */
public class AlipayEntity implements Serializable {

    /**
     * Compared with Constant.VICTORY (1) to detect success; Gson leaves it at 0 when the reply has
     * no state field.
     */
    private int state;
    private String message;
    private String data;

    public AlipayEntity() {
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
