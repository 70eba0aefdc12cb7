package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 收货地址示例项（仅本地使用）。
 */
public class ShippingAddressEntity implements Serializable {

    private String name;

    public ShippingAddressEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
