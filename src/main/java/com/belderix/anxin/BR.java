/*
 * Each name maps to a distinct fixed int id from 0 to 9. _all takes 0 and the rest follow in
 * alphabetical order of their names, so code that refers to one of them by number must match this
 * table.
 */
package com.belderix.anxin;

public class BR {
    public static final int _all           = 0;
    public static final int isDeviceOffline = 1;
    public static final int isHasData      = 2;
    public static final int isSwitchOn     = 3;
    public static final int threePhaseSwitchActivity = 4;
    public static final int threePhaseSwitchChildDeviceActivity = 5;
    public static final int threePhaseSwitchChildDeviceDataListAdapter = 6;
    public static final int threePhaseSwitchChildDeviceFunctionActivity = 7;
    public static final int threePhaseSwitchChildDeviceListAdapter = 8;
    public static final int threePhaseSwitchLouDianInfoActivity = 9;
}
