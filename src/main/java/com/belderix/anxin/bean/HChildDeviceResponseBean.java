/*
 * Holds a list of per-line records; each Data entry gives a line number, its alias, an address,
 * and the area and area_code lists.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 三相空开各路的别名与位置（getBranchLineName / createLineName 的回复）。
 */
public class HChildDeviceResponseBean {

    /**
     * Null until setData runs, so callers must check it before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A primitive int, so a record that never got a line value reads as 0.
         */
        private int line;
        private String line_alias;
        private String address;
        /**
         * Null until setArea runs; the getter returns the stored list, not a copy.
         */
        private List<String> area;
        private List<String> area_code;

        public int getLine() {
            return line;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public String getLine_alias() {
            return line_alias;
        }

        public void setLine_alias(String line_alias) {
            this.line_alias = line_alias;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        /**
         * 省、市代码，依次排列
         */
        public List<String> getArea_code() {
            return area_code;
        }

        public void setArea_code(List<String> area_code) {
            this.area_code = area_code;
        }
    }
}
