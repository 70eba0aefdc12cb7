/*
 * Carries the data for a single goods line of an order: an int state, a message and one DataBean.
 * DataBean holds the order code and time and wraps one OrderDetailsBean with the item's image
 * path, name, spec name, quantity and price. All members are plain get/set pairs with no logic,
 * and every nested class is Serializable so the graph can be serialized as a whole.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 订单商品详情（申请退款页）。
 */
public class OrderGoodsDetailEntity implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    private int state;
    private String message;
    private DataBean data;

    public OrderGoodsDetailEntity() {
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
     * Order-level wrapper; it holds exactly one item through orderDetailsBean rather than a list.
     */
    public static class DataBean implements Serializable {

        private String orderCode;
        private String orderTime;
        /**
         * Null until set; readers of the item fields must check it first.
         */
        private OrderDetailsBean orderDetailsBean;

        public DataBean() {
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

        public OrderDetailsBean getOrderDetailsBean() {
            return orderDetailsBean;
        }

        public void setOrderDetailsBean(OrderDetailsBean orderDetailsBean) {
            this.orderDetailsBean = orderDetailsBean;
        }

        /**
         * Single goods line with display fields only, fewer than the order-list line bean and
         * without ids.
         */
        public static class OrderDetailsBean implements Serializable {

            private String filePath;
            private String goodsName;
            private String goodsStandardName;
            /**
             * Quantity as a String; parse it before doing arithmetic.
             */
            private String goodsNum;
            /**
             * Defaults to 0.0 when unset.
             */
            private double goodsPrice;

            public OrderDetailsBean() {
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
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

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }
        }
    }
}
