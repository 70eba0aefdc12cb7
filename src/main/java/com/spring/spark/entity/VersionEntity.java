/*
 * Holds a state code, a message and one version record with an integer version code, a version
 * name, a URL, content text and a force field. Version codes are ints, so comparing them is
 * numeric: 12 compares greater than 9, whereas comparing names as text would put "9" after "12".
 */
package com.spring.spark.entity;

import java.io.Serializable;

/**
 * 版本更新检查结果；force 为 "1" 时强制更新。
 */
public class VersionEntity implements Serializable {

    private int state;
    private String message;
    private DataBean data;

    public VersionEntity() {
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
         * Defaults to 0 when never set, which compares lower than any positive code.
         */
        private int versionCode;
        private String versionName;
        private String url;
        private String content;
        /**
         * force is a String, so it is checked by text comparison rather than read as a boolean.
         */
        private String force;

        public DataBean() {
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }
    }
}
