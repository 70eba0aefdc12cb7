/*
 * Gson model used in both directions for a referral list. The three-argument constructor sets the
 * member id and paging for the request, and the reply fills state, message, the count and the
 * referred members. thData stays a string, so code that needs the count as a number has to parse
 * it.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Referral list request (member id, paging) and its reply; thData is the referral count. */
public class DistributionEntity implements Serializable {

    /**
     * The member whose referrals are requested.
     */
    private String id;
    private String pageIndex;
    private String pageSize;
    private int state;
    private String message;
    /**
     * Count as text, e.g. "12"; Integer.parseInt throws on null or "", so check the value before
     * parsing.
     */
    private String thData;
    /**
     * The page chosen by pageIndex and pageSize; null when the reply has no data.
     */
    private List<DataBean> data;

    public DistributionEntity() {
    }

    public DistributionEntity(String id, String pageIndex, String pageSize) {
        this.id = id;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getThData() {
        return thData;
    }

    public void setThData(String thData) {
        this.thData = thData;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One referred member. */
    public static class DataBean implements Serializable {

        private String nickName;
        private String memberPhone;
        /**
         * Time text as sent; not parsed here.
         */
        private String time;
        private String headImage;

        public DataBean() {
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
    }
}
