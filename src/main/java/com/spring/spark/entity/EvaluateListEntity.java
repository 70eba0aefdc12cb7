/*
 * Carries a status code, a message and a list of records, each made of five string fields.
 * Accessors store and return values as given and do no parsing, so callers split picPath and
 * interpret addTime themselves.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getEvaluateList: evaluations of a goods item. */
public class EvaluateListEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null until set; getData returns this same list, so adding or removing items through it
     * changes the reply's contents.
     */
    private List<DataBean> data;

    public EvaluateListEntity() {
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

    /** One evaluation; picPath is a comma-separated list. */
    public static class DataBean implements Serializable {

        private String memPhoto;
        private String memPhone;
        private String content;
        /**
         * Null until set, so splitting it without a check throws NullPointerException;
         * String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two entries.
         */
        private String picPath;
        /**
         * Plain text; no date type or format is enforced here.
         */
        private String addTime;

        public DataBean() {
        }

        public String getMemPhoto() {
            return memPhoto;
        }

        public void setMemPhoto(String memPhoto) {
            this.memPhoto = memPhoto;
        }

        public String getMemPhone() {
            return memPhone;
        }

        public void setMemPhone(String memPhone) {
            this.memPhone = memPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
