/*
 * Plain holder of one title block: a numeric titleid, a titleSub, four fixed name slots, a
 * titleMore text and a boolean isViewHeight flag. All of it is set and read through getters and
 * setters, with no logic between them.
 */
package com.spring.spark.entity;

import java.io.Serializable;

public class HomePageTitleEntity implements Serializable {

    /**
     * titleSub : 极速送货
     * titleName1 : 路上
     * titleName2 : 热销推荐
     * titleName3 : 脱口秀
     * titleName4 : 警方声明
     * titleMore : 底下的字
     * titleid : 01333
     */
    private boolean isViewHeight;
    private int titleid;
    private String titleSub;
    private String titleName1;
    private String titleName2;
    private String titleName3;
    private String titleName4;
    private String titleMore;

    /**
     * Under JavaBeans naming, isViewHeight() and setViewHeight() expose a property called
     * viewHeight, while the field is called isViewHeight. A mapper that reads fields and one that
     * reads accessors will therefore use different keys.
     */
    public boolean isViewHeight() {
        return isViewHeight;
    }

    public void setViewHeight(boolean viewHeight) {
        isViewHeight = viewHeight;
    }

    /**
     * Held as an int, so leading zeros are dropped: 01333 from the sample is stored as 1333.
     */
    public int getTitleid() {
        return titleid;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public String getTitleName1() {
        return titleName1;
    }

    public void setTitleName1(String titleName1) {
        this.titleName1 = titleName1;
    }

    public String getTitleName2() {
        return titleName2;
    }

    public void setTitleName2(String titleName2) {
        this.titleName2 = titleName2;
    }

    public String getTitleName3() {
        return titleName3;
    }

    public void setTitleName3(String titleName3) {
        this.titleName3 = titleName3;
    }

    public String getTitleName4() {
        return titleName4;
    }

    public void setTitleName4(String titleName4) {
        this.titleName4 = titleName4;
    }

    public String getTitleMore() {
        return titleMore;
    }

    public void setTitleMore(String titleMore) {
        this.titleMore = titleMore;
    }
}
