/*
 * Pairs a name with an int resource id; the two-argument constructor sets both, while the
 * no-argument one leaves name null and iconRes at 0.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 首页/积分专区菜单项：名称和图标资源 id（仅本地使用）。
 */
public class MenuTypeEntity implements Serializable {

    private String name;
    /**
     * A plain int, not checked against any resource table here.
     */
    private int iconRes;

    public MenuTypeEntity() {
    }

    public MenuTypeEntity(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
