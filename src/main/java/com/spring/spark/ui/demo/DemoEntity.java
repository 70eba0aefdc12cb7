/*
 * Data holder for a demo API reply: a state code, a message and a nested EntityBean carrying a
 * mobile number. EntityBean is Serializable too, so a DemoEntity that holds an entity can be
 * serialized whole.
 */
package com.spring.spark.ui.demo;

import java.io.Serializable;

/**
 * 演示接口返回结果。
 */
public class DemoEntity implements Serializable {

    private int state;
    private String message;
    private EntityBean entity;

    public DemoEntity() {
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static, so it can be instantiated without an enclosing DemoEntity.
     */
    public static class EntityBean implements Serializable {

        private String mobile;

        public EntityBean() {
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
