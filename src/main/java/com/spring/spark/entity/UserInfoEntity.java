/*
 * Holds phone, password and union id inputs next to a state code, a message and a nested object
 * whose only field is a String id. Only the empty constructor exists, so inputs are filled through
 * setters before use.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 登录会员；memberPhone/loginPwd/unionId 由客户端填写，也是登录请求体。
 */
public class UserInfoEntity implements Serializable {

    private String memberPhone;
    private String loginPwd;
    private String unionId;
    private int state;
    private String message;
    /**
     * Null until setData runs, so callers check it before reading the id.
     */
    private DataBean data;

    public UserInfoEntity() {
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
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

    /**
     * Nested type with a single String id; getData().getId() throws NullPointerException if data
     * was never set.
     */
    public static class DataBean implements Serializable {

        private String id;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
