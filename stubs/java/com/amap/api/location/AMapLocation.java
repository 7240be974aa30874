// Stands in for the AMap location SDK (com.amap.api:location): one result, a position or an error.
package com.amap.api.location;

import android.location.Location;

/**
 * 一次定位结果：成功时带上系统给的位置，errorCode 为 0；失败时只有错误码与说明。
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String locationDetail;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
        locationDetail = "#" + fix.getProvider();
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
