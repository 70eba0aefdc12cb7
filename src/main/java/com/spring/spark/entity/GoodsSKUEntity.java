/*
 * Nests three levels: the reply holds a list of attribute groups, each group holds an id, a name
 * and a list of values, and each value carries an id, a name and a selected flag. Only the flag is
 * meant to change after the reply is built; setSelected assigns it for one value and touches
 * nothing else.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of getGoodsSku: the attribute groups of a goods item. */
public class GoodsSKUEntity implements Serializable {

    private int state;
    private String message;
    /**
     * Null, not empty, until setData runs.
     */
    private List<DataBean> data;

    public GoodsSKUEntity() {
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

    /** One attribute group. */
    public static class DataBean implements Serializable {

        private String attrId;
        private String attrName;
        /**
         * Null until set; getAttrValues returns the stored list, so toggling a value fetched
         * through it changes this group in place.
         */
        private List<AttrValuesBean> attrValues;

        public DataBean() {
        }

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<AttrValuesBean> getAttrValues() {
            return attrValues;
        }

        public void setAttrValues(List<AttrValuesBean> attrValues) {
            this.attrValues = attrValues;
        }

        /** One attribute value; selected is client state. */
        public static class AttrValuesBean implements Serializable {

            private String attrValueId;
            private String attrValueName;
            /**
             * Starts false on every new instance; because each value keeps its own flag, nothing
             * here stops two values in one group from both being true, so keeping at most one per
             * group true is left to whoever calls setSelected.
             */
            private boolean selected;

            public AttrValuesBean() {
            }

            public String getAttrValueId() {
                return attrValueId;
            }

            public void setAttrValueId(String attrValueId) {
                this.attrValueId = attrValueId;
            }

            public String getAttrValueName() {
                return attrValueName;
            }

            public void setAttrValueName(String attrValueName) {
                this.attrValueName = attrValueName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
