/*
 * Gathers the device's network identifiers and sends them as a "thing.deviceinfo.update" request
 * through the device label channel of DeviceManager. The identifiers are Ethernet and WiFi MAC
 * addresses plus cellular SIM and subscriber data, joined into one pipe-separated string.
 * reportDeviceInfo calls buildNetworkInfo, which joins the results of getInterfaceInfo and
 * getCellularInfo. The request also carries two fixed SDK attributes, and the outcome of the send
 * is only logged.
 */
package com.aliyun.alink.dm.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.aliyun.alink.dm.api.DeviceManager;
import com.aliyun.alink.dm.api.IDeviceLabel;
import com.aliyun.alink.dm.model.RequestModel;
import com.aliyun.alink.dm.utils.IdGenerator;
import com.aliyun.alink.dm.utils.MacAddressReader;
import com.aliyun.alink.dm.core.AppContextHolder;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoReporter {

    public void reportDeviceInfo() {

        // buildNetworkInfo returns an empty string, not null, when no interface yields data, so
        // the attribute is then sent with an empty value.
        String if_info = buildNetworkInfo();
        ALog.d("FMInfoUpdate", "reportFMInfo info=" + if_info);
        RequestModel<List<Map<String, String>>> requestModel = new RequestModel<>();
        // Each request gets a fresh id from IdGenerator, turned into a string by concatenation.
        requestModel.id = "" + IdGenerator.nextId();
        requestModel.method = "thing.deviceinfo.update";
        requestModel.version = "1.0";
        List<Map<String, String>> paramList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("SYS_LP_SDK_VERSION", "1.5.0");
        map.put("SYS_SDK_LANGUAGE", "Andriod");
        map.put("SYS_SDK_IF_INFO", if_info == null ? "" : if_info);

        // Each attribute becomes its own entry with attrKey, attrValue and domain SYSTEM, so
        // params holds three entries; because the source is a HashMap, their order is not fixed.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Map<String, String> param = new HashMap<>();
            param.put("attrKey", entry.getKey());
            param.put("attrValue", entry.getValue());
            param.put("domain", "SYSTEM");
            paramList.add(param);
        }
        requestModel.params = paramList;
        IDeviceLabel deviceLabel = DeviceManager.getInstance().getDeviceLabel();
        // Without a device label the request is built but never sent, and nothing is logged.
        if (deviceLabel != null) {
            deviceLabel.labelUpdate(requestModel, new IConnectSendListener() {
                @Override
                public void onResponse(ARequest aRequest, AResponse aResponse) {
                    ALog.d("FMInfoUpdate", "onResponse response=" + (aResponse == null ? "null" : aResponse.data));
                }

                @Override
                public void onFailure(ARequest aRequest, AError aError) {
                    ALog.w("FMInfoUpdate", "onFailure aError=" + (aError == null ? "null" : (aError.getCode() + aError.getMsg())));
                }
            });
        }
    }

    /**
     * Joins the pieces in the order eth, WiFi, cellular with "|" between them, e.g. "eth|AABB" and
     * "WiFi|CCDD" give "eth|AABB|WiFi|CCDD". Empty or null pieces are skipped without adding
     * separators; if all are missing the result is "".
     */
    private String buildNetworkInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        String cellular = getCellularInfo();
        String wifi = getInterfaceInfo("wlan0");
        String eth = getInterfaceInfo("eth0");
        // Records whether anything has been appended yet, so a separator goes only between two
        // pieces and never at the start.
        boolean isExitedInfo = false;
        if (!TextUtils.isEmpty(eth)) {
            stringBuffer.append(eth);
            isExitedInfo = true;
        }

        if (!TextUtils.isEmpty(wifi)) {
            if (isExitedInfo) {
                stringBuffer.append("|");
            }

            stringBuffer.append(wifi);
            isExitedInfo = true;
        }

        if (!TextUtils.isEmpty(cellular)) {
            if (isExitedInfo) {
                stringBuffer.append("|");
            }
            stringBuffer.append(cellular);

        }
        return stringBuffer.toString();
    }

    /**
     * Builds "Cellular|" followed by the non-empty fields in the order imei, iccid, msisdn, imsi,
     * each with its prefix and separated by "|". Returns null when none is present or when any
     * telephony call throws, e.g. a SecurityException when the app lacks the needed permission.
     */
    private String getCellularInfo() {
        try {
            boolean isExitedInfo = false;
            StringBuffer stringBuffer = new StringBuffer();
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // On API levels above 25, the getImei value replaces the one from getDeviceId.
            if (Build.VERSION.SDK_INT > 25) {
                imei = tm.getImei();
            }
            String phoneNum = tm.getLine1Number();
            String iccid = tm.getSimSerialNumber();
            String imsi = tm.getSubscriberId();
            // The prefix is written before any field is checked; isExitedInfo later decides
            // whether the string is returned at all.
            stringBuffer.append("Cellular|");
            if (!TextUtils.isEmpty(imei)) {
                stringBuffer.append("imei_").append(imei);
                isExitedInfo = true;
            }
            if (!TextUtils.isEmpty(iccid)) {
                if (isExitedInfo) {
                    stringBuffer.append("|");
                }
                stringBuffer.append("iccid_").append(iccid);
                isExitedInfo = true;

            }
            if (!TextUtils.isEmpty(phoneNum)) {
                if (isExitedInfo) {
                    stringBuffer.append("|");
                }
                stringBuffer.append("msisdn_").append(phoneNum);
                isExitedInfo = true;
            }
            if (!TextUtils.isEmpty(imsi)) {
                if (isExitedInfo) {
                    stringBuffer.append("|");
                }
                stringBuffer.append("imsi_").append(imsi);
                isExitedInfo = true;
            }
            // A bare "Cellular|" prefix is never returned; null makes buildNetworkInfo skip the
            // cellular part.
            return isExitedInfo ? stringBuffer.toString() : null;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Produces "WiFi|" or "eth|" followed by the MAC with colons removed and letters upper-cased,
     * e.g. "aa:bb:cc:dd:ee:ff" on wlan0 gives "WiFi|AABBCCDDEEFF". Returns "" when no MAC is found
     * or netType is neither name.
     */
    private String getInterfaceInfo(String netType) {
        String macAddress = MacAddressReader.getMacAddress(netType, AppContextHolder.getInstance().getAppContext());
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(macAddress)) {
            String mac = macAddress.replace(":", "");
            mac = mac.toUpperCase();
            if ("wlan0".equals(netType)) {
                stringBuffer.append("WiFi|").append(mac);
            } else if ("eth0".equals(netType)) {
                stringBuffer.append("eth|").append(mac);
            }


        }
        return stringBuffer.toString();
    }


}
