/*
 * Gson model of the top-level category list: state and message give the outcome, and data holds
 * the categories in reply order, each an id and a name.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getClassifyType: the top-level goods categories. */
public class ClassifyTypeEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Kept in the same order as the JSON array.
     */
    private List<DataBean> data;

    public ClassifyTypeEntity() {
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

    /** One top-level category. */
    public static class DataBean implements Serializable {

        /**
         * A string id, so matching a selection needs equals rather than ==.
         */
        private String id;
        private String name;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
