/*
 * Models a list of orders: an int state, a message and a List of DataBean, each an order summary
 * with its own list of OrederGoodsListBean lines. The line bean here adds stateName and returnName
 * to the fields found on the order-detail line bean. No member computes anything: counts, totals
 * and flags are stored as given, and getters return the stored references. All classes implement
 * Serializable, so a concrete List must itself be serializable for serialization to succeed.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表；OrederGoodsListBean 也用作评价/退款页的商品行。
 */
public class OrderListEntity implements Serializable {

    /**
     * Defaults to 0 when not set.
     */
    private int state;
    private String message;
    /**
     * A list of orders, null until set; callers must handle both null and empty before iterating.
     */
    private List<DataBean> data;

    public OrderListEntity() {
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

    /**
     * One order in the list; as a static nested class it is independent of any outer instance.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String orderCode;
        private String mchShopId;
        private String mchShopName;
        /**
         * Status code kept as a String beside the display text in stateName; the two are set
         * independently.
         */
        private String state;
        private String stateName;
        /**
         * Total as stored; not summed from the lines.
         */
        private double orderTotalPrice;
        /**
         * Stored count that is not derived from orederGoodsList. For example, it can read 3 while
         * the list holds 2 entries, so use the list size when iterating.
         */
        private int orderGoodsCount;
        /**
         * Null until set; the getter hands back this same reference, not a copy.
         */
        private List<OrederGoodsListBean> orederGoodsList;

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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(double orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public int getOrderGoodsCount() {
            return orderGoodsCount;
        }

        public void setOrderGoodsCount(int orderGoodsCount) {
            this.orderGoodsCount = orderGoodsCount;
        }

        public List<OrederGoodsListBean> getOrederGoodsList() {
            return orederGoodsList;
        }

        public void setOrederGoodsList(List<OrederGoodsListBean> orederGoodsList) {
            this.orederGoodsList = orederGoodsList;
        }

        /**
         * Order line with the same fields as the order-detail line bean plus stateName and
         * returnName, so instances of the two classes are not interchangeable.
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
             * Quantity as a String, so parse it before any arithmetic.
             */
            private String goodsNum;
            private String isReturn;
            private String isEvaluate;
            /**
             * Line-level status and return texts, each set independently of the order's own
             * stateName.
             */
            private String stateName;
            private String returnName;
            /**
             * Default to 0.0 when unset.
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

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getReturnName() {
                return returnName;
            }

            public void setReturnName(String returnName) {
                this.returnName = returnName;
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
