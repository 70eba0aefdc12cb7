/*
 * Combines three String inputs (phone, check and type) with a state code, message and a nested
 * object holding hasMember and memberId. The three-argument constructor fills only the inputs; the
 * result fields stay at 0 and null until set.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 短信验证码：请求体 memberPhone/check/type，返回 state/message/data。
 */
public class VerificationCodeEntity implements Serializable {

    private String memberPhone;
    /**
     * check and type are free Strings; no set of allowed values is enforced here.
     */
    private String check;
    private String type;
    private int state;
    private String message;
    private DataBean data;

    public VerificationCodeEntity() {
    }

    /**
     * Leaves data null, so getData on an object built this way returns null until setData is
     * called.
     */
    public VerificationCodeEntity(String memberPhone, String check, String type) {
        this.memberPhone = memberPhone;
        this.check = check;
        this.type = type;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
         * hasMember is a String, not a boolean, so testing it means comparing text rather than
         * reading a flag.
         */
        private String hasMember;
        private String memberId;

        public DataBean() {
        }

        public String getHasMember() {
            return hasMember;
        }

        public void setHasMember(String hasMember) {
            this.hasMember = hasMember;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
