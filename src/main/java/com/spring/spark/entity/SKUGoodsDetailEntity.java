/*
 * Holds the details of one goods SKU entry: shop id and name, goods name, SKU name, format, image,
 * unit price, count, two freight amounts and a map of extra values. Every field is read and
 * written through getters and setters, with no computation in between.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.HashMap;

public class SKUGoodsDetailEntity implements Serializable {
    private String mchShopId;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

    /**
     * The field is public, so it can be replaced without calling setMap, and getMap returns this
     * same map, so a caller's puts change this entity. For Java serialization to succeed, every
     * value stored in it must itself be Serializable.
     */
    public  HashMap<String, Object> map;

    public String getMchShopId() {
        return mchShopId;
    }

    public void setMchShopId(String mchShopId) {
        this.mchShopId = mchShopId;
    }

    public double getGoodfreightAdd() {
        return goodfreightAdd;
    }

    public void setGoodfreightAdd(double goodfreightAdd) {
        this.goodfreightAdd = goodfreightAdd;
    }

    private double goodfreightAdd;

    public double getGoodfreight() {
        return goodfreight;
    }

    public void setGoodfreight(double goodfreight) {
        this.goodfreight = goodfreight;
    }

    private double goodfreight;
    public int getGoodCounts() {
        return goodCounts;
    }

    public void setGoodCounts(int goodCounts) {
        this.goodCounts = goodCounts;
    }

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int goodCounts;
    private String goodName;

    public String getGoodSKUName() {
        return goodSKUName;
    }

    public void setGoodSKUName(String goodSKUName) {
        this.goodSKUName = goodSKUName;
    }

    private String goodSKUName;
    /**
     * Price and freight values are doubles, so a sum like 0.1 + 0.2 gives 0.30000000000000004, and
     * this class does no rounding.
     */
    private double goodPrice;
    private String goodFormat;
    private String goodImage;
    // 所属店铺
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public void setGoodImage(String goodImage) {
        this.goodImage = goodImage;
    }

    public String getGoodFormat() {
        return goodFormat;
    }

    public void setGoodFormat(String goodFormat) {
        this.goodFormat = goodFormat;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }
}
