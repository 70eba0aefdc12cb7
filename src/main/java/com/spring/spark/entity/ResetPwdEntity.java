/*
 * One class serves as both request and response: memberPhone, loginPwd and code are filled for
 * sending, while state and message hold the reply. The three-argument constructor sets only the
 * request fields and leaves state at 0 and message null.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 重置/修改密码：请求体 memberPhone/loginPwd/code，返回 state/message。
 */
public class ResetPwdEntity implements Serializable {

    private String memberPhone;
    private String loginPwd;
    /**
     * Code kept as a String, so leading zeros survive.
     */
    private String code;
    private int state;
    private String message;

    public ResetPwdEntity() {
    }

    /**
     * Sets only the three request fields. For example, new ResetPwdEntity(phone, pwd, code) still
     * has state 0 and message null until the setters run.
     */
    public ResetPwdEntity(String memberPhone, String loginPwd, String code) {
        this.memberPhone = memberPhone;
        this.loginPwd = loginPwd;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
