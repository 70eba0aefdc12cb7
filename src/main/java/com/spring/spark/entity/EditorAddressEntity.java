/*
 * Holds a status code, a message and one nested address record, each behind a get/set pair that
 * stores and returns the value unchanged. Nothing is validated or derived: state starts at 0, and
 * message and data start at null until a setter runs, so a reader must check data before reaching
 * into the address.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of getAddrById: one shipping address to edit. */
public class EditorAddressEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until setData is called; getData returns this same DataBean reference, so edits made
     * through it change this reply.
     */
    private DataBean data;

    public EditorAddressEntity() {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** A shipping address; isDefault "2" default, "1" not. */
    public static class DataBean implements Serializable {

        /**
         * A String, so two records match only when equals on the text returns true.
         */
        private String id;
        private String reName;
        private String linkPhone;
        private String province;
        private String city;
        private String county;
        private String street;
        /**
         * Kept as a String, so compare it with equals rather than ==, which tests reference
         * identity and can miss an equal value.
         */
        private String isDefault;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReName() {
            return reName;
        }

        public void setReName(String reName) {
            this.reName = reName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
