/*
 * Holds a status code, a message and a list of items, each an id, a name, an image path and a
 * price. Values pass through the accessors unchanged; no ordering, deduplication or price
 * formatting happens here.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getProductCollectionData: the member's collected goods. */
public class GoodsCollectionEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until set rather than empty; getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public GoodsCollectionEntity() {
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

    /** One collected goods item. */
    public static class DataBean implements Serializable {

        private String productId;
        private String productName;
        private String productImagePath;
        /**
         * A primitive double, so an item whose price was never set reads 0.0, the same as a real
         * zero price; sums use binary arithmetic, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double productPrice;

        public DataBean() {
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImagePath() {
            return productImagePath;
        }

        public void setProductImagePath(String productImagePath) {
            this.productImagePath = productImagePath;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }
    }
}
