/*
 * Holds a tracking state string and a list of steps, each a station text and a time text, through
 * plain accessors; the steps are not sorted.
 */
package com.spring.spark.entity;

import java.io.Serializable;
import java.util.List;

/** Tracking result parsed from LogisticsListEntity.DataBean.result; state "0".."3". */
public class LogisticsResultEntity implements Serializable {

    /**
     * A String, so test it with equals, as in "2".equals(state); == compares references and can
     * miss equal text.
     */
    private String state;
    /**
     * Null until set; getTraces returns the stored list itself.
     */
    private List<TracesBean> traces;

    public LogisticsResultEntity() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /** One tracking step. */
    public static class TracesBean implements Serializable {

        private String acceptStation;
        private String acceptTime;

        public TracesBean() {
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
