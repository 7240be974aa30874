package com.belderix.anxin.bean;

/**
 * Fields are filled by field name from outside.
 */
public class DeviceInfoBean {
    public int totalEnergy;//总能耗
    public int version;//版本号
    public int linetotal;//建议总路数
    public int connectstatus;//连接状态
    public int connectmode;//连接模式
}
