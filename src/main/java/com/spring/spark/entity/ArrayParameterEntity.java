/*
 * Holds a ptId and buyNum pair, and through dataList further entries of the same type, so one
 * instance can wrap a batch of such pairs.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

public class ArrayParameterEntity implements Serializable {

    public List<ArrayParameterEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<ArrayParameterEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * Has no initializer, so it stays null until setDataList is called.
     */
    private List<ArrayParameterEntity> dataList;
    private String ptId;
    private String buyNum;

    public String getPtId() {
        return ptId;
    }

    public void setPtId(String ptId) {
        this.ptId = ptId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }
}
