/*
 * Represents a cart reply as a list of shop groups. Each group has a shop id and name, a check
 * flag and a list of cart lines, and each line carries ids, SKU text, a name, an image path, a
 * quantity string, three prices and a select flag. Both flags start false and are set
 * independently through their setters; the class never derives a group's check from its lines'
 * select flags or the reverse. A caller that ticks a shop and wants its lines ticked must walk
 * goodsList and set each line.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getShoppingCartList: cart lines grouped by shop. */
public class GroupListEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until set; getData returns the stored list, so removing a group through it changes this
     * reply.
     */
    private List<DataBean> data;

    public GroupListEntity() {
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

    /** One shop group; check is client state. */
    public static class DataBean implements Serializable {

        private String mchShopId;
        private String mchShopName;
        /**
         * Separate from the lines' select flags; setCheck(true) leaves every GoodsListBean select
         * value as it was.
         */
        private boolean check;
        /**
         * Stored by reference, so editing the list returned by getGoodsList edits this group; a
         * null list means no lines were set, not that there are zero lines.
         */
        private List<GoodsListBean> goodsList;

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /** One cart line (id = ptId); select is client state. */
        public static class GoodsListBean implements Serializable {

            private String id;
            private String spuId;
            private String skuAttrValueIds;
            private String skuAttrCodeNames;
            private String goodsName;
            private String filePath;
            /**
             * Held as a String even though it is a count, so arithmetic needs parsing first;
             * Integer.parseInt("3") gives 3, while null or non-digit text throws
             * NumberFormatException.
             */
            private String buyNum;
            /**
             * Line totals built from these doubles use binary arithmetic: a goodsPrice of 0.1 with
             * a buyNum of "3" gives 0.1 * 3 = 0.30000000000000004, not 0.3.
             */
            private double goodsPrice;
            private double freightPrice;
            private double freightPriceAdd;
            /**
             * Starts false, so a freshly loaded cart has no lines selected until the caller sets
             * them.
             */
            private boolean select;

            public GoodsListBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getSkuAttrValueIds() {
                return skuAttrValueIds;
            }

            public void setSkuAttrValueIds(String skuAttrValueIds) {
                this.skuAttrValueIds = skuAttrValueIds;
            }

            public String getSkuAttrCodeNames() {
                return skuAttrCodeNames;
            }

            public void setSkuAttrCodeNames(String skuAttrCodeNames) {
                this.skuAttrCodeNames = skuAttrCodeNames;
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
