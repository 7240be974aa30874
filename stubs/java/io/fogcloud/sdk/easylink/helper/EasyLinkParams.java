// stand-in for Fog EasyLink EasyLinkParams
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    /** How long to send, in ms. */
    public int runSecond;
    /** Pause between two packets, in ms. */
    public int sleeptime;
}
