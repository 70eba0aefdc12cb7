/*
 * Holds a status code, a message and one shipment record of seven strings. No parsing happens
 * here: result stays raw text, so getting tracking steps takes getData().getResult() followed by a
 * separate decode of that string.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Reply of getlogisticsQuery: carrier data; result is a JSON string for LogisticsResultEntity. */
public class LogisticsListEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until set; check it before calling getResult on it.
     */
    private DataBean data;

    public LogisticsListEntity() {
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

    /** Shipment of one order. */
    public static class DataBean implements Serializable {

        /**
         * Stored as received; a null here leaves nothing to decode.
         */
        private String result;
        private String filePath;
        private String name;
        private String number;
        private String orderReAddress;
        private String phone;
        /**
         * Unrelated to the outer int state: getState() on the reply returns the int code, while
         * getData().getState() returns this String, so the two must not be mixed up.
         */
        private String state;

        public DataBean() {
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrderReAddress() {
            return orderReAddress;
        }

        public void setOrderReAddress(String orderReAddress) {
            this.orderReAddress = orderReAddress;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
