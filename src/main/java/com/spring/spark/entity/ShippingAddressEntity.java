/*
 * Plain holder for a recipient name, phone number and address string, each set independently
 * through setters with no checks. A new instance has all three fields null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 收货地址列表的一行（仅本地使用）：收货人、电话和完整地址。
 */
public class ShippingAddressEntity implements Serializable {

    private String name;
    private String phone;
    private String address;

    public ShippingAddressEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
