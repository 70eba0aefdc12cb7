/*
 * Holds an integer id, a name and a price for one item; the price is a String, so it is kept as
 * given and needs parsing before any arithmetic.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 猜你喜欢商品项（仅本地使用）。
 */
public class ShoppingGuessEntity implements Serializable {

    private int id;
    private String name;
    private String price;

    public ShoppingGuessEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
