/*
 * Holds one order's detail as a nested object graph: an outer result carries an int state, a
 * message and a single DataBean. DataBean holds the order header (shop, recipient, code, time,
 * payment and status text, freight and total) plus a list of OrederGoodsListBean line items. Each
 * class only stores and returns values through plain getters and setters, with no validation or
 * derived fields. Every nested class also implements Serializable, so the whole graph can go
 * through Java serialization. With no serialVersionUID declared, the runtime derives one from each
 * class's shape, so changing fields changes that identifier.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情。
 */
public class OrderDetailEntity implements Serializable {

    /**
     * Outer status code as an int; it stays 0 until set, so an unset value cannot be told apart
     * from a real 0.
     */
    private int state;
    private String message;
    /**
     * Single detail object rather than a list; null until setData is called, so callers must check
     * it before reading order fields.
     */
    private DataBean data;

    public OrderDetailEntity() {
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
     * Static nested class, so it is created without an OrderDetailEntity instance and holds no
     * reference to one.
     */
    public static class DataBean implements Serializable {

        private String mchShopId;
        private String mchShopName;
        private String orderReName;
        private String orderRePhone;
        private String orderReAddress;
        private String orderCode;
        private String orderTime;
        private String isPay;
        private String payType;
        private String stateName;
        /**
         * Unlike the outer int state, this order status is a String and is stored separately from
         * stateName; nothing here keeps the two consistent.
         */
        private String state;
        /**
         * Freight and total are stored exactly as given and are not computed from the line items.
         * For example, a total of 30.0 stays 30.0 even if the items' goodsPrice values add up to
         * something else.
         */
        private double orderFreight;
        private double orderTotalPrice;
        /**
         * Null until set. An empty list and a missing list are different states, and callers
         * iterating it must handle both.
         */
        private List<OrederGoodsListBean> orederGoodsList;

        public DataBean() {
        }

        public String getMchShopId() {
            return mchShopId;
        }

        public void setMchShopId(String mchShopId) {
            this.mchShopId = mchShopId;
        }

        public String getMchShopName() {
            return mchShopName;
        }

        public void setMchShopName(String mchShopName) {
            this.mchShopName = mchShopName;
        }

        public String getOrderReName() {
            return orderReName;
        }

        public void setOrderReName(String orderReName) {
            this.orderReName = orderReName;
        }

        public String getOrderRePhone() {
            return orderRePhone;
        }

        public void setOrderRePhone(String orderRePhone) {
            this.orderRePhone = orderRePhone;
        }

        public String getOrderReAddress() {
            return orderReAddress;
        }

        public void setOrderReAddress(String orderReAddress) {
            this.orderReAddress = orderReAddress;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public double getOrderFreight() {
            return orderFreight;
        }

        public void setOrderFreight(double orderFreight) {
            this.orderFreight = orderFreight;
        }

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(double orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        /**
         * Returns the stored list reference itself, so adding or removing items through the result
         * changes this bean's contents.
         */
        public List<OrederGoodsListBean> getOrederGoodsList() {
            return orederGoodsList;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here.
         */
        public void setOrederGoodsList(List<OrederGoodsListBean> orederGoodsList) {
            this.orederGoodsList = orederGoodsList;
        }

        /**
         * One order line; as a static nested class it can be built on its own and attached through
         * setOrederGoodsList.
         */
        public static class OrederGoodsListBean implements Serializable {

            private String id;
            private String orderId;
            private String goodsId;
            private String goodsName;
            private String filePath;
            private String goodsStandard;
            private String goodsStandardName;
            /**
             * Quantity is kept as a String, so any arithmetic needs a parse first, and a null or
             * non-numeric value would fail there rather than here.
             */
            private String goodsNum;
            /**
             * isReturn and isEvaluate are Strings, not booleans, so their meaning depends on the
             * text values the producer sends.
             */
            private String isReturn;
            private String isEvaluate;
            /**
             * Per-line prices as doubles; each defaults to 0.0 when unset.
             */
            private double goodsPrice;
            private double freightPrice;

            public OrederGoodsListBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getGoodsStandard() {
                return goodsStandard;
            }

            public void setGoodsStandard(String goodsStandard) {
                this.goodsStandard = goodsStandard;
            }

            public String getGoodsStandardName() {
                return goodsStandardName;
            }

            public void setGoodsStandardName(String goodsStandardName) {
                this.goodsStandardName = goodsStandardName;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getIsReturn() {
                return isReturn;
            }

            public void setIsReturn(String isReturn) {
                this.isReturn = isReturn;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(String isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }
        }
    }
}
