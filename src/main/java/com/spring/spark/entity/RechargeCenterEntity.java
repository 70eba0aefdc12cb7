/*
 * Stores one top-up denomination as an int id and String price and sell values, with plain
 * accessors and no derived fields.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 话费充值面额项（仅本地使用）。
 */
public class RechargeCenterEntity implements Serializable {

    /**
     * Defaults to 0 when unset, so an item whose id was never set reads as 0.
     */
    private int id;
    /**
     * Price and sell are both Strings; compare or total them only after parsing.
     */
    private String price;
    private String sell;

    public RechargeCenterEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }
}
