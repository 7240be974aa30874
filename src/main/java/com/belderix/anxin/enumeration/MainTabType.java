/*
 * String keys for the three main tabs: device list, messages and mine.
 */
package com.belderix.anxin.enumeration;

public interface MainTabType {

    String DEVICE = "Device_List_Fragment";
    String MESSAGE = "Message_Fragment";
    String MINE = "Mine_Fragment";
}
