/*
 * Holds a state code, a message and a list of shop entries, where each entry carries a shop id,
 * logo, name, type and address as strings. The outer object and the nested DataBean are both
 * Serializable, so a whole list can be passed together. Every field is a plain value that starts
 * as null or 0.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的店铺列表。
 */
public class ShopCollectionEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Stays null until setData runs, so readers should allow for a null list.
     */
    private List<DataBean> data;

    public ShopCollectionEntity() {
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
     * Static nested type, so entries can be built without an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * All five shop fields are strings, including the id, so ids compare as text.
         */
        private String shopId;
        private String shopLogo;
        private String shopName;
        private String shopType;
        private String shopAddress;

        public DataBean() {
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }
    }
}
