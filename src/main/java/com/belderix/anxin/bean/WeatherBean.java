/*
 * Models a weather reply as nested beans. meta holds an int code, data wraps an inner WeatherData,
 * and WeatherData groups the condition, city and aqi parts. Every value below meta is a String, so
 * callers parse any numbers themselves.
 */
package com.belderix.anxin.bean;

/**
 * 天气：data.data 下有实况 condition、城市 city 和空气质量 aqi。
 */
public class WeatherBean {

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
         * A primitive int, so an unset code reads 0.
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
         * The reading path is getData().getData(), and each step can be null until it is set.
         */
        private WeatherData data;

        public WeatherData getData() {
            return data;
        }

        public void setData(WeatherData data) {
            this.data = data;
        }
    }

    /**
     * Any of its three parts can be null if it was never set, so check each one on its own.
     */
    public static class WeatherData {
        private ConditionBean condition;
        private CityBean city;
        private AqiBean aqi;

        public ConditionBean getCondition() {
            return condition;
        }

        public void setCondition(ConditionBean condition) {
            this.condition = condition;
        }

        public CityBean getCity() {
            return city;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public void setAqi(AqiBean aqi) {
            this.aqi = aqi;
        }
    }

    public static class ConditionBean {
        /**
         * temp and humidity are kept as text, not numbers, in whatever format they were given.
         */
        private String temp;
        private String condition;
        private String humidity;
        /**
         * Held as a plain string; nothing in this class loads or checks it.
         */
        private String icon;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class CityBean {
        /**
         * pname is the only city field kept here.
         */
        private String pname;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }

    public static class AqiBean {
        /**
         * The aqi reading is also a string, so comparing levels needs a parse first.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
