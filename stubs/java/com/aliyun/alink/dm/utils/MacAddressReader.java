// Stand-in for the Aliyun IoT dm SDK MAC address reader: reads the named interface's hardware address.
package com.aliyun.alink.dm.utils;

import android.content.Context;

import java.net.NetworkInterface;

public class MacAddressReader {
    public static String getMacAddress(String iface, Context context) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(iface);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null || mac.length == 0) return null;
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
