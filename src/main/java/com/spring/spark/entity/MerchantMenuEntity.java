/*
 * Holds a status code, a message and a list of menu entries, each an id, a name and a phoneicon
 * string, all reached through accessors that pass values through unchanged.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商户分类菜单列表。
 */
public class MerchantMenuEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null rather than empty until setData runs; getData returns the stored list itself, so
     * changes made through it alter this object.
     */
    private List<DataBean> data;

    public MerchantMenuEntity() {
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

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        /**
         * Kept verbatim as text; no format check is made.
         */
        private String phoneicon;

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

        public String getPhoneicon() {
            return phoneicon;
        }

        public void setPhoneicon(String phoneicon) {
            this.phoneicon = phoneicon;
        }
    }
}
