/*
 * Pairs an int id, 0 by default, with a display name, null by default, through plain accessors;
 * nothing else is computed.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** UI model: one row of the points area list. */
public class IntegralAreaListEntity implements Serializable {

    private int id;
    private String name;

    public IntegralAreaListEntity() {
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
}
