/*
 * Models one province from the bundled province JSON, with its cities and the area names of each
 * city.
 */
package com.kx.taojin.entity;

import java.util.List;

/**
 * 省市区选择器的省份（assets/province.json）
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    /**
     * Returns the province name as the text to display for this entry.
     */
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
