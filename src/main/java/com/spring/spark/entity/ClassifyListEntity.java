/*
 * Gson model of a category tree reply. data is a list of level-2 groups, each holding a child list
 * of level-3 categories, and subData carries one header image path. Any of these may be null when
 * the reply omits it, so each level needs its own check. Only the level-3 ChildBean entries carry
 * an id; the groups have just a name and children.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getClassifyList: level-2 groups with their level-3 children, plus the header image. */
public class ClassifyListEntity implements Serializable {

    private int state;
    private String message;
    private List<DataBean> data;
    /**
     * A single object, not a list: one header image for the whole reply.
     */
    private SubDataBean subData;

    public ClassifyListEntity() {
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

    public SubDataBean getSubData() {
        return subData;
    }

    public void setSubData(SubDataBean subData) {
        this.subData = subData;
    }

    /** Header image of the selected top-level category. */
    public static class SubDataBean implements Serializable {

        /**
         * Relative path joined to Constant.BASE_URL; null if the reply omits it.
         */
        private String filePath;

        public SubDataBean() {
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /** A level-2 category group. */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * Null if the group arrives without a child field; an empty list gives a group with
         * nothing under it.
         */
        private List<ChildBean> child;

        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /** A level-3 category. */
        public static class ChildBean implements Serializable {

            /**
             * The string id of the level-3 category, the only id anywhere in the tree.
             */
            private String id;
            private String name;
            private String filePath;

            public ChildBean() {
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

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
