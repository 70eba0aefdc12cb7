/*
 * Holds a state code, a message and a single detail object rather than a list, so getData returns
 * one DataBean or null. The detail carries shop id, logo path and name, order id and type, and
 * creation time as strings, with amount and rightNowJF as doubles.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 到店付订单详情。
 */
public class StorePayOrderInfoEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Single object, unlike the list-valued data in the order list holders; null until setData
     * runs.
     */
    private DataBean data;

    public StorePayOrderInfoEntity() {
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

    public static class DataBean implements Serializable {

        private String shopId;
        private String logoPath;
        private String shopName;
        private String orderId;
        /**
         * Order type is free text; the class applies no set of allowed values.
         */
        private String orderType;
        private String createTime;
        /**
         * Both numeric fields default to 0.0 when never set, which cannot be told apart from a
         * real zero.
         */
        private double amount;
        private double rightNowJF;

        public DataBean() {
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Creation time is kept as an unparsed String.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getRightNowJF() {
            return rightNowJF;
        }

        public void setRightNowJF(double rightNowJF) {
            this.rightNowJF = rightNowJF;
        }
    }
}
