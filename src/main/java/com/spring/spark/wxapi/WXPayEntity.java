/*
 * Gson model of the server's reply to a WeChat order: state and message describe the result, and
 * data carries the prepay fields that WXTools.wx_pay copies one by one into a PayReq. Both classes
 * are Serializable, which lets the entity travel in an Intent or Bundle.
 */
package com.spring.spark.wxapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付下单结果，data 为调起 PayReq 所需参数。
 */
public class WXPayEntity implements Serializable {

    /**
     * Callers compare this against a success code; this class does not interpret it.
     */
    private int state;
    private String message;
    private DataBean data;

    public WXPayEntity() {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sign is the server's signature over the other six values, so they must reach WeChat exactly
     * as received.
     */
    public static class DataBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot name a field, so the JSON key "package" is mapped
         * onto packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as a string because PayReq.timeStamp is a String.
         */
        private String timestamp;
        private String sign;

        public DataBean() {
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
