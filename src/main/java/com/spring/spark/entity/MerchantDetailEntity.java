/*
 * Response wrapper for one merchant's detail: a state code, a message and a DataBean carrying
 * score and count figures, contact and address text, coordinates, region names, image paths and a
 * few other values. Nothing here converts or checks the values. Every DataBean field is set and
 * read as a raw String, and the outer class only passes the bean through getData and setData.
 */
package com.spring.spark.entity;

import java.io.Serializable;

public class MerchantDetailEntity implements Serializable {
    /**
     * data : {"score":0.6,"goodRate":1,"countNum":2}
     * message : 获取成功!
     * state : 1
     */

    private DataBean data;
    private String message;
    /**
     * A primitive int, so it reads 0 when the response leaves state out.
     */
    private int state;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Every field is a String, even numeric ones such as score 0.6 or goodRate 1, so callers parse
     * them before any arithmetic. Serializable, like the outer class.
     */
    public static class DataBean implements Serializable {
        /**
         * No field in this bean has an initializer, so each defaults to null, and a missing key
         * comes back as null rather than an empty string.
         */
        private String memberPointLimit;

        /**
         * Callers that need a number must parse it: Double.parseDouble("0.6") gives 0.6, but a
         * null score throws NullPointerException and an empty one throws NumberFormatException.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public void setGoodRate(String goodRate) {
            this.goodRate = goodRate;
        }

        public String getCountNum() {
            return countNum;
        }

        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        /**
         * One string holds several paths, and callers split it on ';' to use them. In Java
         * "a;b".split(";") gives two elements, but "".split(";") gives one empty element, not
         * zero, so check for an empty string first.
         */
        public String getShopEnvPath() {
            return shopEnvPath;
        }

        public void setShopEnvPath(String shopEnvPath) {
            this.shopEnvPath = shopEnvPath;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * score : 0.6
         * goodRate : 1
         * countNum : 2
         */
        private String bili;

        private String score;
        private String goodRate;
        private String countNum;
        /**
         * shopAddress : 验收方式复古风格啊
         * contactPhone : 联系电话
         * shopEnvPath : 以分号分隔的图片地址
         * shopName : 学生测试
         */

        private String shopAddress;
        private String contactPhone;
        private String shopEnvPath;
        private String shopName;

        /**
         * Coordinates arrive as text, so parse both with Double.parseDouble before any distance
         * math. Check for null first, since the bean supplies no default.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * Province, city and county names are three separate fields with no combined form, so a
         * caller that needs one line joins them itself.
         */
        public String getShopCountyName() {
            return shopCountyName;
        }

        public void setShopCountyName(String shopCountyName) {
            this.shopCountyName = shopCountyName;
        }

        public String getShopProvinceName() {
            return shopProvinceName;
        }

        public void setShopProvinceName(String shopProvinceName) {
            this.shopProvinceName = shopProvinceName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getRencai() {
            return rencai;
        }

        public void setRencai(String rencai) {
            this.rencai = rencai;
        }

        public String getShopCityName() {
            return shopCityName;
        }

        public void setShopCityName(String shopCityName) {
            this.shopCityName = shopCityName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        private String longitude;
        private String latitude;
        private String rencai;
        private String shopCityName;
        private String shopCountyName;
        private String shopProvinceName;

        private String logoPath;
        private String note;

        /**
         * bili and memberPointLimit are also plain Strings, with no parsing or range checks here.
         */
        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }

        public String getMemberPointLimit() {
            return memberPointLimit;
        }

        public void setMemberPointLimit(String memberPointLimit) {
            this.memberPointLimit = memberPointLimit;
        }
    }
}
