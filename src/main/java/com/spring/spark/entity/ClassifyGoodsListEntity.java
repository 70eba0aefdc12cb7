/*
 * Gson model of one page of goods: state and message give the outcome and data holds the items.
 * Prices are doubles and sales is an int count; ids, shop ids and image paths stay strings exactly
 * as sent.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getGoodsList: one page of goods. */
public class ClassifyGoodsListEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null when the reply lacks data, so check it before adding items to a list.
     */
    private List<DataBean> data;

    public ClassifyGoodsListEntity() {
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

    /** One goods item; isSelfShop "1" marks the self-run store. */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String filePath;
        /**
         * Id of the shop that sells this item.
         */
        private String mchShopId;
        /**
         * Text flag; "1".equals(isSelfShop) also treats null as not self-run without throwing.
         */
        private String isSelfShop;
        private String hotImagePath;
        private String hotDesc;
        /**
         * Stored as a binary double, so sums can drift, e.g. 0.1 + 0.2 gives 0.30000000000000004;
         * round to two places before display.
         */
        private double price;
        /**
         * Second price stored beside price; Gson leaves it at 0.0 when the field is absent.
         */
        private double marketPrice;
        /**
         * Units sold; 0 when the reply omits the field.
         */
        private int sales;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getMchShopId() {
            return mchShopId;
        }

        public void setMchShopId(String mchShopId) {
            this.mchShopId = mchShopId;
        }

        public String getIsSelfShop() {
            return isSelfShop;
        }

        public void setIsSelfShop(String isSelfShop) {
            this.isSelfShop = isSelfShop;
        }

        public String getHotImagePath() {
            return hotImagePath;
        }

        public void setHotImagePath(String hotImagePath) {
            this.hotImagePath = hotImagePath;
        }

        public String getHotDesc() {
            return hotDesc;
        }

        public void setHotDesc(String hotDesc) {
            this.hotDesc = hotDesc;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
    }
}
