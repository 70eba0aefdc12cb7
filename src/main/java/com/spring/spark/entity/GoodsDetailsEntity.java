/*
 * Models a detailed goods reply: a status code, a message and one DataBean holding text fields,
 * comma-joined SKU strings, four prices, three counts, an int freight flag and a list of images.
 * Every member is a plain field behind a get/set pair, so the class keeps no invariants; for
 * example, price and marketPrice are never compared, and the counts are never checked against the
 * image list. Unset numbers read as zero, and unset strings and lists read as null.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getGoodsDetail: one goods item with its default SKU. */
public class GoodsDetailsEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until setData runs, so a reply without it must be checked before any getData().getX()
     * call.
     */
    private DataBean data;

    public GoodsDetailsEntity() {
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

    /** The goods; skuAttrValueIds and skuNames are comma-separated; isfreight 2 = free shipping. */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String content;
        /**
         * mchShopId, mchShopName and mchShopLogo sit on the goods record itself, so each reply
         * carries them per item rather than linking a separate shop object.
         */
        private String mchShopId;
        private String mchShopName;
        private String mchShopLogo;
        /**
         * Holds raw joined text; any splitting into separate ids happens in callers, and a null
         * value throws NullPointerException if it is split without a check.
         */
        private String skuAttrValueIds;
        private String skuNames;
        private String skuImg;
        /**
         * price, marketPrice, freightPrice and freightPriceAdd are binary doubles: an unset one
         * reads 0.0, which cannot be told apart from a real zero, and sums round, so 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double price;
        private double marketPrice;
        private double freightPrice;
        private double freightPriceAdd;
        /**
         * An int code rather than a boolean, so it can hold more than two values; an unset flag
         * reads 0.
         */
        private int isfreight;
        /**
         * Counts are primitive ints, so a missing value reads 0, and no value above 2147483647 can
         * be held.
         */
        private int sales;
        private int mchShopGoodsCount;
        private int commentCount;
        /**
         * Null until set; getImages returns the stored list itself, so callers iterating it need a
         * null check first.
         */
        private List<ImagesBean> images;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getMchShopLogo() {
            return mchShopLogo;
        }

        public void setMchShopLogo(String mchShopLogo) {
            this.mchShopLogo = mchShopLogo;
        }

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

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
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

        public int getIsfreight() {
            return isfreight;
        }

        public void setIsfreight(int isfreight) {
            this.isfreight = isfreight;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getMchShopGoodsCount() {
            return mchShopGoodsCount;
        }

        public void setMchShopGoodsCount(int mchShopGoodsCount) {
            this.mchShopGoodsCount = mchShopGoodsCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /** One carousel picture. */
        public static class ImagesBean implements Serializable {

            /**
             * Null until setImgPath runs; the string is stored exactly as given.
             */
            private String imgPath;

            public ImagesBean() {
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }
        }
    }
}
