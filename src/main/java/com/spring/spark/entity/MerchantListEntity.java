/*
 * Serves as both the request and the response of a paged merchant list. The constructor fills the
 * paging values and the coordinates from BaseApplication, and a reply later fills message, state,
 * totalPages and a list of DataBean rows. The request fields are set only in the constructor and
 * have no accessors here, while the response fields have getters and setters. Each DataBean row is
 * a flat set of String fields describing one shop.
 */
package com.spring.spark.entity;

import com.spring.spark.application.BaseApplication;

import java.io.Serializable;
import java.util.List;

public class MerchantListEntity implements Serializable {

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance is
     * created with the two paging strings. Those strings are stored unchecked, so null or
     * non-numeric text is kept as is.
     */
    public MerchantListEntity(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // The empty-string prefix turns BaseApplication.latitude into its text form at this
        // moment. Later changes in BaseApplication are not seen by this object, and a null
        // reference there would be stored as the text "null".
        this.latitude = "" + BaseApplication.latitude;
        this.longitude = "" + BaseApplication.longitude;
    }

    /**
     * data : [{"categoryDesc":"","ad4":"","ad3":"","shopAddress":"","ad1":"","categoryName":"服装","juli":0,"logoPath":"","note":"是南极","shopName":"学生测试","id":"1653133520351092738","businesScope":""},{"categoryDesc":"","shopAddress":"","categoryName":"化妆用品","juli":0,"logoPath":"","note":"","shopName":"商户1","id":"1657024460959272962","businesScope":""}]
     * message : 获取成功!
     * totalPages : 1
     * state : 1
     * pageIndex : 1
     * pageSize : 20
     */
    private String pageIndex;
    //请求数量
    private String pageSize;


    // 当前地址的纬度
    private String latitude;
    // 当前地址的经度
    private String longitude;


    private String message;
    private int state;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int totalPages;
    /**
     * Has no initializer, so getData returns null until setData runs; check it before iterating.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One merchant row. Serializable, so a non-empty data list can be serialized with the outer
     * entity.
     */
    public static class DataBean implements Serializable {
        /**
         * categoryDesc :
         * ad4 :
         * ad3 :
         * shopAddress :
         * ad1 :
         * categoryName : 服装
         * juli : 0
         * logoPath :
         * note : 是南极
         * shopName : 学生测试
         * id : 1653133520351092738
         * businesScope :
         */
        //shopCounty": "2001000000",是否休息 （0 开业，1 休息）
        private String shopCounty;
        /**
         * adA to adD are four separate String fields with no list form, and each may be null.
         */
        private String adA;
        private String adB;
        private String adC;
        private String adD;
        private String salesCount;
        /**
         * id stays a String because a 19-digit value such as 1653133520351092738 exceeds 2^53, the
         * limit up to which a double holds every integer exactly. Converting it to a double would
         * change it.
         */
        private String id;

        private String shopAddress;
        private String categoryName;
        private String shopName;
        private String note;
        private String categoryDesc;

        /**
         * juli and salesCount are text, so a caller that sorts or compares them must parse them
         * first; string order puts "10" before "9".
         */
        private String juli;
        private String busines_scope;

        private String logoPath;

        public String getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(String salesCount) {
            this.salesCount = salesCount;
        }

        public String getAdA() {
            return adA;
        }

        public void setAdA(String adA) {
            this.adA = adA;
        }

        public String getAdB() {
            return adB;
        }

        public void setAdB(String adB) {
            this.adB = adB;
        }

        public String getAdC() {
            return adC;
        }

        public void setAdC(String adC) {
            this.adC = adC;
        }

        public String getAdD() {
            return adD;
        }

        public void setAdD(String adD) {
            this.adD = adD;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getBusines_scope() {
            return busines_scope;
        }

        public void setBusines_scope(String busines_scope) {
            this.busines_scope = busines_scope;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getShopCounty() {
            return shopCounty;
        }

        public void setShopCounty(String shopCounty) {
            this.shopCounty = shopCounty;
        }
    }
}
