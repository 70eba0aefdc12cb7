/*
 * The three-argument constructor fills only memberId, pageIndex and pageSize, leaving state at 0
 * and message and data at null, so one object can be built for a query and later filled with its
 * answer. The paging values are strings, so no numeric range, such as a page below 1, is checked
 * here.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表：请求体 memberId/pageIndex/pageSize，返回 state/message/data。
 */
public class ManagerAddressEntity implements Serializable {

    private String memberId;
    /**
     * Passed in as text, so a caller computing the next page must parse it: Integer.parseInt("2")
     * + 1 gives 3, which String.valueOf turns back into text.
     */
    private String pageIndex;
    private String pageSize;
    /**
     * 0 on a freshly built request object until the reply sets it.
     */
    private int state;
    private String message;
    /**
     * Null until set; getData returns this same list.
     */
    private List<DataBean> data;

    public ManagerAddressEntity() {
    }

    /**
     * Takes the values as given, with no null or format check.
     */
    public ManagerAddressEntity(String memberId, String pageIndex, String pageSize) {
        this.memberId = memberId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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

    /**
     * Has the same eight fields as EditorAddressEntity.DataBean but is a separate type, so moving
     * an address between the two means copying each field.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String reName;
        private String linkPhone;
        private String province;
        private String city;
        private String county;
        private String street;
        /**
         * A String, so compare it with equals, since == tests identity.
         */
        private String isDefault;

        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReName() {
            return reName;
        }

        public void setReName(String reName) {
            this.reName = reName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
