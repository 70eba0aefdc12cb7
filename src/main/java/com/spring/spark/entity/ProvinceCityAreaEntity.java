/*
 * Describes one province with its name and a list of CityBean, each city carrying its name and a
 * list of area names as plain strings. The province implements IPickerViewData by returning its
 * name as the picker text; cities and areas do not implement it. All values are stored and
 * returned by reference with no validation.
 */
package com.spring.spark.entity;

import com.spring.spark.newui.picker.listener.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据（assets/province.json），供地址选择器使用。
 */
public class ProvinceCityAreaEntity implements Serializable, IPickerViewData {

    private String name;
    private List<CityBean> city;

    public ProvinceCityAreaEntity() {
    }

    /**
     * Picker label is the province name itself, so it returns null if setName was never called.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself; changes made through it affect this province.
     */
    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A city with its area names; unlike the outer class it does not implement IPickerViewData, so
     * only provinces supply picker text through that method.
     */
    public static class CityBean implements Serializable {

        private String name;
        /**
         * Area names as plain strings with no nested objects, so this is the deepest level of the
         * hierarchy.
         */
        private List<String> area;

        public CityBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
