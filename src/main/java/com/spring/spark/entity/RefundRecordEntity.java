/*
 * Lists refund records: an int state, a message and a List of DataBean, each with a shop name, a
 * status name and a list of OrederGoodsListBean lines. Each line carries id, goodsId, display
 * fields, a return state name and a price. The classes only store and return values, with lists
 * passed by reference. All implement Serializable, so the concrete lists must be serializable too
 * for serialization to work.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 退款记录列表。
 */
public class RefundRecordEntity implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    private int state;
    private String message;
    /**
     * Null until set; check it before iterating.
     */
    private List<DataBean> data;

    public RefundRecordEntity() {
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
     * A record grouped by shop; it carries no order id or code, only the shop name, status text
     * and lines.
     */
    public static class DataBean implements Serializable {

        private String mchShopName;
        private String stateName;
        /**
         * Same reference that the getter returns and the setter stores, so no copy is made.
         */
        private List<OrederGoodsListBean> orederGoodsList;

        public DataBean() {
        }

        public String getMchShopName() {
            return mchShopName;
        }

        public void setMchShopName(String mchShopName) {
            this.mchShopName = mchShopName;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public List<OrederGoodsListBean> getOrederGoodsList() {
            return orederGoodsList;
        }

        public void setOrederGoodsList(List<OrederGoodsListBean> orederGoodsList) {
            this.orederGoodsList = orederGoodsList;
        }

        /**
         * A narrower line type than the order-list line bean (no orderId, spec id or freight), so
         * instances cannot be passed where that class is expected.
         */
        public static class OrederGoodsListBean implements Serializable {

            private String id;
            private String goodsId;
            private String goodsName;
            private String filePath;
            private String goodsStandardName;
            /**
             * Quantity kept as a String.
             */
            private String goodsNum;
            /**
             * Line-level return status text, separate from the record's stateName.
             */
            private String returnStateName;
            /**
             * Defaults to 0.0 when unset.
             */
            private double goodsPrice;

            public OrederGoodsListBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getReturnStateName() {
                return returnStateName;
            }

            public void setReturnStateName(String returnStateName) {
                this.returnStateName = returnStateName;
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
