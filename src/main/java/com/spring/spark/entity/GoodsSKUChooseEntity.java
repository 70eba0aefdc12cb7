/*
 * Response wrapper pairing a state code and a message with one DataBean of SKU fields, such as
 * ids, names, image, price and count. The outer class and DataBean are both Serializable, and
 * neither declares serialVersionUID. The runtime therefore derives the ID from the class shape,
 * and adding or removing a field changes it.
 */
package com.spring.spark.entity;

import java.io.Serializable;

public class GoodsSKUChooseEntity implements Serializable {
    /**
     * data : {"skuAttrValueIds":"000000025922","skuNames":"荣耀V10 中国蓝,颜色","skuJifen":806.1,"skuImg":"..."}
     * message : 获取成功!
     * state : 1
     */

    private DataBean data;
    private String message;
    /**
     * A primitive int, so a response that leaves state out gives 0 here rather than null.
     */
    private int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * DataBean is Serializable as well, so the outer entity can be serialized with a non-null
     * data.
     */
    public static class DataBean implements Serializable {
        /**
         * skuAttrValueIds : 000000025922
         * skuNames : 荣耀V10 中国蓝,颜色
         * skuJifen : 806.1
         * skuImg : 图片地址
         * price: 价格
         * num: 库存
         */

        private String skuAttrValueIds;
        private String skuNames;
        /**
         * skuJifen, skuPrice and skuNum are primitives: if never set they read 0.0 or 0, which a
         * caller cannot tell apart from a real zero.
         */
        private double skuJifen;
        private String skuImg;
        private double skuPrice;
        private int skuNum;

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }

        public double getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(double skuPrice) {
            this.skuPrice = skuPrice;
        }

        /**
         * Kept as a String so leading zeros survive; 000000025922 turned into a number would
         * become 25922.
         */
        public String getSkuAttrValueIds() {
            return skuAttrValueIds;
        }

        public void setSkuAttrValueIds(String skuAttrValueIds) {
            this.skuAttrValueIds = skuAttrValueIds;
        }

        public String getSkuNames() {
            return skuNames;
        }

        public void setSkuNames(String skuNames) {
            this.skuNames = skuNames;
        }

        public double getSkuJifen() {
            return skuJifen;
        }

        public void setSkuJifen(double skuJifen) {
            this.skuJifen = skuJifen;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }
    }
}
