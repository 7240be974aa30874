/*
 * Wraps a location reply: data holds the address text and a list of area codes.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 三相空开的位置（getCurrentPice 回复中的 address、area_code）。
 */
public class ThreePhaseSwitchLocationBean {

    /**
     * Null until setData runs, so reading data.address needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String address;
        /**
         * Null until setArea_code runs; getArea_code returns this same list, not a copy.
         */
        private List<String> area_code;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getArea_code() {
            return area_code;
        }

        public void setArea_code(List<String> area_code) {
            this.area_code = area_code;
        }
    }
}
