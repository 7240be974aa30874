/*
 * Title and value strings, both set by the constructor.
 */
package com.belderix.anxin.bean;

public class PerStatusBean {
    public String title;
    public String value;
    public PerStatusBean(String title,String value){
        this.title = title;
        this.value = value;
    }

}
