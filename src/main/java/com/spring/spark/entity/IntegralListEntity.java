/*
 * Carries a status code, a message and a list of ledger entries, each made of a time string, a
 * type string and a numeric amount. Accessors store and return values unchanged, so the order of
 * entries and the sign of each amount come straight from whoever filled them.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getAcountList: points ledger entries. */
public class IntegralListEntity implements Serializable {

    private int state;
    private String message;
    private List<DataBean> data;

    public IntegralListEntity() {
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

    /** One ledger entry. */
    public static class DataBean implements Serializable {

        private String optime;
        /**
         * A free String, not an enum, so no set of values is enforced.
         */
        private String type;
        /**
         * An unset amount reads 0.0; totals summed from these are binary doubles, so 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double amount;

        public DataBean() {
        }

        public String getOptime() {
            return optime;
        }

        public void setOptime(String optime) {
            this.optime = optime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
