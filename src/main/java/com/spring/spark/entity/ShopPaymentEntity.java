/*
 * Combines query inputs (member id, flag, page index, page size) with a result made of a state
 * code, message and a list of order rows. The four-argument constructor fills only the inputs, so
 * a request can be built with them set while the result fields are filled separately. Each order
 * row keeps its id, order code, shop name and logo, textual state, pay type and creation time as
 * strings, the amount and points as doubles, and an integer evaluation marker.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 到店付订单列表：请求体 memberId/flag/pageIndex/pageSize，返回 state/message/data。
 */
public class ShopPaymentEntity implements Serializable {

    private String memberId;
    private String flag;
    /**
     * Paging values are kept as strings rather than ints, so any number formatting is up to the
     * caller.
     */
    private String pageIndex;
    private String pageSize;
    private int state;
    private String message;
    private List<DataBean> data;

    public ShopPaymentEntity() {
    }

    /**
     * Sets the four input fields only; state stays 0, and message and data stay null.
     */
    public ShopPaymentEntity(String memberId, String flag, String pageIndex, String pageSize) {
        this.memberId = memberId;
        this.flag = flag;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String orderCode;
        private String shopName;
        private String shopLogo;
        /**
         * This row state is a String, unlike the outer int state, so the two are not
         * interchangeable.
         */
        private String state;
        private String payType;
        private String createTime;
        /**
         * Money and points use double, which shows binary rounding when summed directly: 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double amount;
        private double jifens;
        /**
         * Integer marker that reads 0 when never set.
         */
        private int isEvaluate;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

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

        public double getJifens() {
            return jifens;
        }

        public void setJifens(double jifens) {
            this.jifens = jifens;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }
    }
}
