/*
 * Nests three levels: the outer object holds a state code, message and a list of groups; each
 * group has a merchant shop name and a list of goods; each goods entry has an image path, name,
 * SKU attribute names, quantity and three prices. Reading a line item means walking getData, then
 * getGoodsList, then the item getters, and either list may be null when not set. Every level is
 * Serializable, so the whole tree can be passed together.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页的商品预览，按店铺分组。
 */
public class ShoppingOrderEntity implements Serializable {

    private int state;
    private String message;
    private List<DataBean> data;

    public ShoppingOrderEntity() {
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

        private String mchShopName;
        /**
         * Goods belonging to this shop group; null until setGoodsList is called.
         */
        private List<GoodsListBean> goodsList;

        public DataBean() {
        }

        public String getMchShopName() {
            return mchShopName;
        }

        public void setMchShopName(String mchShopName) {
            this.mchShopName = mchShopName;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Static nested inside DataBean, so its full name is
         * ShoppingOrderEntity.DataBean.GoodsListBean.
         */
        public static class GoodsListBean implements Serializable {

            private String filePath;
            private String goodsName;
            private String skuAttrCodeNames;
            /**
             * Quantity is held as a String, so multiplying by goodsPrice needs parsing first: "2"
             * parsed to 2, times 9.5, gives 19.0.
             */
            private String buyNum;
            private double goodsPrice;
            /**
             * Two freight figures are stored side by side; this class never combines them, so any
             * total is computed by the caller.
             */
            private double freightPrice;
            private double freightPriceAdd;

            public GoodsListBean() {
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

            public String getSkuAttrCodeNames() {
                return skuAttrCodeNames;
            }

            public void setSkuAttrCodeNames(String skuAttrCodeNames) {
                this.skuAttrCodeNames = skuAttrCodeNames;
            }

            public String getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(String buyNum) {
                this.buyNum = buyNum;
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

            public double getFreightPriceAdd() {
                return freightPriceAdd;
            }

            public void setFreightPriceAdd(double freightPriceAdd) {
                this.freightPriceAdd = freightPriceAdd;
            }
        }
    }
}
