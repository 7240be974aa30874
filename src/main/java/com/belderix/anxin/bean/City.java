/*
 * Holds the parsed province-and-city list as a tree of plain beans: City keeps the provinces, each
 * CitiesBean keeps its cities, and CitylistBean is a leaf with only a name and a code.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 省市列表（assets/city/cn_cities.json）：省 → 市，各带名称与行政区代码。
 */
public class City {

    /**
     * Starts null and stays null until setCities is called, so code that iterates it must check
     * for null first.
     */
    private List<CitiesBean> cities;

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    public static class CitiesBean {
        private String name;
        private String code;
        /**
         * Null for a province whose cities were never set.
         */
        private List<CitylistBean> citylist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CitylistBean> citylist) {
            this.citylist = citylist;
        }

        public static class CitylistBean {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
