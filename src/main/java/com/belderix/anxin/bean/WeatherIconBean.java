/*
 * Pairs an id with an idRes int; the constructor takes id first, then idRes.
 */
package com.belderix.anxin.bean;

public class WeatherIconBean {

    public int idRes;
    public int id;

    public WeatherIconBean(int id, int idRes) {
        this.id = id;
        this.idRes = idRes;
    }

}
