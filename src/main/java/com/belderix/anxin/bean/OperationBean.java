/*
 * Models an operation log reply: data.results lists ResultBean entries, each with a line name, an
 * action type and a creation time, all stored as strings.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 操作记录（getlog type=operation 的回复）。
 */
public class OperationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setResults runs; the getter returns the stored list itself.
         */
        private List<ResultBean> results;

        public List<ResultBean> getResults() {
            return results;
        }

        public void setResults(List<ResultBean> results) {
            this.results = results;
        }
    }

    /**
     * Declared directly inside OperationBean, not inside DataBean, so its name is
     * OperationBean.ResultBean.
     */
    public static class ResultBean {
        private String line_name;
        private String action_type;
        private String create_time;

        public String getLine_name() {
            return line_name;
        }

        public void setLine_name(String line_name) {
            this.line_name = line_name;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        /**
         * Returns the time text as stored, with no parsing.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
