/*
 * Models a log reply. meta carries a numeric code, and data.results lists entries with a name, a
 * line name, a creation time, and alarm and fault messages. Alarm and fault share the MsgBean
 * type, which holds only the msg text.
 */
package com.belderix.anxin.bean;

import java.util.List;

/**
 * 告警/故障记录（getHomelog、getlog 的回复）。
 */
public class MessageBean {

    private MetaBean meta;
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class MetaBean {
        /**
         * A primitive int, so a meta whose code was never set reads 0.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class DataBean {
        /**
         * Null until setResults runs; getResults returns this same list.
         */
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {
            private String name;
            private String line_name;
            /**
             * Kept as the raw string; nothing here parses it into a date or time.
             */
            private String create_time;
            /**
             * Alarm and fault each stay null on an entry until set, so check each one for null
             * before calling getMsg.
             */
            private MsgBean alarm;
            private MsgBean fault;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLine_name() {
                return line_name;
            }

            public void setLine_name(String line_name) {
                this.line_name = line_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public MsgBean getAlarm() {
                return alarm;
            }

            public void setAlarm(MsgBean alarm) {
                this.alarm = alarm;
            }

            public MsgBean getFault() {
                return fault;
            }

            public void setFault(MsgBean fault) {
                this.fault = fault;
            }
        }

        /**
         * One type serves both alarm and fault, so code that handles the message text works for
         * both.
         */
        public static class MsgBean {
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
