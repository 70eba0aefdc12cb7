/*
 * Carries a member id as input together with a state code, message and a single profile object.
 * The one-argument constructor sets only the member id, leaving the result fields for later
 * setters. The profile holds phone, nickname and head image as strings and three separate point
 * balances as doubles.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 个人中心：请求体 memberId，返回会员资料和积分。
 */
public class UserCenterEntity implements Serializable {

    private String memberId;
    private int state;
    private String message;
    /**
     * Null until setData runs, so check getData before reading profile fields.
     */
    private DataBean data;

    public UserCenterEntity() {
    }

    /**
     * Input-only constructor: state stays 0, and message and data stay null.
     */
    public UserCenterEntity(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public static class DataBean implements Serializable {

        /**
         * Phone is a String, so leading zeros or a plus sign are kept as given.
         */
        private String memberPhone;
        private String nickName;
        private String headImg;
        /**
         * Three independent point balances; the class never sums or checks them, so any total or
         * non-negative rule is applied by the caller.
         */
        private double kyJifen;
        private double dfhJifen;
        private double ydjJifen;

        public DataBean() {
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getKyJifen() {
            return kyJifen;
        }

        public void setKyJifen(double kyJifen) {
            this.kyJifen = kyJifen;
        }

        public double getDfhJifen() {
            return dfhJifen;
        }

        public void setDfhJifen(double dfhJifen) {
            this.dfhJifen = dfhJifen;
        }

        public double getYdjJifen() {
            return ydjJifen;
        }

        public void setYdjJifen(double ydjJifen) {
            this.ydjJifen = ydjJifen;
        }
    }
}
