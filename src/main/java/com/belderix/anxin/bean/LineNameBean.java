/*
 * Holds a device id and line number together with that line's display alias.
 */
package com.belderix.anxin.bean;

public class LineNameBean {
    // 	设备mac
    public String device_id;
    //所在第几路
    public int line;
    //路数别名
    public String line_alias;
}
