/*
 * Holds request parameters: a view sets only the fields one call needs and hands the object to its
 * presenter. Every field except price is a String, so numbers such as page indexes and buy counts
 * travel as text like "1". Unset strings stay null and price stays 0.0. The fields fall into
 * groups that sit side by side: login and registration, WeChat sign-in profile, paging, list
 * codes, ids, shipping address parts, and cart or purchase choices.
 */
package com.spring.spark.entity;

import java.io.Serializable;

/** Client-side carrier of request parameters that views hand to their presenters; never sent. */
public class CommonalityEntity implements Serializable {

    private String memberPhone;
    private String loginPwd;
    private String check;
    private String type;
    private String code;
    private String upperId;
    private String unionId;
    private String nickname;
    private String headimgurl;
    private String pageIndex;
    private String pageSize;
    /**
     * Together with _pageIndex and _pageSize, these are underscore copies of code, pageIndex and
     * pageSize, so one object can carry the paging of two separate lists at once.
     */
    private String _code;
    private String _pageIndex;
    private String _pageSize;
    /**
     * Has no unprefixed twin; it belongs only to the underscore group.
     */
    private String _menuSize;
    /**
     * Separate from code and _code, so a third list code can travel in the same object.
     */
    private String home_banner_code;
    private String memberId;
    private String flag;
    /**
     * id and parentId are separate fields, so one object can name both an item and its parent.
     */
    private String id;
    private String parentId;
    private String userName;
    private String phone;
    /**
     * Province, city and area are kept as separate strings, not one combined address line.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Text flag, not a boolean; compare it as a string.
     */
    private String isDefault;
    /**
     * Quantity as text; Integer.parseInt throws NumberFormatException on null, "" or non-digits,
     * so check the value before doing arithmetic.
     */
    private String buyNum;
    /**
     * The selected attribute value ids and their names are each one string, so several selections
     * have to be joined into one text.
     */
    private String skuAttrValueIds;
    private String skuAttrNames;
    private String imageURL;
    /**
     * The only numeric field; when unset it stays 0.0, which cannot be told apart from a real
     * price of zero.
     */
    private double price;

    public CommonalityEntity() {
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

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUpperId() {
        return upperId;
    }

    public void setUpperId(String upperId) {
        this.upperId = upperId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public String get_code() {
        return _code;
    }

    public void set_code(String _code) {
        this._code = _code;
    }

    public String get_pageIndex() {
        return _pageIndex;
    }

    public void set_pageIndex(String _pageIndex) {
        this._pageIndex = _pageIndex;
    }

    public String get_pageSize() {
        return _pageSize;
    }

    public void set_pageSize(String _pageSize) {
        this._pageSize = _pageSize;
    }

    public String get_menuSize() {
        return _menuSize;
    }

    public void set_menuSize(String _menuSize) {
        this._menuSize = _menuSize;
    }

    public String getHome_banner_code() {
        return home_banner_code;
    }

    public void setHome_banner_code(String home_banner_code) {
        this.home_banner_code = home_banner_code;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getSkuAttrValueIds() {
        return skuAttrValueIds;
    }

    public void setSkuAttrValueIds(String skuAttrValueIds) {
        this.skuAttrValueIds = skuAttrValueIds;
    }

    public String getSkuAttrNames() {
        return skuAttrNames;
    }

    public void setSkuAttrNames(String skuAttrNames) {
        this.skuAttrNames = skuAttrNames;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
