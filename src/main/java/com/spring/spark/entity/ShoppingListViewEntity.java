/*
 * Display holder for one shopping-list row: shop logo and name, the item's image, name, unit
 * price, count, discount name and amount, the order price, and an int flag. Unlike the other
 * entities it is not Serializable. Its fields are package-private, so classes in this package can
 * read them without getters.
 */
package com.spring.spark.entity;

public class ShoppingListViewEntity {


    /**
     * shopLogoUrl:商店logo的URL；
     * shopName:商店名称；
     * orderImgUrl:商品图片URL；
     * orderName:商品名称；
     * orderUnitPrice:商品单价；
     * orderCount:商品数量；
     * orderDiscountName:商品促销名称；
     * orderDiscountPrice:商品的折扣；
     * orderPrice:商品实付价格；
     */

    @Override
    public String toString() {
        // Builds a one-line dump in which String fields are wrapped in single quotes and the two
        // ints are unquoted. A null field prints as 'null', and flag appears under the label
        // isCheck, so a new instance ends with ", isCheck=-1}".
        return "ShoppingListViewEntity{" +
                "shopLogoUrl='" + shopLogoUrl + '\'' +
                ", shopName='" + shopName + '\'' +
                ", orderImgUrl='" + orderImgUrl + '\'' +
                ", orderName='" + orderName + '\'' +
                ", orderUnitPrice='" + orderUnitPrice + '\'' +
                ", orderCount=" + orderCount +
                ", orderDiscountName='" + orderDiscountName + '\'' +
                ", orderDiscountPrice='" + orderDiscountPrice + '\'' +
                ", orderPrice='" + orderPrice + '\'' +
                ", isCheck=" + flag +
                '}';
    }

    String shopLogoUrl;
    String shopName;
    String orderImgUrl;
    String orderName;
    String orderUnitPrice;
    /**
     * orderCount is an int while every price field is a String, so totals need parsing first.
     */
    int orderCount;
    String orderDiscountName;
    String orderDiscountPrice;
    String orderPrice;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Starts at -1, so an instance whose flag was never set can be told apart from one set to 0 or
     * 1. The field is public, so it can change without going through setFlag.
     */
    public int flag=-1;
    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderImgUrl() {
        return orderImgUrl;
    }

    public void setOrderImgUrl(String orderImgUrl) {
        this.orderImgUrl = orderImgUrl;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderUnitPrice() {
        return orderUnitPrice;
    }

    public void setOrderUnitPrice(String orderUnitPrice) {
        this.orderUnitPrice = orderUnitPrice;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderDiscountName() {
        return orderDiscountName;
    }

    public void setOrderDiscountName(String orderDiscountName) {
        this.orderDiscountName = orderDiscountName;
    }

    public String getOrderDiscountPrice() {
        return orderDiscountPrice;
    }

    public void setOrderDiscountPrice(String orderDiscountPrice) {
        this.orderDiscountPrice = orderDiscountPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

}
